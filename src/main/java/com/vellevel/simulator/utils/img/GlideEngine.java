/*
 * Glide-backed image loader handed to the EasyPhotos picker through its ImageEngine interface. One
 * instance is created lazily by getInstance with double-checked locking and then reused; it holds
 * no other state.
 */
package com.vellevel.simulator.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * @describe 使用Glide实现的图片加载器
 */

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * 获取单例
     *
     * @return GlideEngine
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Loads as a bitmap, so an animated GIF shows a single still frame.
     */
    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri url, @NonNull ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri url, @NonNull ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    /**
     * The same bitmap request as the two GIF methods.
     */
    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri url, @NonNull ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    /**
     * submit(maxWidth, maxHeight).get() blocks the calling thread until the bitmap is loaded at
     * that size and rethrows load failures, so it has to run off the main thread.
     */
    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri url, int maxWidth, int maxHeight) throws Exception {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(maxWidth, maxHeight)
                .get();
    }
}
