/*
 * Yields each byte of the array in index order, reading the array live.
 */
package g

internal class d_2(private val array: ByteArray) : ByteIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextByte(): Byte = array[index++]
}
