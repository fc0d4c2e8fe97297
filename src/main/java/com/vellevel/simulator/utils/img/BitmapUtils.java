/*
 * Static helpers that shrink, resample and re-encode Android bitmaps. Decoding from a path or a
 * resource runs in two passes: a bounds-only decode fills outWidth and outHeight, a sample size is
 * worked out from them, and a second decode reads the pixels at that reduced size. getDecordeImage
 * then passes its result to compressImage, which re-encodes it as WEBP at falling quality and
 * decodes the bytes back into a bitmap. No state is kept between calls.
 */
package com.vellevel.simulator.utils.img;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect on the bytes; the
     * whole encoded image is held in memory.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Compares the decoded bounds with the requested size and returns the smaller of the two
     * rounded ratios. For example, a 2000x1000 source with reqWidth 500 and reqHeight 400 gives
     * heightRatio round(2.5) = 3 and widthRatio 4, so 3 is returned; a source inside the bounds
     * returns 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqHeight) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Scales both axes by one factor, the smaller of maxWidth/width and maxHeight/height, so the
     * result fits the box with its aspect ratio kept. A 1000x500 source with a 500x500 box gives
     * factors 0.5 and 1.0, picks 0.5 and returns 500x250. A source already inside the box is
     * returned as the same instance.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double maxWidth, double maxHeight) {

        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();

        if (originalWidth <= maxWidth && originalHeight <= maxHeight) {
            return bitmap;
        }

        float scale1 = (float) maxWidth / originalWidth;
        float scale2 = (float) maxHeight / originalHeight;
        float scale = scale1 > scale2 ? scale2 : scale1;

        Log.d("BitmapUtils", "before[" + originalWidth + ", " + originalHeight + "] max[" + maxWidth + ", " + maxHeight + "] scale:" + scale);

        Matrix matrix = new Matrix();
        // 默认按比例缩放
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(bitmap, 0, 0, (int) originalWidth, (int) originalHeight, matrix, true);
    }

    /**
     * Scales each axis separately, so the aspect ratio is not kept. The longer side goes to
     * maxWidth and the shorter to maxHeight, so a portrait or square source comes out maxHeight
     * wide and maxWidth high.
     */
    public static Bitmap compressBitmap1(Bitmap bitmap, double maxWidth, double maxHeight) {

        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        float scaleX;
        float scaleY;
        // A 600x800 portrait with maxWidth 400 and maxHeight 300 gets scaleX 300/600 = 0.5 and
        // scaleY 400/800 = 0.5, giving 300x400.
        if (originalWidth > originalHeight) {
            scaleX = (float) maxWidth / originalWidth;
            scaleY = (float) maxHeight / originalHeight;
        } else {
            scaleX = (float) maxHeight / originalWidth;
            scaleY = (float) maxWidth / originalHeight;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        return Bitmap.createBitmap(bitmap, 0, 0, (int) originalWidth, (int) originalHeight, matrix, true);
    }

    /**
     * Returns null for a null input; otherwise the result is a new bitmap decoded from the final
     * encoded bytes, not the input object.
     */
    public static Bitmap compressImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp != null) {
            bmp.compress(Bitmap.CompressFormat.WEBP, 100, baos);
            int quality = 100;
            // The loop runs while the encoded size exceeds 50 KB. Each pass lowers the quality
            // by 10 and re-encodes with it, stopping once the quality reaches 0.
            while (baos.toByteArray().length / 1024 > 50 && quality > 0) {
                baos.reset(); // 重置baos即清空baos    
                quality = quality - 10;
                bmp.compress(Bitmap.CompressFormat.WEBP, quality, baos);
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            return BitmapFactory.decodeStream(isBm);
        }
        return null;
    }

    /**
     * minLength is passed as the required width and maxLength as the required height of
     * calculateSampleSize. The same Options object is reused, so inJustDecodeBounds must be set
     * back to false before the second decode, or that decode would again return no pixels.
     */
    public static Bitmap decodeSampleBitmapFromFilePath(String path, int minLength, int maxLength) {

        {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateSampleSize(options, minLength, maxLength);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }

    /**
     * Same two-pass decode as the file version, reading a drawable resource by id instead of a
     * path.
     */
    public static Bitmap decodeSampleBitmapFromResource(Resources res, int resId, int minLength, int maxLength) {
        {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);
            options.inSampleSize = calculateSampleSize(options, minLength, maxLength);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, options);
        }
    }

    /**
     * 獲取壓縮後的Bitmap
     */
    public static Bitmap getDecordeImage(Context mContext, String path) {
        // Returns null for a null path or a file that does not exist, before any decoding.
        if (path == null) {
            return null;
        }
        File tempFile = new File(path);
        if (!tempFile.exists()) {
            return null;
        }
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this decode returns no bitmap; only op.outWidth and
        // op.outHeight are filled.
        Bitmap bmp = BitmapFactory.decodeFile(path, op); // 获取尺寸信息
        op.inJustDecodeBounds = false;
        // get bmp size
        int miniWidth = 480;
        int miniHeight = 800;
        // Only a landscape source wider than 480 gets a width ratio, and only a portrait source
        // taller than 800 a height ratio; a square source keeps both at 1. A 1920x1080 image gives
        // wRatio (int)(1920/480) = 4 and hRatio 1, so it is decoded at sample size 4.
        int wRatio = op.outWidth > op.outHeight && op.outWidth > miniWidth ? (int) (op.outWidth / (float) miniWidth) : 1;
        int hRatio = op.outWidth < op.outHeight && op.outHeight > miniHeight ? (int) (op.outHeight / (float) miniHeight) : 1;

        op.inSampleSize = wRatio > hRatio ? wRatio : hRatio;
        if (op.inSampleSize <= 0)
            op.inSampleSize = 1;
        //开始压缩
        bmp = BitmapFactory.decodeFile(path, op);
        // If the file can't be decoded, bmp is null here and compressImage returns null.
        return compressImage(bmp);
    }

    /**
     * ThumbnailUtils.extractThumbnail scales and center-crops to exactly width by height, so a
     * source with another aspect ratio loses its edges.
     */
    public static Bitmap getThumbnail(Bitmap bitmap, int width, int height) {

        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * 獲取Bitmap后的缩略图
     */
    public static InputStream getThumbnailImage(Context mContext, String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(path, op); // 获取尺寸信息
        op.inJustDecodeBounds = false;
        // get bmp size
        int miniWidth = 240;
        int miniHeight = 400;
        // Same rule with the smaller 240x400 bounds: a 1080x1920 portrait gives hRatio
        // (int)(1920/400.0) = 4, the fraction being dropped.
        int wRatio = op.outWidth > op.outHeight && op.outWidth > miniWidth ? (int) (op.outWidth / (float) miniWidth) : 1;
        int hRatio = op.outWidth < op.outHeight && op.outHeight > miniHeight ? (int) (op.outHeight / (float) miniHeight) : 1;

        op.inSampleSize = wRatio > hRatio ? wRatio : hRatio;
        if (op.inSampleSize <= 0)
            op.inSampleSize = 1;
        //开始压缩
        bmp = BitmapFactory.decodeFile(path, op);
        // Re-encodes the sampled bitmap as PNG and returns it as an in-memory stream, so the
        // caller gets encoded bytes rather than a bitmap.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
