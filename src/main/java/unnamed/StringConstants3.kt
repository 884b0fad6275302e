/*
 * Holds two strings, each decoded from two byte arrays when the object first initializes.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object StringConstants3 {
    val primaryKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val secondaryKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
