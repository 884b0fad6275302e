/*
 * Decodes one string once, at object initialization; @JvmField exposes it as a static field.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object AppConfig {
    @JvmField
    val DECODED_STRING: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )
}
