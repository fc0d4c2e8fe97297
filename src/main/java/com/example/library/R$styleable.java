/*
 * Groups attribute identifiers into two arrays, one per styleable set, plus index constants into
 * them. Each index constant gives the position of its attribute within its own array, so code that
 * reads a TypedArray obtained with one array must use that array's indexes. Both arrays hold the
 * same values as the R$attr fields, in ascending numeric order.
 */
package com.example.library;

public final class R$styleable {
    public static final int BannerLayout_autoPlaying = 0;
    public static final int BannerLayout_centerScale = 1;
    public static final int BannerLayout_interval = 2;
    public static final int BannerLayout_itemSpace = 3;
    public static final int BannerLayout_moveSpeed = 4;
    public static final int BannerLayout_orientation = 5;
    public static final int BannerLayout_showIndicator = 6;
    /**
     * For example, BannerLayout_moveSpeed is 4, and element 4 here is the same value as
     * R$attr.moveSpeed; reordering this array without updating the indexes would read the wrong
     * attribute.
     */
    public static final int[] BannerLayout = new int[]{2130968666, 2130968835, 2130969401, 2130969444, 2130969787, 2130969838, 2130970065};
    /**
     * These indexes restart at 0 because they address the RecyclerViewBannerBase array, not
     * BannerLayout; autoPlaying sits at 0 in both, but interval is 2 in BannerLayout and 8 here.
     */
    public static final int RecyclerViewBannerBase_autoPlaying = 0;
    public static final int RecyclerViewBannerBase_indicatorGravity = 1;
    public static final int RecyclerViewBannerBase_indicatorMarginBottom = 2;
    public static final int RecyclerViewBannerBase_indicatorMarginLeft = 3;
    public static final int RecyclerViewBannerBase_indicatorMarginRight = 4;
    public static final int RecyclerViewBannerBase_indicatorSelectedSrc = 5;
    public static final int RecyclerViewBannerBase_indicatorSpace = 6;
    public static final int RecyclerViewBannerBase_indicatorUnselectedSrc = 7;
    public static final int RecyclerViewBannerBase_interval = 8;
    public static final int RecyclerViewBannerBase_orientation = 9;
    public static final int RecyclerViewBannerBase_showIndicator = 10;
    /**
     * Eleven entries matching indexes 0 to 10 above; it shares autoPlaying, interval, orientation
     * and showIndicator with BannerLayout and adds the indicator attributes.
     */
    public static final int[] RecyclerViewBannerBase = new int[]{2130968666, 2130969389, 2130969391, 2130969392, 2130969393, 2130969394, 2130969396, 2130969397, 2130969401, 2130969838, 2130970065};

    private R$styleable() {
    }
}
