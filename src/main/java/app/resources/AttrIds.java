/*
 * Holds fixed tables of Android attribute resource identifiers as int arrays, grouped into
 * numbered sets that mix platform constants from android.R.attr with literal values. There are no
 * methods, so the arrays are static state that other code reads, and nothing here orders or checks
 * them. Within every set the literal values appear in increasing order, several sets are empty,
 * and some values recur in more than one set.
 */
package app.resources;

/** Contains identifiers of resources of types: attr. */
public final class AttrIds
{
    /**
     * Ten consecutive literals, 2130968723 through 2130968732, each one greater than the last,
     * with no platform constants.
     */
    public static final int[] attrIdSet01 = {
        2130968723,
        2130968724,
        2130968725,
        2130968726,
        2130968727,
        2130968728,
        2130968729,
        2130968730,
        2130968731,
        2130968732,
    };

    /**
     * A zero-length array, so its length is 0, a loop over it runs no times, and reading index 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdSet02 = {
        // Empty set
    };

    /**
     * The largest set, with 25 platform layout, padding, margin and size constants ahead of the
     * literals. Position matters: if the array is passed to obtainStyledAttributes, TypedArray
     * index i answers entry i. Inserting or removing an entry therefore shifts every later index,
     * for example making index 25 stop referring to 2130968665.
     */
    public static final int[] attrIdSet03 = {
        android.R.attr.orientation,
        android.R.attr.padding,
        android.R.attr.paddingLeft,
        android.R.attr.paddingTop,
        android.R.attr.paddingRight,
        android.R.attr.paddingBottom,
        android.R.attr.visibility,
        android.R.attr.layout_width,
        android.R.attr.layout_height,
        android.R.attr.layout_margin,
        android.R.attr.layout_marginLeft,
        android.R.attr.layout_marginTop,
        android.R.attr.layout_marginRight,
        android.R.attr.layout_marginBottom,
        android.R.attr.maxWidth,
        android.R.attr.maxHeight,
        android.R.attr.minWidth,
        android.R.attr.minHeight,
        android.R.attr.paddingStart,
        android.R.attr.paddingEnd,
        android.R.attr.layout_marginStart,
        android.R.attr.layout_marginEnd,
        android.R.attr.elevation,
        android.R.attr.layout_marginHorizontal,
        android.R.attr.layout_marginVertical,
        2130968665,
        2130968666,
        2130968667,
        2130968734,
        2130968773,
        2130968774,
        2130968775,
        2130968776,
        2130968777,
        2130968860,
        2130968863,
        2130968864,
        2130969037,
        2130969038,
        2130969039,
        2130969040,
        2130969041,
        2130969042,
        2130969043,
        2130969044,
        2130969045,
        2130969046,
        2130969047,
        2130969048,
        2130969049,
        2130969051,
        2130969052,
        2130969053,
        2130969054,
        2130969055,
        2130969075,
        2130969170,
        2130969178,
        2130969179,
        2130969180,
        2130969181,
        2130969182,
        2130969183,
        2130969184,
        2130969185,
        2130969186,
        2130969187,
        2130969188,
        2130969189,
        2130969190,
        2130969191,
        2130969192,
        2130969193,
        2130969194,
        2130969195,
        2130969196,
        2130969197,
        2130969198,
        2130969199,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969206,
        2130969207,
        2130969208,
        2130969209,
        2130969210,
        2130969211,
        2130969212,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969220,
        2130969221,
        2130969222,
        2130969223,
        2130969225,
        2130969226,
        2130969227,
        2130969228,
        2130969229,
        2130969230,
        2130969231,
        2130969232,
        2130969233,
        2130969236,
        2130969237,
        2130969241,
    };

    /**
     * Four consecutive literals, 2130969466 to 2130969469.
     */
    public static final int[] attrIdSet04 = {
        2130969466,
        2130969467,
        2130969468,
        2130969469,
    };

