package app.settings

import app.text.StringDecryptor

object EncryptedStrings {
    /** The Adjust app token. */
    val token: String = StringDecryptor.decrypt("", "")
}
