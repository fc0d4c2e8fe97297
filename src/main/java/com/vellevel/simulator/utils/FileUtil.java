package com.vellevel.simulator.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.vellevel.simulator.base.KApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files kept in the app's external files folders ("image", "sound", "video", "file", ...).
 */
public class FileUtil {

    /**
     * new File(null) throws, so a null path returns false here instead.
     */
    public static boolean fileIsExists(String path) {
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The folder for one kind of file, created if needed, with a trailing "/" so a file name can
     * be appended.
     */
    public static String getFilePath(String type) {
        // getExternalFilesDir is null when shared storage is unavailable. The internal files
        // folder then takes the same subfolder name.
        File dir = KApp.getInstance().getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(KApp.getInstance().getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The file path of a picked file: the path of a file Uri, the media store's path of a content
     * Uri, or the Uri text when the store has none.
     */
    public static String getPathFromUri(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The media store may have no DATA value for a content Uri. The Uri text returned then is
        // not a file path and must be treated as a Uri.
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = KApp.getInstance().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // A failed query is only logged, and the Uri text fallback follows.
            LogUtils.e("getPathFromUri: " + e.getMessage());
        }
        return path != null ? path : uri.toString();
    }

    /**
     * Writes the bitmap as a JPEG into the "image" folder and returns its path, or "" when it
     * cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The name is the current milliseconds. Quality 100 gives the largest JPEG.
        File file = new File(getFilePath("image") + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("saveBitmap: " + e.getMessage());
            return "";
        }
    }
}
