/*
 * Checks that the reveal listener builds the widget's reveal cache when an animation starts and
 * destroys it when the animation ends. A java.lang.reflect.Proxy implements the widget interface
 * and records the name of each method called on it.
 */
package app.animation

import android.animation.ValueAnimator
import com.google.android.material.circularreveal.CircularRevealWidget
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CircularRevealListenerTest {
    @Test
    fun startBuildsCacheAndEndDestroysIt() {
        val calls = mutableListOf<String>()
        val widget = Proxy.newProxyInstance(
            CircularRevealWidget::class.java.classLoader, arrayOf(CircularRevealWidget::class.java)
        ) { _, method, _ -> calls += method.name; null } as CircularRevealWidget
        val listener = CircularRevealListener(widget)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        listener.onAnimationStart(animator)
        // Starting the animation must make exactly one call, the cache build.
        assertEquals(listOf("buildCircularRevealCache"), calls)
        listener.onAnimationEnd(animator)
        assertEquals(listOf("buildCircularRevealCache", "destroyCircularRevealCache"), calls)
    }
}
