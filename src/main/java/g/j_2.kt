/*
 * Wraps a Short that is equal by value and whose string form reads it as unsigned, so -1 prints as
 * 65535.
 */
package g

internal class j_2(private val data: Short) : Comparable<j_2> {
    override fun compareTo(other: j_2): Int = throw NullPointerException()

    override fun equals(other: Any?): Boolean = other is j_2
        && data == other.data

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = (data.toInt() and 0xFFFF).toString()
}
