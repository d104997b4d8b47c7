package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Applies what the loaded config brought to the ad settings: the install channel is the ad source. */
object InitTask : () -> Unit {
    override fun invoke() {
        // Overwrites adSource with the channel that the loaded config set.
        AdConfig.adSource = AppConfig.channel
    }
}

/** Keeps the activity that is in the foreground. */
object ActivityTracker {
    var foreground: Activity? = null
        private set

    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            foreground = activity
        }

        override fun onActivityPaused(activity: Activity) {
            // Cleared only when the paused activity is the one held, so a resume that came first
            // is not undone.
            if (foreground === activity) foreground = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
