/*
 * Tests ThemeOverlays.wrapWithOverlay with attribute sets built by Robolectric. A
 * materialThemeOverlay attribute should wrap the context in a ThemeContextWrapper that carries
 * that style. A theme attribute, either the platform's or the app's, should then be applied over
 * the overlay. Text size is the probe: the Large and Small AppCompat text appearances define
 * different textSize values, so resolving the attribute through the wrapped theme shows which
 * style won.
 */
package app.themeutil

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import org.robolectric.RuntimeEnvironment
import app.theme.ThemeContextWrapper
import com.mibelix.connection.fast.one.click.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeOverlaysTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet {
        val builder = Robolectric.buildAttributeSet()
        pairs.forEach { builder.addAttribute(it.first, it.second) }
        return builder.build()
    }

    private fun textSize(context: Context): Int {
        val value = TypedValue()
        // The test fails here if no style in the theme chain defines textSize, instead of reading
        // an empty TypedValue.
        assertTrue(context.theme.resolveAttribute(android.R.attr.textSize, value, true))
        // getDimension converts the dimension to pixels with the display metrics, and toInt
        // truncates it the same way the expected values are truncated.
        return value.getDimension(context.resources.displayMetrics).toInt()
    }

    @Test
    fun overlayWrapsAndThemeAppliesOnTop() {
        val large = context.resources.getDimension(androidx.appcompat.R.dimen.abc_text_size_large_material).toInt()
        val small = context.resources.getDimension(androidx.appcompat.R.dimen.abc_text_size_small_material).toInt()
        val overlay = "@style/TextAppearance.AppCompat.Large"

        val wrapped = ThemeOverlays.wrapWithOverlay(context, attrs(R.attr.materialThemeOverlay to overlay), 0, 0)
        assertTrue(wrapped is ThemeContextWrapper)
        assertEquals(R.style.TextAppearance_AppCompat_Large, (wrapped as ThemeContextWrapper).themeResId)
        assertEquals(large, textSize(wrapped))

        val withTheme = attrs(R.attr.materialThemeOverlay to overlay, android.R.attr.theme to "@style/TextAppearance.AppCompat.Small")
        // Both an overlay and a theme are given here, and the result matches Small, so the theme
        // lands on top of the overlay.
        assertEquals(small, textSize(ThemeOverlays.wrapWithOverlay(context, withTheme, 0, 0)))
        val withAppTheme = attrs(R.attr.materialThemeOverlay to overlay, R.attr.theme to "@style/TextAppearance.AppCompat.Small")
        assertEquals(small, textSize(ThemeOverlays.wrapWithOverlay(context, withAppTheme, 0, 0)))
    }

    @Test
    fun noOverlayOrSameOverlayKeepsContext() {
        // With no overlay attribute, the input context itself is returned.
        assertSame(context, ThemeOverlays.wrapWithOverlay(context, attrs(), 0, 0))
        val already = ThemeContextWrapper(context, R.style.TextAppearance_AppCompat_Large)
        val same = attrs(R.attr.materialThemeOverlay to "@style/TextAppearance.AppCompat.Large")
        // A context already wrapped with the same style id is returned unchanged, so no second
        // wrapper is added for the same overlay.
        assertSame(already, ThemeOverlays.wrapWithOverlay(already, same, 0, 0))
        val other = attrs(R.attr.materialThemeOverlay to "@style/TextAppearance.AppCompat.Small")
        assertNotSame(already, ThemeOverlays.wrapWithOverlay(already, other, 0, 0))
    }
}
