/*
 * Checks the wallet-type lookup and the hex helpers: lookup ignores case, names with no alias fall
 * back to the enum constant, and hex decoding fails with Commons Codec's DecoderException on bad
 * input.
 */
package network.particle.unity.utils

import com.particle.api.infrastructure.db.table.WalletType
import org.apache.commons.codec.DecoderException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class UtilsTest {

    @Test
    fun walletTypeIgnoresCaseAndFallsBackToTheConstantName() {
        assertEquals(WalletType.CONNET_METAMASK, WalletTypeParser.getWalletType("metamask"))
        // An alias that differs from the constant name: EvmPrivateKey maps to ETH_IMPORT.
        assertEquals(WalletType.ETH_IMPORT, WalletTypeParser.getWalletType("EvmPrivateKey"))
        assertEquals(WalletType.ZERION, WalletTypeParser.getWalletType("zerion"))
        // An unknown name throws instead of returning null.
        assertThrows(IllegalArgumentException::class.java) { WalletTypeParser.getWalletType("nowallet") }
    }

    @Test
    fun hexEncodesDecodesAndStripsThePrefix() {
        // 0x01 and 0xFF give "01" and "ff", so the expected text is "01ff" in lower case.
        val bytes = byteArrayOf(0x01, 0xFF.toByte())
        assertArrayEquals(bytes, HexUtils.decode("01ff"))
        assertEquals("01ff", HexUtils.encode(bytes))
        assertEquals("0x01ff", HexUtils.encodeWithPrefix(bytes))
        assertEquals("01ff", HexUtils.removePrefix("0x01ff"))
        assertEquals("01ff", HexUtils.removePrefix("01ff"))
    }

    @Test
    fun hexDecodeRejectsOddLengthAndNonHex() {
        // Even length, but 'x' is not a hex digit, so decode does not strip the prefix.
        assertThrows(DecoderException::class.java) { HexUtils.decode("0x01") }
        // Fails on its odd length of three characters.
        assertThrows(DecoderException::class.java) { HexUtils.decode("abc") }
    }
}
