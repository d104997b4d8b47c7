package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A screen: sets its layout, then initialises its views; knows whether it is in the foreground. */
abstract class BaseActivity : AppCompatActivity() {
    var isForeground = false
        private set

    abstract fun layoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView, so views can be looked up inside it.
        setContentView(layoutId())
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Set after super so that the flag turns true only once the activity has resumed.
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }
}
