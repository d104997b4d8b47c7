/*
 * Verbose logging under one tag, and showing or hiding views, with GONE freeing their layout
 * space.
 */
package util

import android.util.Log
import android.view.View

/** Logs this text verbosely. */
fun String.logv() {
    Log.v("BambooApp", this)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
