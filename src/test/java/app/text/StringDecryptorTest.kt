/*
 * Checks that xorStrings and decrypt agree on empty inputs, and that decrypt does not simply
 * return the Base64 decoding of its first argument.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringDecryptorTest {
    @Test
    fun hiddenStringYieldsEmptyThroughEveryName() {
        assertEquals("", StringDecryptor.xorStrings("", ""))
        assertEquals("", StringDecryptor.decrypt("", ""))
    }

    @Test
    fun base64TextIsNotDecoded() {
        assertNotEquals("abc", StringDecryptor.decrypt("YWJj", "AA=="))
    }
}