    public static final int[] attrIdSet05 = {
        2130968866,
        2130969432,
    };

    /**
     * Like set 02, this and the other empty sets down to set 15 are zero-length, but each
     * initializer creates a separate array object, so == tells them apart.
     */
    public static final int[] attrIdSet06 = {
        // Empty set
    };

    public static final int[] attrIdSet07 = {
        // Empty set
    };

    public static final int[] attrIdSet08 = {
        // Empty set
    };

    public static final int[] attrIdSet09 = {
        // Empty set
    };

    public static final int[] attrIdSet10 = {
        // Empty set
    };

    public static final int[] attrIdSet11 = {
        // Empty set
    };

    public static final int[] attrIdSet12 = {
        // Empty set
    };

    public static final int[] attrIdSet13 = {
        // Empty set
    };

    public static final int[] attrIdSet14 = {
        // Empty set
    };

    public static final int[] attrIdSet15 = {
        // Empty set
    };

    /**
     * Six consecutive literals, 2130969345 to 2130969350.
     */
    public static final int[] attrIdSet16 = {
        2130969345,
        2130969346,
        2130969347,
        2130969348,
        2130969349,
        2130969350,
    };

    public static final int[] attrIdSet17 = {
        // Empty set
    };

    /**
     * Eight consecutive literals, 2130969363 to 2130969370.
     */
    public static final int[] attrIdSet18 = {
        2130969363,
        2130969364,
        2130969365,
        2130969366,
        2130969367,
        2130969368,
        2130969369,
        2130969370,
    };

    /**
     * Two literals that are not adjacent, 2130969394 and 2130969397.
     */
    public static final int[] attrIdSet19 = {
        2130969394,
        2130969397,
    };

    public static final int[] attrIdSet20 = {
        // Empty set
    };

    /**
     * Shares 2130969170 with set 03 and 2130969374 with set 26, so an identifier does not point to
     * a single set.
     */
    public static final int[] attrIdSet21 = {
        2130968634,
        2130968903,
        2130969170,
        2130969351,
        2130969374,
        2130969510,
    };

    /**
     * Two literals, also in increasing order.
     */
    public static final int[] attrIdSet22 = {
        2130968919,
        2130969171,
    };

    /**
     * Three consecutive literals, 2130969610 to 2130969612.
     */
    public static final int[] attrIdSet23 = {
        2130969610,
        2130969611,
        2130969612,
    };

    /**
     * Two literals that are far apart, in increasing order.
     */
    public static final int[] attrIdSet24 = {
        2130968779,
        2130969609,
    };

    public static final int[] attrIdSet25 = {
        // Empty set
    };

    /**
     * Two platform constants come before three literals. Both visibility and 2130969212 also
     * appear in set 03.
     */
    public static final int[] attrIdSet26 = {
        android.R.attr.visibility,
        android.R.attr.alpha,
        2130969212,
        2130969374,
        2130969756,
    };

    /**
     * The platform id constant comes first. Its literal, 2130968865, also opens set 31.
     */
    public static final int[] attrIdSet27 = {
        android.R.attr.id,
        2130968865,
    };

    /**
     * A single-entry set, so its only valid index is 0.
     */
    public static final int[] attrIdSet28 = {
        2130968921,
    };

    public static final int[] attrIdSet29 = {
        // Empty set
    };

    public static final int[] attrIdSet30 = {
        // Empty set
    };

    /**
     * Begins with 2130968865, shared with set 27, followed by four consecutive literals,
     * 2130969471 to 2130969474.
     */
    public static final int[] attrIdSet31 = {
        2130968865,
        2130969471,
        2130969472,
        2130969473,
        2130969474,
    };

    public static final int[] attrIdSet32 = {
        // Empty set
    };

    /**
     * A single entry, 2130968860, which also appears in set 03.
     */
    public static final int[] attrIdSet33 = {
        2130968860,
    };


}
