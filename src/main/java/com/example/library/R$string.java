/*
 * Holds the integer resource identifier of the app_name string; not instantiable.
 */
package com.example.library;

public final class R$string {
    public static final int app_name = 2131886507;

    private R$string() {
    }
}
