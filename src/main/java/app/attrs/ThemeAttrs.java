package app.attrs;

public final class ThemeAttrs {
  public static final int[] themeAttrIds  = {android.R.attr.orientation};
}
