/*
 * Checks that RootDetector.checkIntegrity returns false both with no setup and after the crash
 * shield has recorded a crash for the detector.
 */
package app.security

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RootDetectorTest {
    @After
    fun resetGuard() {
        // Resets and disables the shield after each test, so that a crash recorded in one test
        // does not carry over to the next.
        CrashShieldHandler.reset()
        CrashShieldHandler.disable()
    }

    @Test
    fun noIntegrityModelLoadedMeansNotFlagged() {
        assertFalse(RootDetector.checkIntegrity("su /system/xbin"))
    }

    @Test
    fun crashGuardedObjectReturnsFalse() {
        CrashShieldHandler.enable()
        // Records RootDetector itself as the object that threw, so the guarded check is expected
        // to return false.
        CrashShieldHandler.handleThrowable(RuntimeException("model crashed"), RootDetector)
        assertFalse(RootDetector.checkIntegrity("su /system/xbin"))
    }
}
