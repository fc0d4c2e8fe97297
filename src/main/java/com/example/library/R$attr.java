/*
 * Holds integer Android resource identifiers for the custom XML attributes a banner view library
 * reads from layouts. Each value reappears, in a fixed order, inside the R$styleable arrays, so a
 * value here must stay equal to its copy there. The private constructor blocks instantiation.
 */
package com.example.library;

public final class R$attr {
    public static final int autoPlaying = 2130968666;
    public static final int centerScale = 2130968835;
    public static final int indicatorGravity = 2130969389;
    public static final int indicatorMarginBottom = 2130969391;
    public static final int indicatorMarginLeft = 2130969392;
    public static final int indicatorMarginRight = 2130969393;
    public static final int indicatorSelectedSrc = 2130969394;
    public static final int indicatorSpace = 2130969396;
    public static final int indicatorUnselectedSrc = 2130969397;
    public static final int interval = 2130969401;
    public static final int itemSpace = 2130969444;
    public static final int moveSpeed = 2130969787;
    public static final int orientation = 2130969838;
    public static final int showIndicator = 2130970065;

    private R$attr() {
    }
}
