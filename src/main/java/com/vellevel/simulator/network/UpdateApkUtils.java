/*
 * Compares the server's version with the installed one and, when the server's is newer, downloads,
 * checks and installs the new APK. getUpdateVersionInfo stores the context and handler on the
 * shared singleton and sends the version request. updateAPK then compares the versions, records
 * the result and the download URL in AppConfig, and either shows the update dialog or goes
 * straight to the permission check. downloadApk enqueues the Retrofit call, and a FileDownloadRun
 * thread streams the body to disk. The listener's onFinish checks the package name and signature
 * before installApk hands the file to the system installer. Progress leaves the worker thread only
 * as Handler messages.
 */
package com.vellevel.simulator.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.commonvo.VersionVO;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class UpdateApkUtils {
    /**
     * Holds the call from the most recent downloadApk run; each run replaces it.
     */
    private Call<ResponseBody> call;
    /**
     * getPermsRequestCode handles this request code by re-checking storage access through
     * PermissionUts instead of reading grantResults.
     */
    public static final int REQUEST_CODE_ALL_FILES = 10015;
    private Context mContext;
    /**
     * The one shared instance that getInstance hands to every caller, so all of them see the same
     * fields.
     */
    private static UpdateApkUtils updateApkUtils;
    private AlertDialog updateDialog;
    /**
     * Set from canRequestPackageInstalls inside onFinish and read only there.
     */
    private boolean installAllowed;
    private String googlePlayUrl = "https://play.google.com/store/apps/details?id=com.vellevel.simulator&pcampaignid=web_share";
    /**
     * Views from the update dialog layout, assigned by showAlertForceUpdateDialog. They stay null
     * when an update runs without the dialog, so downloadApk and getUpdateProgress check them
     * before use.
     */
    private TextView tv_update_ensure, tv_start_progress, tv_end_progress;
    private RelativeLayout rl_pb;
    private ProgressBar pb_update_bar;
    /**
     * The installed version name, set by updateAPK and used to name the downloaded file, so
     * updateAPK has to run before a download.
     */
    private String versionNum;
    private Gson gson;
    /**
     * Receives progress messages from the download thread. Set through setMyHandler; onProgress
     * sends to it without a null check, so it must be set before a download starts.
     */
    private Handler myHandler;
    /**
     * Path of the file written by the latest download, rebuilt on each writeResponseBodyToDisk
     * call.
     */
    private String apkPath;

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both saw null from creating two objects. Because every caller shares this
     * object, each setmContext or setMyHandler call replaces the values an earlier caller set.
     */
    public static UpdateApkUtils getInstance() {
        if (updateApkUtils == null) {
            synchronized (UpdateApkUtils.class) {
                if (updateApkUtils == null) {
                    updateApkUtils = new UpdateApkUtils();
                }
            }
        }
        return updateApkUtils;
    }

    /**
     * Entry to the storage permission flow, reached from the dialog button, from updateAPK mode 2
     * and from a granted 1017 result; both branches go on to sdkPermission.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sdkPermission();
        } else {
            sdkPermission();
        }
    }


    /**
     * 有权限后判断
     */
    private void sdkPermission() {
        // Downloads at once only when PermissionUts returns true. The 1016 passed here is the code
        // that getPermsRequestCode answers with downloadApk once the permission is granted.
        if (PermissionUts.getReadExternalStoreage((Activity) mContext, 1016)) {
            downloadApk();
        }
    }

    /**
     * 跳转到应用市场查看详情
     */
    private void skipWappageDetails() {
        // Opens googlePlayUrl with a plain VIEW intent only when WifiUtil reports a network;
        // otherwise it only shows a toast.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(googlePlayUrl));
            mContext.startActivity(intent);
        }
    }

    /*****************************************************************
     *********************        下载相关         **********************
     *****************************************************************/


    public interface DownloadApkListener {
        /**
         * apk下载失败
         *
         * @param exception 异常
         */
        void onError(String exception);

        /**
         * apk下载成功
         *
         * @param apkPath apk下载的本地存储路径
         */
        void onFinish(String apkPath);

        /**
         * apk下载进度
         *
         * @param downloadSize  已下载大小
         * @param contentLength 总大小
         */
        void onProgress(long downloadSize, long contentLength);

        /**
         * apk开始下载
         */
        void onStart();

    }


    /**
     * 将下载的文件写入磁盘
     *
     * @param body 下载的apk对象
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, DownloadApkListener downloadApkListener) {
        // This outer try catches only an IOException thrown while the inner finally closes the
        // streams. Such an exception replaces the inner return true, so the method then returns
        // false without calling onError.
        try {

            if (downloadApkListener != null) {
                downloadApkListener.onStart();
            }

            // 创建本地存储路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 on, the file goes into the app-specific downloads directory, which
                // needs no storage permission; older versions write to the root of external
                // storage.
                apkPath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "/" + versionNum + "_ACME.apk";
            } else {
                apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + versionNum + "_ACME.apk";
            }
            File apkFile = new File(apkPath);
            LogUtils.d("writeResponseBodyToDisk() file=" + apkFile.getPath());
            // Removes a leftover file with the same version name from an earlier download before
            // writing.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks. fileSize is the length the response declared; OkHttp
                // gives -1 when the server sends none, and that value goes to onProgress
                // unchanged.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    // At end of stream onFinish receives the path here, before the flush below and
                    // before the closes in finally.
                    if (read == -1) {
                        if (downloadApkListener != null) {
                            downloadApkListener.onFinish(apkFile.getPath());
                        }
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    // Running total: after three full reads it is 12288, so onProgress receives
                    // (12288, fileSize).
                    fileSizeDownloaded += read;
                    if (downloadApkListener != null) {
                        downloadApkListener.onProgress(fileSizeDownloaded, fileSize);
                    }
                    LogUtils.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                if (downloadApkListener != null) {
                    // A read or write failure goes to onError. The "" prefix turns a null message
                    // into the text "null" rather than passing null.
                    downloadApkListener.onError("" + e.getMessage());
                }
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载apk文件
     */
    public void downloadApk() {
        // Swaps the dialog's update button for its progress area, but only when the dialog was
        // built; a download started by updateAPK mode 2 has no views and skips this.
        if (rl_pb != null && tv_update_ensure != null) {
            rl_pb.setVisibility(View.VISIBLE);
            tv_update_ensure.setVisibility(View.GONE);
        }
        // Uses the URL that updateAPK stored in AppConfig, so updateAPK must have run before this
        // call.
        call = RetrofitUtils.getInstance().downloadFileUrl(AppConfig.updateAPKUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit delivers this callback on the Android main thread, so the body is
                // streamed on a new thread to keep file I/O off it.
                if (response.isSuccessful()) {
                    LogUtils.d("server contacted and has file");

                    new Thread(new FileDownloadRun(response, new DownloadApkListener() {
                        @Override
                        public void onError(String exception) {
                            LogUtils.e("下载异常：" + exception);
                        }

                        @Override
                        public void onFinish(String apkPath) {
                            LogUtils.d("file download: " + apkPath);
                            File apkFile = new File(apkPath);
                            // The file is installed only when its package name and signing
                            // certificates match this app. A mismatch deletes the file and shows
                            // the generic error toast.
                            if (!hasSameSigner(apkFile)) {
                                LogUtils.e("apk package or signature mismatch: " + apkPath);
                                apkFile.delete();
                                UIUtils.showToastSafe(mContext.getResources().getString(R.string.unknown_error));
                                return;
                            }

                            //8.0需要适配android8.0的未知来源权限。
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                                // On versions above O the install permission is checked. If it is
                                // missing, this app's unknown-sources settings screen opens, and
                                // installApk is still called right after.
                                installAllowed = mContext.getPackageManager().canRequestPackageInstalls();
                                if (!installAllowed) {
                                    //跳转至未知来源页面
                                    Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.startActivity(intent);
                                    //进行弹窗
                                    installApk(apkFile);
                                } else {
                                    installApk(apkFile);
                                }
                            } else {
                                installApk(apkFile);
                            }
                        }

                        @Override
                        public void onProgress(long downloadSize, long contentLength) {
                            // Runs on the download thread, so it leaves the views alone and passes
                            // the byte counts to the handler as what 10012 with the bundle keys
                            // current and fileSize.
                            Message msg = new Message();
                            msg.what = 10012;
                            Bundle bundle = new Bundle();
                            bundle.putLong("current", downloadSize);
                            bundle.putLong("fileSize", contentLength);
                            msg.setData(bundle);
                            myHandler.sendMessage(msg);
                        }

                        @Override
                        public void onStart() {
                            LogUtils.e("开始下载");
                        }
                    })).start();

                } else {
                    // A non-successful response shows the generic error; onFailure below only
                    // logs.
                    UIUtils.showToastSafe(mContext.getResources().getString(R.string.unknown_error));
                    LogUtils.e("server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.d("onFailureerror");
            }
        });
    }

    /**
     * 下载
     */
    public class FileDownloadRun implements Runnable {
        Response<ResponseBody> mResponseBody;
        DownloadApkListener mDownloadApkListener;

        public FileDownloadRun(Response<ResponseBody> responseBody, DownloadApkListener downloadApkListener) {
            mResponseBody = responseBody;
            mDownloadApkListener = downloadApkListener;
        }

        @Override
        public void run() {
            // Runs on the thread started in onResponse. The boolean result is dropped, so outcomes
            // reach callers only through the listener.
            writeResponseBodyToDisk(mResponseBody.body(), mDownloadApkListener);
        }
    }


    /**
     * 获取请求的数据
     */
    public void getPermsRequestCode(int requestCode, int[] grantResults) {
        // The all-files code re-checks access through PermissionUts with code 1003; sdkPermission
        // then checks again with 1016 and downloads if access is allowed.
        if (requestCode == REQUEST_CODE_ALL_FILES) {
            if (PermissionUts.getReadExternalStoreage((Activity) mContext, 1003)) {
                sdkPermission();
            } else {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.no_permission_download));
            }
        } else if (requestCode == 1016) {
            // 如果请求被取消，则结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //    权限已被用户授予。现在你可以执行依赖于该权限的操作
                downloadApk();
            } else {
                //    权限被拒绝。禁用该功能。
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.no_permission_download));
            }
        } else if (requestCode == 1017) {
            // 如果请求被取消，则结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //    权限已被用户授予。现在你可以执行依赖于该权限的操作
                requestPermission();
            } else {
                //    权限被拒绝。禁用该功能。
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.no_permission));
            }
        }
    }

    /**
     * 获取进度
     */
    public void getUpdateProgress(long downloadSize, long contentLength) {
        // Integer percentage: 5242880 of 10485760 bytes gives 524288000 / 10485760 = 50.
        int progress = (int) (downloadSize * 100 / contentLength);
        if (pb_update_bar == null || tv_start_progress == null || tv_end_progress == null) {
            return;
        }
        pb_update_bar.setProgress(progress);
        // Shows the downloaded size in MB with two decimals: 5242880 / 1048576.0 = 5.0, shown as
        // "5.00MB" next to "50/100%".
        String fileSize = new DecimalFormat("0.00").format(downloadSize / 1048576.0) + "MB";
        tv_start_progress.setText("" + fileSize);
        tv_end_progress.setText(progress + "/100%");
        LogUtils.e(fileSize + "    filesize,下载进度：" + progress);
    }

    /**
     * 获取版本的更新信息
     */
    public void getUpdateVersionInfo(Context mContext, Gson gson, Handler handler, int requestCode) {
        // Stores the context and handler before sending the request, so later steps that read
        // these fields find them set.
        setGson(gson);
        setmContext(mContext);
        setMyHandler(handler);
        CommonRequest.getVersionUpdate(requestCode);
    }

    /**
     * 检查下载的apk与本应用包名及签名是否一致
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // Reads the package name and signatures from the downloaded archive without installing
            // it; an archive that can't be parsed gives null and fails the check.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !mContext.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Compares the two sets of signatures, so order does not matter, but the archive must
            // carry exactly the same certificates as the installed app.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 开始安装
     */
    public void installApk(File apkFilePath) {
        // Closes the update dialog, if one exists, before the installer opens.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // 通过FileProvider创建一个content类型的Uri
        String applicationId = mContext.getPackageName() + ".provider";
        Uri contentUri = FileProvider.getUriForFile(mContext, applicationId, apkFilePath);
        // Read permission on the content Uri lets the installer open the file; NEW_TASK allows
        // starting it from a non-Activity context.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        mContext.startActivity(installIntent);
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setMyHandler(Handler myHandler) {
        this.myHandler = myHandler;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public AlertDialog showAlertForceUpdateDialog(Context mContext, String newVersion, String newFeatures) {
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // one the AlertDialog installs when it is first shown.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Stored so that the close button and installApk can dismiss it.
        updateDialog = dialog;
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(mContext, R.layout.alert_dialog_force_update, null);
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(UIUtils.dip2px(300), ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
        TextView tv_version = (TextView) view.findViewById(R.id.tv_version_code);
        TextView tv_newFeatures = (TextView) view.findViewById(R.id.tv_update_content);
        // Kept in fields so that downloadApk and getUpdateProgress can update them during a later
        // download.
        tv_update_ensure = (TextView) view.findViewById(R.id.tv_update_apk);
        rl_pb = (RelativeLayout) view.findViewById(R.id.rl_pb);
        pb_update_bar = (ProgressBar) view.findViewById(R.id.pb_update_bar);
        tv_start_progress = (TextView) view.findViewById(R.id.tv_start_progress);
        tv_end_progress = (TextView) view.findViewById(R.id.tv_end_progress);
        pb_update_bar.setProgress(0);
        tv_start_progress.setText("0Kb");
        tv_end_progress.setText("0/100");
        // 显示数据
        if (!TextUtils.isEmpty(newVersion)) {
            // Adds a V prefix, so "2.1.0" shows as "V2.1.0"; an empty version leaves the layout's
            // own text.
            tv_version.setText("V" + newVersion);
        }
        tv_newFeatures.setText(newFeatures);

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        tv_update_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A download starts only while external storage is mounted; otherwise the
                // no_sdcard toast appears.
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    requestPermission();
                } else {
                    UIUtils.showToastCenter(UpdateApkUtils.this.mContext, UIUtils.getString(R.string.no_sdcard));
                }
            }
        });

        // Neither an outside tap nor back closes the dialog; only rl_close or installApk do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }


    /**
     * 更新apk
     *
     * @param model               更新返回的数据对象
     * @param isAutomaticallyCome 是否自动进入
     */
    public void updateAPK(VersionVO model, int isAutomaticallyCome) {
        String lastedVersion = model.getVersionNum();
        // 获取软件本地版本号
        versionNum = UIUtils.getVersionName(mContext);
        // Strips a leading v or V, so the server's "V2.1.0" compares as "2.1.0" against the
        // installed name.
        if (lastedVersion.startsWith("v") || lastedVersion.startsWith("V")) {
            lastedVersion = lastedVersion.substring(1, lastedVersion.length());
        }
        // The result is kept in AppConfig, where VersionPageUtils.updateApkVersion also reads it.
        // 1 leads to an update, 2 to the latest-version toast, and any other value does nothing
        // here.
        AppConfig.updateApKFlag = StringUtils.compareVersion(lastedVersion, versionNum);
        AppConfig.lastedVersion = lastedVersion;
        AppConfig.updateAPKUrl = model.getVersionBackage();
        LogUtils.e(AppConfig.updateApKFlag + "    " + lastedVersion + "           " + versionNum + "    " + AppConfig.updateAPKUrl);
        if (AppConfig.updateApKFlag == 1) {
            // 需要更新
            String versionReason;
            // Any language flag other than zh gets the English release notes.
            if (!UserConfig.getLanguageFlag().equals("zh")) {
                versionReason = model.getVersionContentEnglish();
            } else {
                versionReason = model.getVersionContent();
            }
            // Mode 1 shows the update dialog. Mode 2 skips it, toasts the new version and goes
            // straight to the permission and download flow. An empty download URL or any other
            // mode does neither.
            if (!TextUtils.isEmpty(AppConfig.updateAPKUrl) && isAutomaticallyCome == 1) {
                updateDialog = showAlertForceUpdateDialog(mContext, lastedVersion, versionReason);
            } else if (!TextUtils.isEmpty(AppConfig.updateAPKUrl) && isAutomaticallyCome == 2) {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    UIUtils.showToastSafe(mContext.getResources().getString(R.string.start_updating_version,lastedVersion));
                    requestPermission();
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_sdcard));
                }
            }

        } else if (AppConfig.updateApKFlag == 2) {
            // 无需更新
            UIUtils.showToastSafe(UIUtils.getString(R.string.latest_version));
        }
    }


}
