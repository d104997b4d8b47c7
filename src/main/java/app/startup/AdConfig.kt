package app.startup

import app.text.StringDecryptor

/** The ad source reported when the ad source switch is off. */
object AdConfig {
    /**
     * Replaced by the install channel when InitTask runs.
     */
    var adSource = StringDecryptor.decrypt("", "")
}
