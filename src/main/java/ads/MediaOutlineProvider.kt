package ads

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds the corners of the native ad's media view. */
class MediaOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The radius is 8 dp in pixels, 8 × density: 24 px at density 3.
        outline.setRoundRect(0, 0, view.width, view.height, 8 * view.resources.displayMetrics.density)
        view.clipToOutline = true
    }
}
