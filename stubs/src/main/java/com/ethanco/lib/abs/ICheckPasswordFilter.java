// Stand-in for PasswordInput (EthanCo, com.ethanco.lib), not served here: only the members this app calls.
package com.ethanco.lib.abs;

import android.content.Context;

public interface ICheckPasswordFilter {
    /**
     * @return whether the password may be accepted; on false the dialog stays open
     */
    boolean onCheckPassword(Context context, CharSequence password);
}
