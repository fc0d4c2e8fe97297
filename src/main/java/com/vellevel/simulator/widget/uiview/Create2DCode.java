package com.vellevel.simulator.widget.uiview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成与图片保存
 */
public class Create2DCode {

    /**
     * Encodes content as a black-on-white QR code of the given size. A non-null logo is drawn in
     * the middle at a fifth of the width.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content, such as Chinese text, encode correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps a quiet zone of one module instead of ZXing's default of four.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        // Row-major order: pixel (x, y) is at y * width + x, matching the stride passed to
        // setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo is square at a fifth of the width, e.g. 100px on a 500px code, and is
            // centred on both axes.
            int logoSize = width / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(scaled, (width - logoSize) / 2f, (height - logoSize) / 2f, null);
        }
        return bitmap;
    }

    /**
     * Draws the view as it is laid out now into a new bitmap; null if it has no size yet.
     */
    public static Bitmap getViewBitmap(View view) {
        // Before layout the size is 0, and createBitmap throws on a zero size, so null is returned
        // instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap to the phone's pictures as name.jpg and tells the user whether it worked.
     */
    public static boolean saveBitmap(Bitmap bitmap, String name) {
        // A null bitmap counts as a failure and still shows the failure toast.
        boolean saved = bitmap != null && insertToGallery(bitmap, name) != null;
        UIUtils.showToastSafe(saved ? "保存成功" : "保存失败");
        return saved;
    }

    /**
     * type 2 saves to the phone's pictures and returns the picture's uri; any other type writes
     * the app's own pictures folder (for sharing or publishing) and returns the file path. Returns
     * "" when it could not be saved. An empty name uses the current time.
     */
    public static String getSaveBitmap(Bitmap bitmap, String name, int type) {
        if (bitmap == null) {
            return "";
        }
        if (type == 2) {
            Uri uri = insertToGallery(bitmap, name);
            return uri != null ? uri.toString() : "";
        }
        // Writes to the app's own external pictures folder. An existing file with the same name is
        // overwritten.
        File dir = KApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName(name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String fileName(String name) {
        // A null or empty name falls back to the current milliseconds. ".jpg" is always appended,
        // so pass the name without an extension.
        return (TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name) + ".jpg";
    }

    private static Uri insertToGallery(Bitmap bitmap, String name) {
        ContentResolver resolver = KApp.getInstance().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName(name));
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10. Older versions use MediaStore's default
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the entry could not be created; callers treat null as not
        // saved.
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the entry so a failed write leaves no empty picture in the gallery.
            resolver.delete(uri, null, null);
            return null;
        }
    }
}
