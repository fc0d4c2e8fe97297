/*
 * Downloads a video over HTTP on a worker thread, then switches back to the main thread to close
 * the progress dialog, register the file with the media scanner and show a success or failure
 * toast. saveToMovies does the blocking work and reports failure only by returning null, which
 * downloadFile turns into the failure message.
 */
package com.vellevel.simulator.utils.filesave;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a video from its URL into the public Movies folder so the gallery shows it.
 */
public class VideoSave {

    /**
     * Downloads on a background thread while dialog is shown, then dismisses it and tells the
     * user whether the video was saved.
     */
    public static void downloadFile(final String url, final Dialog dialog, final Context context) {
        // The show step is skipped when the caller already opened the dialog, and a null dialog
        // means there is no progress UI at all.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // This handler is bound to the main looper so the posted result runs on the UI thread,
        // where the dialog and toasts may be touched.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = saveToMovies(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (file != null) {
                            // Scanning adds the new file to the media store, so the gallery lists
                            // it without waiting for a later rescan.
                            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                            UIUtils.showToastCenter(context, UIUtils.getString(R.string.download_succeeded));
                        } else {
                            UIUtils.showToastCenter(context, UIUtils.getString(R.string.download_fail_retry_after));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The saved file, or null when the download failed.
     */
    private static File saveToMovies(String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        // The name carries the current time in milliseconds, so saves made in different
        // milliseconds write to different files.
        File file = new File(dir, "vellevel_" + System.currentTimeMillis() + ".mp4");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // An HTTP error or a missing body returns before the output file is opened, so nothing
            // is written to disk.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            LogUtils.e("VideoSave: " + e.getMessage());
            // After a network or I/O error this removes a partly written file, so no truncated
            // video stays in Movies. It does nothing if the file was never created.
            file.delete();
            return null;
        }
    }
}
