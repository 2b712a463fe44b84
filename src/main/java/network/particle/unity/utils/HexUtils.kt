/*
 * Converts between byte arrays and hex strings with Apache Commons Codec, and can add or strip a
 * prefix.
 */
package network.particle.unity.utils

import org.apache.commons.codec.DecoderException
import org.apache.commons.codec.binary.Hex

object HexUtils {
    @Throws(DecoderException::class)
    fun decode(data: String): ByteArray = Hex.decodeHex(data)
    /**
     * Digits come out lowercase, so bytes 0x0A, 0xFF give "0aff".
     */
    fun encode(
        bytes: ByteArray,
        prefix: String = ""
    ): String = prefix + String(Hex.encodeHex(bytes))

    fun encodeWithPrefix(bytes: ByteArray): String = encode(bytes, "0x")

    fun removePrefix(input: String, prefix: String = "0x"): String =
        if (input.startsWith(prefix)) {
            // Only the leading prefix is removed, so "0xab" becomes "ab".
            input.replaceFirst(prefix, "")
        } else {
            input
        }
}
