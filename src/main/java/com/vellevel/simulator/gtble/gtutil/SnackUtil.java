/*
 * Shows long-duration Snackbars recoloured to white_l text on a black background, and colours any
 * action text blue2. The overloads differ only in how the message and action are given: as text,
 * as string resources, or as a Chinese/English pair chosen by UserConfig.getLanguage(). In that
 * choice only Language.CHINESE picks the ZH resource; ENGLISH and SYSTEM (-1) both get the EN one.
 * Colours are resolved through the KApp application instance, so they do not depend on the view's
 * context.
 */
package com.vellevel.simulator.gtble.gtutil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtconfig.WindBoosterConfig;
import com.google.android.material.snackbar.Snackbar;

public class SnackUtil {
    /**
     * Finds the message TextView by R.id.snackbar_text inside the Snackbar's view; the background
     * goes on the whole view, the text colour on that TextView only.
     */
    private static void setSnackBarColor(Snackbar snackbar, int textColor, int backgroundColor) {
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(KApp.getInstance(), backgroundColor));
            TextView tv = view.findViewById(R.id.snackbar_text);
            tv.setTextColor(ContextCompat.getColor(KApp.getInstance(), textColor));
        }
    }

    public static void show(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        setSnackBarColor(snackbar, R.color.white_l, R.color.black);
        snackbar.show();
    }

    public static void show(View view, @StringRes int msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        setSnackBarColor(snackbar, R.color.white_l, R.color.black);
        snackbar.show();
    }

    public static void show(View view, @StringRes int ZHmsg, @StringRes int ENmsg) {
        // With getLanguage() returning 0 (CHINESE) ZHmsg is shown; with 1 or -1 ENmsg is shown.
        Snackbar snackbar = Snackbar.make(view, UserConfig.getLanguage() == WindBoosterConfig.Language.CHINESE ? ZHmsg : ENmsg, Snackbar.LENGTH_LONG);
        setSnackBarColor(snackbar, R.color.white_l, R.color.black);
        snackbar.show();
    }

    public static void show(View view, String msg, String actionStr, View.OnClickListener listener) {
        // The action text colour is set before the shared recolouring, which sets only the message
        // text and background.
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction(actionStr, listener).setActionTextColor(ContextCompat.getColor(KApp.getInstance(), R.color.blue2));
        setSnackBarColor(snackbar, R.color.white_l, R.color.black);
        snackbar.show();
    }

    public static void show(View view, @StringRes int msg, @StringRes int actionStr, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction(actionStr, listener).setActionTextColor(ContextCompat.getColor(KApp.getInstance(), R.color.blue2));
        setSnackBarColor(snackbar, R.color.white_l, R.color.black);
        snackbar.show();
    }

    public static void show(View view, @StringRes int ZHmsg, @StringRes int ZHactionStr, @StringRes int ENmsg, @StringRes int ENactionStr, View.OnClickListener listener) {
        // getLanguage() is read once for the message and once for the action, and each read picks
        // its own ZH or EN resource.
        Snackbar snackbar = Snackbar.make(view, UserConfig.getLanguage() == WindBoosterConfig.Language.CHINESE ? ZHmsg : ENmsg, Snackbar.LENGTH_LONG).setAction(UserConfig.getLanguage() == WindBoosterConfig.Language.CHINESE ? ZHactionStr : ENactionStr, listener).setActionTextColor(ContextCompat.getColor(KApp.getInstance(), R.color.blue2));
        setSnackBarColor(snackbar, R.color.white_l, R.color.black);
        snackbar.show();
    }
}
