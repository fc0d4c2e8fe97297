package com.vellevel.simulator.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;

/**
 * Screen sizes and the conversion from the 375-wide design to the screen. screenWidth and
 * screenHeight are the display size in pixels.
 */
public class ScreenUtils {
    /**
     * Width of the design the layouts are measured in.
     */
    private static final int DESIGN_WIDTH = 375;

    /**
     * These are read once when the class loads and do not follow rotation, unlike
     * getScreenWidth().
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * A design length (out of 375) in screen pixels.
     */
    public static int getViewWidth(int designValue) {
        // Multiplying before dividing loses only the remainder. For example, a 1080 px screen and
        // 100 give 288.
        return screenWidth * designValue / DESIGN_WIDTH;
    }

    /**
     * Screen pixels back to a design length (out of 375).
     */
    public static int getViewWidthDp(int px) {
        return px * DESIGN_WIDTH / screenWidth;
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * A frame of the video at videoPath scaled to width x height; kind is a
     * MediaStore.Images.Thumbnails kind. Null when the video gives no frame.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT recycles the full frame, so only the returned bitmap may be used.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
