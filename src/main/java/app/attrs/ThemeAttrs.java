package app.attrs;

public final class ThemeAttrs {
  public static final int[] themeAttrIds  = {16842948};
}
