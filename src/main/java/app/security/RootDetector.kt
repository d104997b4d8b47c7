package app.security

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Integrity check that runs a text through the integrity model of [ModelManager].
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
        if (CrashShieldHandler.isObjectCrashing(this)) return false

        val blocked = try {
            CrashShieldHandler.isObjectCrashing(this)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return false
        }
        var result: String? = "none"
        if (!blocked) {
            try {
                val features = FloatArray(30) { 0.0f }
                result = ModelManager.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(features),
                    arrayOf(text)
                )?.get(0) ?: "none"
            } catch (e: Throwable) {
                try {
                    CrashShieldHandler.handleThrowable(e, this)
                } catch (e2: Throwable) {
                    CrashShieldHandler.handleThrowable(e2, this)
                    return false
                }
            }
        }
        return try {
            "none" != result
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            false
        }
    }
}
