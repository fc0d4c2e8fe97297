// Stand-in for PasswordInput (EthanCo, com.ethanco.lib), not served here: only the members this app calls.
package com.ethanco.lib.abs;

import android.content.DialogInterface;

public interface OnPositiveButtonListener {
    /**
     * The positive button was pressed and the password passed the check filter.
     */
    void onPositiveClick(DialogInterface dialog, int which, String text);
}
