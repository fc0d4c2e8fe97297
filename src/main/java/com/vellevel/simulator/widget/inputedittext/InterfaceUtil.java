package com.vellevel.simulator.widget.inputedittext;

import android.view.View;

/**
 * Callbacks of the custom input views.
 */
public class InterfaceUtil {

    /**
     * currentView tells which field fired when one listener serves several SuperEdittext views.
     */
    public interface SuperEditTextListener {
        /**
         * Called on every text change (isOrTextView true) and focus change (false), with the
         * current text.
         */
        void onChanged(View currentView, boolean isOrTextView, String text);

        /**
         * The image verification code was tapped and should be loaded again.
         */
        void getImgVerificationCode();
    }
}
