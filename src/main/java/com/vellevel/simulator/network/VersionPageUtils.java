/*
 * Sends the user to an app store page for rating, shows version information, and starts the update
 * path from stored state. goRate picks a store package from the language flag and a device brand
 * string, confirms through isAppInstalled that it is present, and passes it to launchAppDetail.
 * launchAppDetail opens a market details intent aimed at that store. updateApkVersion depends on
 * AppConfig.updateApKFlag having been set by UpdateApkUtils.updateAPK. setmContext must be called
 * on the shared instance before the other methods, which read mContext.
 */
package com.vellevel.simulator.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.commonvo.VersionDetailVO;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VersionPageUtils {
    private static VersionPageUtils versionPageUtils;
    private Context mContext;
    /**
     * Package names of the stores goRate can target; each one is checked with isAppInstalled
     * before it is used.
     */
    private String GooglePlay = "com.android.vending";
    private String QQYingyongbao = "com.tencent.android.qqdownloader";
    private String huaWei = "com.huawei.appmarket";
    private String honor = "com.hihonor.appmarket";
    private String xiaoMi = "com.xiaomi.market";
    private String oppo = "com.heytap.market";
    private String vivo = "com.bbk.appstore";
    private String googlePlayUrl = "https://play.google.com/store/apps/details?id=com.vellevel.simulator&pcampaignid=web_share";

    /**
     * Lazily creates the shared instance, rechecking null inside the lock.
     */
    public static VersionPageUtils getInstance() {
        if (versionPageUtils == null) {
            synchronized (VersionPageUtils.class) {
                if (versionPageUtils == null) {
                    versionPageUtils = new VersionPageUtils();
                }
            }
        }
        return versionPageUtils;
    }

    /**
     * 检测该包名所对应的应用是否存在
     */
    private boolean isAppInstalled(String packageName) {
        final PackageManager packageManager = mContext.getPackageManager();
        boolean installed = false;
        try {
            // Any package the lookup can't find, signalled by NameNotFoundException, counts as not
            // installed.
            packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * 跳转到应用市场查看详情
     */
    private void skipWappageDetails() {
        // goRate's fallback for non-zh users without the GooglePlay package: opens googlePlayUrl
        // in whichever app handles it, or only shows a toast when WifiUtil reports no network.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(googlePlayUrl));
            mContext.startActivity(intent);
        }
    }

    /**
     * 通过包名获取应用名字
     */
    public void getPackageNameList() {
        // Logs the label and package name of every installed application and returns nothing.
        PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> packageInfos = pm.getInstalledApplications(0);
        for (ApplicationInfo pInfo : packageInfos) {
            String appName = (String) pm.getApplicationLabel(pInfo);
            String packageName = pInfo.packageName;
            LogUtils.e(appName + "   应用包名:  " + packageName);
        }
    }


    /**
     * 去应用市场点赞
     */
    public void goRate(String mobileType) {
        //  跳转规则：1.根据语言跳转对应的应用市场；2.如果手机显示英文，应用市场安装了Google Play，跳转Google Play
        if (!UserConfig.getLanguageFlag().equals("zh") && isAppInstalled(GooglePlay)) {
            // A non-zh language with the GooglePlay package present wins over any brand; for
            // example, an English-language honor device goes to GooglePlay.
            launchAppDetail("com.vellevel.simulator", GooglePlay);
            return;
        }
        // 其他手机 根据手机跳转到对应的应用市场
        //1.Honor 跳到荣耀应用市场
        // 先查看荣耀应用市场安装跳转，找不到找华为应用市场
        if (mobileType.equals("honor")) {
            // Brands are matched with case-sensitive equals, so "Honor" reaches the final else.
            // For honor the honor store is tried first and then huaWei, so a zh device with only
            // huaWei installed goes there.
            if (isAppInstalled(honor)) {
                //跳转到荣耀应用市场
                launchAppDetail("com.vellevel.simulator", honor);
                return;
            } else if (isAppInstalled(huaWei)) {
                //跳转到华为应用市场
                launchAppDetail("com.vellevel.simulator", huaWei);
                return;
            } else {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.install_app_store, "honor"));
            }
        }
        //2.HUAWEI 跳到华为应用市场
        else if (mobileType.equals("huawei")) {
            // The same two stores as honor, tried in the opposite order.
            if (isAppInstalled(huaWei)) {
                //跳转到华为应用市场
                launchAppDetail("com.vellevel.simulator", huaWei);
                return;
            } else if (isAppInstalled(honor)) {
                //跳转到荣耀应用市场
                launchAppDetail("com.vellevel.simulator", honor);
                return;
            } else {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.install_app_store, "HuaWei"));
            }
        }
        //3.Oppo 跳到Oppo应用市场
        else if (mobileType.equals("oppo")) {
            // oppo, vivo and xiaomi each have a single store and show install_app_store with the
            // brand name when it is missing.
            if (isAppInstalled(oppo)) {
                //跳转到Oppo应用市场
                launchAppDetail("com.vellevel.simulator", oppo);
                return;
            } else {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.install_app_store, "Oppo"));
            }
        }
        //4.Vivo 跳到Vivo应用市场
        else if (mobileType.equals("vivo")) {
            if (isAppInstalled(vivo)) {
                //跳转到Vivo应用市场
                launchAppDetail("com.vellevel.simulator", vivo);
                return;
            } else {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.install_app_store, "Vivo"));

            }
        }
        //5.XiaoMi 跳到小米应用市场
        else if (mobileType.equals("xiaomi")) {
            if (isAppInstalled(xiaoMi)) {
                //跳转到XiaoMi应用市场
                launchAppDetail("com.vellevel.simulator", xiaoMi);
                return;
            } else {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.install_app_store, "XiaoMi"));
            }
        } else {
            //6.如果不是上面的，非中文跳到google play，中文跳到腾讯应用宝
            //6.1 谷歌商店安装，跳谷歌商店
            if (!UserConfig.getLanguageFlag().equals("zh")) {
                // A non-zh caller reaches this point only after the top check found no GooglePlay
                // package, so this usually leads to skipWappageDetails.
                if (isAppInstalled(GooglePlay)) {
                    launchAppDetail("com.vellevel.simulator", GooglePlay);
                    return;
                } else {
                    //6.1 谷歌商店没有安装，进入谷歌应用商店页面
                    skipWappageDetails();
                }
            } else {
                // zh devices of any other brand go to the QQYingyongbao store, or are asked to
                // install it.
                if (isAppInstalled(QQYingyongbao)) {
                    //安装腾讯应用宝
                    launchAppDetail("com.vellevel.simulator", QQYingyongbao);
                    return;
                } else {
                    UIUtils.showToastCenter(mContext.getResources().getString(R.string.install_app_store, mContext.getResources().getString(R.string.txappcenter)));
                }
            }

        }
    }

    /**
     * 调转到应用市场。
     *
     * @param packageName     本应用的包名
     * @param marketPkgName  应用市场包名
     */
    public void launchAppDetail(String packageName, String marketPkgName) {
        try {
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkgName))
                intent.setPackage(marketPkgName);
            // NEW_TASK allows starting from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Failures such as ActivityNotFoundException, when no store takes the intent, are only
            // printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 更新apk版本
     *
     * @param And_is_forcedUpdate 为true时只提示有新版本
     */
    public void updateApkVersion(boolean And_is_forcedUpdate) {
        // Reads the flag that UpdateApkUtils.updateAPK stored; any value other than 1 shows
        // latest_version.
        if (AppConfig.updateApKFlag == 1) {
            // When PermissionUts returns false nothing more happens here. 1016 is the code that
            // UpdateApkUtils.getPermsRequestCode answers with downloadApk.
            if (PermissionUts.getReadExternalStoreage((Activity) mContext, 1016)) {
                if (And_is_forcedUpdate){
                    UIUtils.showToastSafe(mContext.getResources().getString(R.string.new_version_update));
                }else {
                    // Message.obtain takes a message from the framework pool instead of allocating
                    // a new one.
                    Message message = Message.obtain();
                    // Posts what=100361 on EventBus. A subscriber elsewhere is expected to start
                    // the actual update.
                    message.what = 100361;
                    EventBus.getDefault().post(message);
                }
            }
        } else {
            UIUtils.showToastCenter(mContext.getResources().getString(R.string.latest_version));
        }
    }

    /**
     * 显示版本信息提示
     */
    public void verionInfo(VersionDetailVO model, String versionName) {
        GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
        dialog.getTvTitle().setText(mContext.getResources().getString(R.string.version_title));
        // Server notes are used only when the Chinese content is non-empty; the English text is
        // then shown for non-zh languages even if it is empty. Otherwise version_content1 and the
        // versionName argument are shown.
        if (model != null && !TextUtils.isEmpty(model.getVersionContent())) {
            if (!UserConfig.getLanguageFlag().equals("zh")) {
                dialog.getTv_content().setText(model.getVersionContentEnglish());
            } else {
                dialog.getTv_content().setText(model.getVersionContent());
            }
            // A versionNum of "2.1.0" shows as "V 2.1.0", with a space, unlike the update dialog's
            // "V2.1.0".
            dialog.getTv_right_text().setText("V " + model.getVersionNum());
        } else {
            dialog.getTv_content().setText(R.string.version_content1);
            dialog.getTv_right_text().setText("V " + versionName);
        }
        // Shows the version text and the close area and hides cancel; both callbacks only dismiss
        // the dialog.
        dialog.getTv_right_text().setVisibility(View.VISIBLE);
        dialog.getTv_cancel().setVisibility(View.GONE);
        dialog.getRl_close().setVisibility(View.VISIBLE);
        dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
