/*
 * Integer resource identifiers named center, horizontal, left, right and vertical; the class
 * cannot be instantiated.
 */
package com.example.library;

public final class R$id {
    public static final int center = 2131296459;
    public static final int horizontal = 2131296882;
    public static final int left = 2131297278;
    public static final int right = 2131297916;
    public static final int vertical = 2131299356;

    private R$id() {
    }
}
