package app.theme;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A {@link ContextThemeWrapper} that keeps the theme resource id it was made with. */
public class ThemeContextWrapper extends ContextThemeWrapper {
    /**
     * Kept so that callers can read the theme this wrapper was made with.
     */
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
