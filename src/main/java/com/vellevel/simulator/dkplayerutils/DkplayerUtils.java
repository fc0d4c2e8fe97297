package com.vellevel.simulator.dkplayerutils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers for the one VideoView that list screens move from row to row.
 */
public class DkplayerUtils {

    /**
     * Takes the view out of the layout it sits in, so it can be added to another row.
     */
    public static void removeViewFormParent(View view) {
        ViewParent parent = view.getParent();
        // A view with no parent, or with a parent that is not a ViewGroup, is left where it is.
        // Adding a view that still has a parent throws IllegalStateException.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
