/*
 * Wraps a Long that is equal by value and prints as unsigned through toULong, so -1 prints as
 * 18446744073709551615.
 */
package g

internal class g_2(private val data: Long) : Comparable<g_2> {
    override fun compareTo(other: g_2): Int = throw NullPointerException()

    override fun equals(other: Any?): Boolean = other is g_2
        && data == other.data

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = data.toULong().toString()
}
