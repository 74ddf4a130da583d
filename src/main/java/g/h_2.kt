/*
 * Yields each long of the array in index order, reading the array live.
 */
package g

internal class h_2(private val array: kotlin.LongArray) : LongIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextLong(): Long = array[index++]
}
