package app.themeutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.theme.ThemeContextWrapper;

import com.mibelix.connection.fast.one.click.R;

public class ThemeOverlays {
  public static final int[] overlayThemeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttr = new int[]{R.attr.materialThemeOverlay};

  /**
   * Wraps the provided {@link Context} in a {@link ThemeContextWrapper} with styles based on the
   * {@link R.attr#theme} and {@link R.attr#materialThemeOverlay} attributes.
   */
  public static Context wrapWithOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttr, defStyleAttr, defStyleRes);
    int themeOverlayResId = a.getResourceId(0, 0);
    a.recycle();

    boolean wrapContext =
        themeOverlayResId != 0
            && !(context instanceof ThemeContextWrapper
            && ((ThemeContextWrapper) context).themeResId == themeOverlayResId);
    if (!wrapContext) {
      return context;
    }

    ThemeContextWrapper wrappedContext = new ThemeContextWrapper(context, themeOverlayResId);
    a = context.obtainStyledAttributes(attrs, overlayThemeAttrs);
    int result = a.getResourceId(0, 0);
    int fallback = a.getResourceId(1, 0);
    a.recycle();
    if (result == 0) {
      result = fallback;
    }
    if (result != 0) {
      wrappedContext.getTheme().applyStyle(result, true);
    }

    return wrappedContext;
  }
}
