/*
 * Yields each short of the array in index order, reading the array live.
 */
package g

internal class k_2(private val array: kotlin.ShortArray) : ShortIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextShort(): Short = array[index++]
}
