package page.listeners

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.mibelix.connection.fast.one.click.R
import com.mibelix.connection.fast.one.click.page.MainPage

/** Shows the splash animation's value on its progress bar and routes on once it reaches 100. */
class ProgressAnimationListener(val page: MainPage) : ValueAnimator.AnimatorUpdateListener {
    private var routed = false

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Needs an integer animator; any other value type throws ClassCastException.
        val value = animation.animatedValue as Int
        page.findViewById<ProgressBar>(R.id.pb_progress).progress = value
        // Routes once only: updates at or past 100 can arrive more than once.
        if (value >= 100 && !routed) {
            routed = true
            page.routeToNextScreen()
        }
    }
}
