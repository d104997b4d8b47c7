package com.mibelix.connection.fast.one.click

import BackendServer
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.mibelix.connection.fast.one.click.page.HomePage
import com.mibelix.connection.fast.one.click.page.MainPage
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import testutil.Host
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration

/**
 * The app's start under Robolectric, its host here (`mvn -q test -Dtest=Launch`): the backend stand-in
 * on 127.0.0.1, BambooApp from the manifest, MainPage launched and its clock run until HomePage shows,
 * each screen printed. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    companion object {
        /**
         * One backend serves the whole class; it is started before any test instance exists.
         */
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // A relative path, resolved against the working directory, so run from the project
            // root.
            backend = BackendServer.start(BackendServer.DEFAULT_PORT, Paths.get("stubs/backend/data"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend?.stop()
        }

        /** Runs the main looper's clock forward by [millis], letting background work finish on the way. */
        fun runFor(millis: Long) {
            // Each 100 ms step of looper time costs 20 ms of real time for background threads;
            // lengths round up, e.g. 250 runs three steps.
            var left = millis
            while (left > 0) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                left -= 100
            }
        }

        fun printScreen(activity: Activity) {
            println("== screen: " + activity.javaClass.name)
            printView(activity.window.decorView.findViewById(android.R.id.content), "  ")
        }

        private fun printView(view: View, indent: String) {
            // getResourceEntryName throws for NO_ID, so views without an id print "-".
            val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "-"
            // GONE and any other value print as gone.
            val visibility = when (view.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
            val text = if (view is TextView) " \"" + view.text + "\"" else if (view is ProgressBar) " progress=" + view.progress else ""
            println(indent + view.javaClass.simpleName + " id=" + id + " " + visibility + text)
            if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
        }
    }

    @Test
    fun start() {
        // the host's part: the SDK's init provider runs as the device would run it
        Host.runInitProviders()
        val splash = Robolectric.buildActivity(MainPage::class.java).create().start().resume()
        printScreen(splash.get())
        // the window shows: the looper runs the splash's 10 s progress on its clock
        splash.visible()
        runFor(1000)
        printScreen(splash.get())
        // Fails with a message if the splash opened no screen, instead of building HomePage from
        // null.
        val next = shadowOf(splash.get()).nextStartedActivity ?: error("MainPage opened no screen")
        // The started intent is passed on, so HomePage gets the splash's extras.
        val home = Robolectric.buildActivity(HomePage::class.java, next).setup()
        runFor(3000)
        printScreen(home.get())
        println("uploads received by the backend stand-in: " + backend?.uploads?.size)
    }
}
