/*
 * Downloads a newer APK and hands it to the package installer, or sends the user to a store page
 * instead. A single shared instance keeps the Context and Handler given to updateVellevelGT. The
 * "zh" language path shows a force-update dialog whose confirm button checks storage and
 * permission before downloadApk enqueues a Retrofit download. The body is written to disk on a
 * separate thread, and progress is posted to the Handler as message 10018. When the file is
 * complete, installApk launches it through a FileProvider URI; setmContext and setmHandler must
 * run before any of this, because both fields start null.
 */
package com.vellevel.simulator.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.filesave.DownloadApkListener;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAccApkUtils {

    /**
     * Cast to Activity for permission checks, so it must be an Activity on those paths; it is also
     * used for resources and to start activities.
     */
    private Context mContext;
    /**
     * Built by getDownlodUpdateGT and dismissed by installApk before the installer opens.
     */
    private AlertDialog updateDialog;
    private TextView tv_update_ensure;
    /**
     * Used both as the version shown in the dialog and as the file-name prefix, e.g.
     * "5.1.1_SimApp.apk".
     */
    private String versionNum = "5.1.1";
    private Handler mHandler;
    private TextView tv_start_progress, tv_end_progress;
    private ProgressBar pb_update_bar;
    private String apkUrl = "https://downloads.example/download/SimApp.apk";
    /**
     * Rebuilt by every writeResponseBodyToDisk call, so it holds the path of the most recent
     * write.
     */
    private String apkPath = "";
    private Call<ResponseBody> call;
    private RelativeLayout rl_pb;
    /**
     * Holds the last canRequestPackageInstalls result, read in onFinish on the download thread.
     */
    private boolean  installAllowed;

    /**
     * Matched in getRequestCode to re-run the storage check with request code 1003.
     */
    public final int REQUEST_CODE_ALL_FILES = 10015;

    private static UpdateAccApkUtils accApkUtils;

    /**
     * Lazily creates the one shared instance, checking again inside the class lock so that
     * concurrent first calls create only one.
     */
    public static UpdateAccApkUtils getInstance() {
        if (accApkUtils == null) {
            synchronized (UpdateAccApkUtils.class) {
                if (accApkUtils == null) {
                    accApkUtils = new UpdateAccApkUtils();
                }
            }
        }
        return accApkUtils;
    }

    /**
     * 检查
     */
    private void requestPermission() {
        // Both branches call sdkPermission, so the outcome is the same at every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //Android 11以上
            sdkPermission();
        } else {
            sdkPermission();
        }
    }

    /**
     * 跳转商品详情
     */
    private void skipWappageDetails() {
        // Stops with a toast when offline, so no viewer is launched for the store link.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // googlePlayUrl is declared further down, but field initialisers run at construction, so
        // it is already set here.
        intent.setData(Uri.parse(googlePlayUrl));
        mContext.startActivity(intent);
    }


    /**
     * google play 上架链接
     */
    private String googlePlayUrl = "https://play.google.com/store/apps/details?id=com.example.simapp&pcampaignid=web_share";

    /**
     * Streams the body into the APK file and returns true once the stream is drained and flushed,
     * or false on any IOException. Listener order: onStart once, onProgress after each chunk, then
     * onFinish on end of stream (before the flush and closes), or onError when the read or write
     * throws.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, DownloadApkListener listener) {
        if (listener != null) {
            listener.onStart();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //Android 11以上
            // On Android 11 and up the file goes to the app-specific Downloads directory, which
            // needs no broad storage access; older versions write to the root of external storage.
            apkPath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "/" + versionNum + "_SimApp.apk";
        } else {
            apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + versionNum + "_SimApp.apk";
        }
        try {
            File apkFile = new File(apkPath);
            LogUtils.d("writeResponseBodyToDisk() file=" + apkFile.getPath());
            // Removes any earlier copy that has the same version name before the new write.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Each read fills at most 4096 bytes, and only the count actually returned is
                // written.
                byte[] fileReader = new byte[4096];

                // OkHttp reports -1 here when the length is unknown, and that value is passed
                // unchanged as the total to onProgress.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        if (listener != null) {
                            listener.onFinish(apkFile.getPath());
                        }
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    // Cumulative byte count; e.g. after three full reads it is 12288, reported as
                    // "12288 of" the total.
                    fileSizeDownloaded += read;
                    if (listener != null) {
                        listener.onProgress(fileSizeDownloaded, fileSize);
                    }
                    LogUtils.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError("" + e.getMessage());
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
     * Builds the custom update dialog and stores its views in fields that downloadApk and
     * updateProgress later change.
     */
    public AlertDialog getDownlodUpdateGT(Context context, String AppVersionCode, String versionMessage) {
        updateDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window gets the custom layout, so the inflated view
        // replaces the default content.
        updateDialog.show();
        Window window = updateDialog.getWindow();
        View viewDialog = View.inflate(context, R.layout.alert_dialog_force_update, null);
        window.setContentView(viewDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置宽度
        window.setLayout(UIUtils.dip2px(300), ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout rl_close = (RelativeLayout) viewDialog.findViewById(R.id.rl_close);
        TextView tv_title = (TextView) viewDialog.findViewById(R.id.tv_title);
        TextView tv_version_code = (TextView) viewDialog.findViewById(R.id.tv_version_code);
        TextView tv_update_message = (TextView) viewDialog.findViewById(R.id.tv_update_content);
        tv_update_message.setText(versionMessage);

        tv_title.setText(R.string.cammusgt_download_title);
        tv_update_ensure = (TextView) viewDialog.findViewById(R.id.tv_update_apk);
        // Reads the string through mContext rather than the context parameter, so setmContext must
        // have been called first.
        tv_update_ensure.setText(mContext.getResources().getString(R.string.cammusgt_download));
        rl_pb = (RelativeLayout) viewDialog.findViewById(R.id.rl_pb);
        pb_update_bar = (ProgressBar) viewDialog.findViewById(R.id.pb_update_bar);
        tv_start_progress = (TextView) viewDialog.findViewById(R.id.tv_start_progress);
        tv_end_progress = (TextView) viewDialog.findViewById(R.id.tv_end_progress);
        pb_update_bar.setProgress(0);
        // Starting labels, which updateProgress overwrites as data arrives.
        tv_start_progress.setText("0Kb");
        tv_end_progress.setText("0/100");
        // Leaves the layout's version label as it is when no version is supplied.
        if (!TextUtils.isEmpty(AppVersionCode)) {
            tv_version_code.setText("V" + AppVersionCode);
        }
        /*关闭弹出框*/
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
            }
        });
        tv_update_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download starts only when external storage is mounted; otherwise a toast is
                // shown and nothing else happens.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    requestPermission();
                } else {
                    UIUtils.showToastCenter(mContext.getResources().getString(R.string.no_sdcard));
                }
            }
        });

        // With these two settings, rl_close or installApk are the only ways the dialog closes.
        updateDialog.setCanceledOnTouchOutside(false); //点击Dialog外部区域不关闭Dialog
        updateDialog.setCancelable(false); //设置是否可取消，也就限制了手机返回键
        return updateDialog;
    }

    /**
     * Runs the disk write off the thread that delivers the Retrofit callback; the boolean result
     * of the write is discarded.
     */
    public class FileDownloadRun implements Runnable {
        Response<ResponseBody> mResponseBody;
        DownloadApkListener mDownloadApkListener;

        public FileDownloadRun(Response<ResponseBody> mResponseBody, DownloadApkListener mDownloadApkListener) {
            this.mResponseBody = mResponseBody;
            this.mDownloadApkListener = mDownloadApkListener;
        }


        @Override
        public void run() {
            writeResponseBodyToDisk(mResponseBody.body(), mDownloadApkListener);

        }
    }

    /**
     * Android8.0之后安装程序需要请求权限
     */
    public void downloadApk() {
        // Swaps the confirm button for the progress area; these views come from
        // getDownlodUpdateGT, which must have run first.
        rl_pb.setVisibility(View.VISIBLE);
        tv_update_ensure.setVisibility(View.GONE);
        call = RetrofitUtils.getInstance().downloadFileUrl(apkUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure is only logged, so the progress area stays visible with its last
                // values.
                LogUtils.d("onFailureerror");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    LogUtils.d("server contacted and has file");

                    // All listener callbacks below run on this new thread, which is why progress
                    // goes through mHandler instead of touching views directly.
                    new Thread(new FileDownloadRun(response, new DownloadApkListener() {
                        @Override
                        public void onError(String msg) {
                            LogUtils.e("下载异常：" + msg);
                        }

                        @Override
                        public void onFinish(String filePath) {
                            LogUtils.d("file download: " + filePath);
                            File apkFile = new File(filePath);
                            // For API levels above 26 the install-unknown-apps permission is
                            // checked first; lower levels go straight to installApk.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                                installAllowed = mContext.getPackageManager().canRequestPackageInstalls();
                                if (!installAllowed) {
                                    // Opens the settings screen for this package only; installApk
                                    // is still called right after, whatever the user chooses
                                    // there.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                            Uri.parse("package:" + mContext.getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.startActivity(intent);
                                    installApk(apkFile);
                                } else {
                                    installApk(apkFile);
                                }
                            } else {
                                installApk(apkFile);
                            }
                        }

                        @Override
                        public void onProgress(long fileSizeDownloaded, long fileSize) {
                            // The Handler receives what 10018 with "current" and "fileSize"
                            // extras, matching the parameters of updateProgress.
                            Message msg = new Message();
                            msg.what = 10018;
                            Bundle bundle = new Bundle();
                            bundle.putLong("current", fileSizeDownloaded);
                            bundle.putLong("fileSize", fileSize);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onStart() {
                            LogUtils.e("开始下载");
                        }
                    })).start();
                } else {
                    UIUtils.showToastSafe(mContext.getResources().getString(R.string.unknown_error));
                    LogUtils.e("server contact failed");
                }
            }
        });
    }

    /**
     * 检查权限拒绝后回调重新申请
     */
    public void getRequestCode(int requestCode, int[] grantResults) {
        // Without a Context the Activity casts below cannot run, so the method returns.
        if (mContext == null) return;
        // After the all-files request, storage is checked again with code 1003; if that check
        // returns true, sdkPermission checks with 1016 and downloads.
        if (requestCode == REQUEST_CODE_ALL_FILES) {
            boolean readExternalStoreage = PermissionUts.getReadExternalStoreage((Activity) mContext, 1003);
            if (readExternalStoreage) {
                sdkPermission();
            } else {
                UIUtils.showToastSafe(mContext.getString(R.string.no_permission_download));
            }
            return;
        } else if (requestCode == 1016) {
            // Code 1016 is the code sdkPermission uses; an empty result array counts as denied and
            // only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                UIUtils.showToastSafe(UIUtils.getString(R.string.no_permission_download));
            }
        }
    }

    /**
     * 安装下载的APK
     *
     * @param filePath
     */
    public void installApk(File filePath) {
        // The update dialog is closed first so that it does not stay behind the installer.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        /*Create Default Intent*/
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException if the file is not under one of that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", filePath);
        /*Set Flags*/
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        /*Set Data and Type*/
        i.setDataAndType(uri, "application/vnd.android.package-archive");

        /*Start Activity*/
        mContext.startActivity(i);

    }

    /**
     * Downloads at once only when the storage check returns true; the check uses request code
     * 1016, which getRequestCode handles.
     */
    public void sdkPermission() {
        boolean readExternalStoreage = PermissionUts.getReadExternalStoreage((Activity) mContext, 1016);
        if (readExternalStoreage) {
            downloadApk();
        }
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public void setmHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * 下载APK
     */
    public void updateVellevelGT(Context context, Handler handler) {
        setmContext(context);
        setmHandler(handler);

        // The "zh" flag selects the in-app download dialog; every other language gets a dialog
        // whose confirm action opens the store page.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            getDownlodUpdateGT(context, versionNum, context.getResources().getString(R.string.update_cammusgt));
        } else {
            GeneralBlackDialog generalBlackDialog = new GeneralBlackDialog(context);
            TextView textView = generalBlackDialog.getTv_content();
            textView.setText(context.getResources().getString(R.string.update_cammusgt));
            generalBlackDialog.getTvTitle().setVisibility(View.GONE);
            generalBlackDialog.getTv_content().setVisibility(View.VISIBLE);
            generalBlackDialog.getTv_cancel().setText(context.getResources().getString(R.string.forbid));
            generalBlackDialog.getTv_sure().setText(context.getResources().getString(R.string.allow));
            // Only the cancel button is restyled; the confirm button keeps the dialog's own look.
            generalBlackDialog.getTv_cancel().setBackground(context.getResources().getDrawable(R.drawable.but_line_4_9f9f9f_bg));
            generalBlackDialog.getTv_cancel().setTextColor(context.getResources().getColor(R.color.color_77797e));
            generalBlackDialog.getTv_cancel().setVisibility(View.VISIBLE);
            generalBlackDialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    generalBlackDialog.dismiss();
                }

                @Override
                public void onSure() {
                    // The dialog is dismissed even when skipWappageDetails returns early because
                    // there is no network.
                    skipWappageDetails();
                    generalBlackDialog.dismiss();
                }
            });
            generalBlackDialog.show();
        }
    }

    /**
     * Touches views, so it must run on the UI thread. For example, 5242880 of 10485760 bytes gives
     * progress 50, "5.00MB" and "50/100%".
     */
    public void updateProgress(long fileSizeDownloaded, long fileSize) {
        // Multiplying by 100 before the long division keeps the percentage from truncating to 0
        // for partial downloads.
        int progress = (int) ((100 * fileSizeDownloaded) / fileSize);
        pb_update_bar.setProgress(progress);
        DecimalFormat format = new DecimalFormat("0.00");
        String downloads_progress_m = format.format(fileSizeDownloaded / (1024.0 * 1024.0)) + "MB";
        tv_start_progress.setText("" + downloads_progress_m);
        tv_end_progress.setText(progress + "/100%");
        LogUtils.e(downloads_progress_m + "    filesize,下载进度：" + progress);
    }
}
