/*
 * Settings screen that shows the cache size, the current language, a version line and a row of
 * account icons, and sends each tap to a sub-screen, a dialog or the browser. initView must run
 * before initData: it binds every view, stores the activity as mContext and sets the update
 * marker, and initData then fills those views. Every tap goes through onClick, which ignores fast
 * repeats and, except for back and clear-cache, stops when there is no network. Choosing a
 * language saves the flag, switches the locale, closes all tracked activities and starts the
 * launch screen.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.LaunchActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.CacheDataManager;
import com.vellevel.simulator.utils.MultiLanguageUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.OfficialAccountDialog;
import com.vellevel.simulator.widget.dialog.SettingLanguageDialog;

public class SystemSettingActivity extends BaseWhiteActivity implements View.OnClickListener {
    private TextView title, tv_language, tv_email_num, tv_versions_info, tv_clear_cache;
    private RelativeLayout rl_account_security, rl_clear_cache, rl_language_setting, rl_about_us, rl_contact_us, rl_official_account, rl_versions_info;
    private LinearLayout ll_back;
    private ImageView iv_account_flag1, iv_account_flag2, iv_account_flag3, iv_account_flag4, iv_account_flag5, iv_account_flag6, iv_account_flag7, iv_update_flag;
    /**
     * Drawable ids for the account icons, chosen in initData by language; its length, 5 or 7, sets
     * how many of ivAccount get an image.
     */
    private int[] accountFlag;
    /**
     * The seven icon views in display order; only the first accountFlag.length entries are given a
     * drawable.
     */
    private ImageView[] ivAccount;
    /**
     * The activity itself, set first in initView and used as the context for dialogs, intents and
     * resources.
     */
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }


    @Override
    public void initData() {
        title.setText(getString(R.string.system_sett));
        try {
            // CacheDataManager measures the cache and returns the label text; if measuring throws,
            // a zero label is shown so the screen still loads.
            tv_clear_cache.setText(CacheDataManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            tv_clear_cache.setText("0.00 MB");
        }
        // The language flag picks both the label and the icon set: "zh" gives five icons and hides
        // slots 6 and 7, and any other value gives seven icons and shows both slots.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            tv_language.setText(getString(R.string.chinese));
            accountFlag = new int[]{R.mipmap.icon_xhs, R.mipmap.icon_dy, R.mipmap.icon_vellevel, R.mipmap.icon_blbl, R.mipmap.icon_xl};
            iv_account_flag6.setVisibility(View.GONE);
            iv_account_flag7.setVisibility(View.GONE);
        } else {
            tv_language.setText(getString(R.string.english));
            accountFlag = new int[]{R.mipmap.icon_gw, R.mipmap.icon_tiktok, R.mipmap.icon_youtube, R.mipmap.icon_twitter, R.mipmap.icon_facebook, R.mipmap.icon_instagram, R.mipmap.icon_discord};
            iv_account_flag6.setVisibility(View.VISIBLE);
            iv_account_flag7.setVisibility(View.VISIBLE);
        }
        // Built after the visibility changes so that index i here pairs with index i in
        // accountFlag.
        ivAccount = new ImageView[]{iv_account_flag1, iv_account_flag2, iv_account_flag3, iv_account_flag4, iv_account_flag5, iv_account_flag6, iv_account_flag7};
        // The version name from UIUtils is put into the version_1_s format string.
        tv_versions_info.setText(getResources().getString(R.string.version_1_s, UIUtils.getVersionName(mContext)));

        // Example: with "zh", i runs from 0 to 4, so slots 1 to 5 get icons and slots 6 and 7 stay
        // gone; with English, all seven are set.
        for (int i = 0; i < accountFlag.length; i++) {
            ivAccount[i].setImageDrawable(mContext.getResources().getDrawable(accountFlag[i]));
        }
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        title = findViewById(R.id.tv_title);
        rl_account_security = findViewById(R.id.rl_account_security);
        rl_clear_cache = findViewById(R.id.rl_clear_cache);
        rl_language_setting = findViewById(R.id.rl_language_setting);
        rl_about_us = findViewById(R.id.rl_about_us);
        rl_contact_us = findViewById(R.id.rl_contact_us);
        rl_official_account = findViewById(R.id.rl_official_account);
        rl_versions_info = findViewById(R.id.rl_versions_info);
        tv_clear_cache = findViewById(R.id.tv_clear_cache);
        tv_language = findViewById(R.id.tv_language);
        tv_versions_info = findViewById(R.id.tv_versions_info);
        iv_account_flag1 = findViewById(R.id.iv_account_flag1);
        iv_account_flag2 = findViewById(R.id.iv_account_flag2);
        iv_account_flag3 = findViewById(R.id.iv_account_flag3);
        iv_account_flag4 = findViewById(R.id.iv_account_flag4);
        iv_account_flag5 = findViewById(R.id.iv_account_flag5);
        iv_account_flag6 = findViewById(R.id.iv_account_flag6);
        iv_account_flag7 = findViewById(R.id.iv_account_flag7);
        iv_update_flag = findViewById(R.id.iv_update_flag);
        // The update marker shows only when AppConfig.updateApKFlag is 1; INVISIBLE rather than
        // GONE keeps its space in the row.
        if (AppConfig.updateApKFlag == 1) {
            iv_update_flag.setVisibility(View.VISIBLE);
        } else {
            iv_update_flag.setVisibility(View.INVISIBLE);
        }
        ll_back.setOnClickListener(this);
        rl_account_security.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_language_setting.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_contact_us.setOnClickListener(this);
        rl_official_account.setOnClickListener(this);
        rl_versions_info.setOnClickListener(this);
        // The about row is hidden right after it gets its listener, so its case in onClick runs
        // only if the row is shown again.
        rl_about_us.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A false result from isFastClick means this tap came too soon after the previous one, so
        // it is dropped.
        if (!UIUtils.isFastClick())
            return;
        // Back and clear-cache also work offline; every other row needs a network and only shows
        // an error toast without one.
        if (v.getId() != R.id.ll_back && v.getId() != R.id.rl_clear_cache
                && !WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_account_security:
                startActivity(new Intent(mContext, AccountSecurityActivity.class));
                break;
            case R.id.rl_clear_cache:
                // The cache is cleared only in onSure, and the label is then reset to a zero size
                // without measuring again.
                GeneralDialog dialog = new GeneralDialog(mContext, UIUtils.getString(R.string.affirm_clear_cache));
                dialog.setGeneral(new GeneralDialog.onClickGeneral() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        CacheDataManager.clearAllCache(mContext);
                        tv_clear_cache.setText("0.00 MB");
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.clear_cache_succeed));
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_language_setting:
                SettingLanguageDialog languageDialog = new SettingLanguageDialog(mContext);
                languageDialog.setViewListener(new SettingLanguageDialog.onClickViewListener() {
                    @Override
                    public void onClickEnsure(int flag) {
                        // Flag 1 selects Chinese; any other value is handled as English.
                        if (flag == 1) {
                            UserConfig.setLanguageFlag("zh");
                            MultiLanguageUtil.getInstance().languageSwtichCN();
                            tv_language.setText(getString(R.string.chinese));
                        } else {
                            UserConfig.setLanguageFlag("en");
                            MultiLanguageUtil.getInstance().languageSwtichEN();
                            tv_language.setText(getString(R.string.english));
                        }
                        // Every activity tracked by AppManager is finished, this one included, and
                        // LaunchActivity is then started from mContext so the app opens again
                        // under the new locale.
                        AppManager.getInstance().finishAllActivity();
                        startActivity(new Intent(mContext, LaunchActivity.class));
                    }
                });
                break;
            case R.id.rl_about_us:
                mContext.startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.rl_official_account:
                // The dialog hands back a web address, and skipWebPage opens it.
                OfficialAccountDialog officialAccountDialog = new OfficialAccountDialog(mContext);
                officialAccountDialog.setViewListener(new OfficialAccountDialog.onClickViewListener() {
                    @Override
                    public void onClickEnsure(String webUrl) {
                        skipWebPage(webUrl);
                    }
                });
                break;
            case R.id.rl_versions_info:
                startActivity(new Intent(mContext, VersionActivity.class));
                break;
        }

    }

    /**
     * Checks the network again at the moment an address is chosen, then opens it with an
     * ACTION_VIEW intent for whichever app handles that address.
     */
    private void skipWebPage(String webUrl) {
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(webUrl);
        intent.setData(content_url);
        startActivity(intent);
    }
}
