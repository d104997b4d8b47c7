package remote

import app.text.StringDecryptor

/** The ad source switches: which source and load status the revenue events report. */
object AdSourceConfig {
    class Switch(var isEnabled: Boolean = false, var source: String = "", var loadStatus: String = "")

    /**
     * Off by default, with an empty source and load status.
     */
    val adSwitch = Switch()
    val primary = Switch(source = StringDecryptor.decrypt("", ""), loadStatus = StringDecryptor.decrypt("", ""))
    val forced = Switch(source = StringDecryptor.decrypt("", ""), loadStatus = StringDecryptor.decrypt("", ""))
}
