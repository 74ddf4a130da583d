/*
 * Yields each int of the array in index order, reading the array live.
 */
package g

internal class f_2(private val array: kotlin.IntArray) : IntIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextInt(): Int = array[index++]
}
