/*
 * Accepts a password only when it has exactly four characters; otherwise it shows a toast chosen
 * by the saved language setting and rejects it.
 */
package com.vellevel.simulator.gtble.gtconfig;

import android.content.Context;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtutil.ToastUtil;

import com.ethanco.lib.abs.ICheckPasswordFilter;

public class CountCheckFilter implements ICheckPasswordFilter {
    @Override
    public boolean onCheckPassword(Context context, CharSequence password) {
        // length() counts UTF-16 chars, so any four chars pass, whatever they are.
        if (password.length() != 4) {
            ToastUtil.showToast(context, UserConfig.getLanguage() == 0 ? R.string.password_count_title : R.string.password_count_title_en);
            return false;
        }
        return true;
    }
}
