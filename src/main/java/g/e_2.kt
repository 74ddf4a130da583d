/*
 * Wraps an Int that is equal by value and whose string form reads it as unsigned, so -1 prints as
 * 4294967295.
 */
package g

internal class e_2(private val data: Int) : Comparable<e_2> {
    override fun compareTo(other: e_2): Int = throw NullPointerException()

    override fun equals(other: Any?): Boolean = other is e_2
        && data == other.data

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = (data.toLong() and 0xFFFF_FFFFL).toString()
}
