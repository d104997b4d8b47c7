package app.profile

import app.text.StringDecryptor

class ProxyFlags(
    @JvmField var mode: Int = 0,
    @JvmField var flagsA: Int = 0,
    @JvmField var flagsB: Int = 0,
    @JvmField var flagsC: Int = 0,
    @JvmField var flagsD: Int = 0,
    @JvmField var flagsE: Int = 0,
    @JvmField var flagsF: Int = 0
) {
    fun matchesRule(hash: String): Boolean {
        StringDecryptor.decrypt("", "")
        return mode == 1 && (hash.contains(StringDecryptor.decrypt("", "")) || hash.contains(StringDecryptor.decrypt("", "")))
    }
}
