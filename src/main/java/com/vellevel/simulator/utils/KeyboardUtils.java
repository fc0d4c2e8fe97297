package com.vellevel.simulator.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vellevel.simulator.base.KApp;

/**
 * Shows, hides and toggles the soft keyboard.
 */
public class KeyboardUtils {
    /**
     * Less hidden screen height than this is taken for the navigation bar, not the keyboard.
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    private static InputMethodManager getImm() {
        return (InputMethodManager) KApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void toggleSoftInput() {
        getImm().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void showSoftInput(View view) {
        // The view must be focusable and take focus, otherwise showSoftInput has no target.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getImm().showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token needed to hide.
            view = activity.getWindow().getDecorView();
        }
        getImm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the keyboard covers part of the activity's window.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The hidden height includes any navigation bar, hence the threshold. For example, 100 dp
        // at density 3 is 300 px.
        int hidden = decorView.getRootView().getHeight() - visible.bottom;
        float density = activity.getResources().getDisplayMetrics().density;
        return hidden > KEYBOARD_MIN_HEIGHT_DP * density;
    }
}
