package app.profile

import app.text.StringDecryptor

class SessionInfo(
    @JvmField val label: String,
    @JvmField val token: String,
    @JvmField val version: String,
    @JvmField val code: Int
) {
    init {
        // Results are not used.
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
    }

    override fun toString(): String {
        return StringDecryptor.decrypt("", "") + label + StringDecryptor.decrypt("", "") + token + StringDecryptor.decrypt("", "") + version + StringDecryptor.decrypt("", "") + code + ')'
    }
}
