package app.security

import mocmmz.mm_2

/**
 * Integrity check that runs a text through the integrity model of [mm_2].
 */
object RootDetector {

    var rooted = false
    var flagged = false

    /**
     * Runs the integrity model on [text].
     *
     * @param text text passed to the model
     * @return false while the crash guard is active for this object, otherwise whether the result differs from "none"
     */
    fun checkIntegrity(text: String): Boolean {
        // The crash guard has disabled this object
        if (zoxpmz.mpopzpx_2.pocx(this)) return false

        val blocked = try {
            zoxpmz.mpopzpx_2.pocx(this)
        } catch (e: Throwable) {
            zoxpmz.mpopzpx_2.mpopzpx(e, this)
            return false
        }
        var result: String? = null
        if (!blocked) {
            try {
                val features = FloatArray(30) { 0.0f }
                result = mm_2.zcmccoo(
                    mm_2.mpopzpx_2.MTML_INTEGRITY_DETECT,
                    arrayOf(features),
                    arrayOf(text)
                )?.get(0) ?: "none"
            } catch (e: Throwable) {
                try {
                    zoxpmz.mpopzpx_2.mpopzpx(e, this)
                } catch (e2: Throwable) {
                    zoxpmz.mpopzpx_2.mpopzpx(e2, this)
                    return false
                }
            }
        }
        return try {
            "none" != result
        } catch (e: Throwable) {
            zoxpmz.mpopzpx_2.mpopzpx(e, this)
            false
        }
    }
}
