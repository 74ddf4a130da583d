/*
 * Wraps a byte that is equal by value and whose string form reads it as unsigned, so -1 prints as
 * 255.
 */
package g

internal class c_2(private val data: Byte) : Comparable<c_2> {
    override fun compareTo(other: c_2): Int = throw NullPointerException()

    override fun equals(other: Any?): Boolean = other is c_2
        && data == other.data

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = (data.toInt() and 0xFF).toString()
}
