/*
 * Wraps common Glide image loads with the app's placeholder, fallback and error drawables. Callers
 * reach one shared instance through getInstance, created on first use by the holder class, while
 * the static methods need no instance. Most view-loading methods first check for a null context, a
 * destroyed activity or a detached fragment and skip the load, usually with a log line, when the
 * check fails. Override sizes are read from the view at call time, and results reach the view
 * either through Glide's own target or through custom targets that apply their own sizing.
 */
package com.vellevel.simulator.utils.img;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.CornerTransform;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;

/**
 * des:Glide加載圖片工具類
 */
public class GlideLoadUtils {
    /**
     * Instance field used only as the log tag in the failure messages.
     */
    private String TAG = "GlideLoadUtils";

    /**
     * The JVM initialises this holder, and so creates the single instance, only when getInstance
     * first touches it; class initialisation runs once even under concurrent calls.
     */
    private static class InstanceHolder {
        private static final GlideLoadUtils instance = new GlideLoadUtils();

        static GlideLoadUtils getInstance2() {
            return instance;
        }
    }

    public static GlideLoadUtils getInstance() {
        return InstanceHolder.getInstance2();
    }

    /**
     * 加載圖片
     */
    public void glideLoad(Context context, String url, ImageView imageView) {
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.with(context).
                    load(url).apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * 加載圖片
     */
    public void glideLoads(Context context, String url, ImageView imageView) {
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.with(context).
                    load(url).apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * 加載圓角圖片(圓角大小)
     */
    public void glideLoadAR(Context context, String url, ImageView imageView, int radius) {
        // The radius is given in dp and converted to pixels with UIUtils.dip2px before it reaches
        // the transform; setExceptCorner is passed false for all four corners.
        if (context != null) {
            CornerTransform transformation = new CornerTransform(context, UIUtils.dip2px(radius));
            transformation.setExceptCorner(false, false, false, false);
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg)
                    .transform(transformation)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * Same as glideLoad but with the face icon as placeholder, fallback and error image.
     */
    public void glideLoadFace(Context context, String url, ImageView imageView) {
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.mipmap.icon_face)
                    .fallback(R.mipmap.icon_face)
                    .error(R.mipmap.icon_face);
            Glide.with(context).
                    load(url).apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,context is null");
        }
    }

    public void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // With a null context nothing is loaded and nothing is logged.
        if (context != null) {
            //请求选项
            BaseRequestOptions<?> requestOptions = RequestOptions.frameOf(frameTimeMicros);
            //自定义变换
            requestOptions.transform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }

                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                    // getBytes with a charset name declares UnsupportedEncodingException, so the
                    // call is wrapped; a failure only prints the stack trace and leaves this part
                    // out of the key.
                    try {
                        messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Glide.with(context).
                    load(uri).apply(requestOptions).into(imageView);
        }
    }

    /**
     * The isDestroyed check needs API 17, hence the target annotation; Glide throws when a load is
     * started for a destroyed activity, so the check turns that case into a log line.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoad(Activity context, String url, ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoads(Activity context, String url, ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.
                    with(context)
                    .load(url)
                    .apply(options).
                    into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * A fragment whose getActivity() is null is not attached and Glide.with(fragment) cannot start
     * a load for it, so such a call is logged and skipped.
     */
    public void glideLoad(Fragment fragment, String url, ImageView imageView) {
        if (fragment != null && fragment.getActivity() != null) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * Same guard and request as the AndroidX Fragment version of glideLoad.
     */
    public void glideLoads(Fragment fragment, String url, ImageView imageView) {
        if (fragment != null && fragment.getActivity() != null) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.
                    with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * Same guard and request for the framework Fragment class rather than the AndroidX one.
     */
    public void glideLoad(android.app.Fragment fragment, String url, ImageView imageView) {
        if (fragment != null && fragment.getActivity() != null) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }

    /**
     * Same guard and request as the framework Fragment version of glideLoad.
     */
    public void glideLoads(android.app.Fragment fragment, String url, ImageView imageView) {
        if (fragment != null && fragment.getActivity() != null) {
            RequestOptions options = new RequestOptions()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.drawable.imageview_bg)
                    .fallback(R.drawable.imageview_bg)
                    .error(R.drawable.imageview_bg);
            Glide.
                    with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtils.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }

    /**
     * Loads at the target's default size and, once ready, sets the view's layout width from the
     * image's proportions; the view's height is left as it is. The parameters come as maxLength
     * then minLength. The error-only options are applied as defaults to the activity's request
     * manager, so they also reach later loads made through it.
     */
    public void glideLoadsBitmap(Activity activity, final String thumbPath, final int maxLength, final int minLength, final ImageView image_photo) {
        RequestOptions options = new RequestOptions().error(R.drawable.imageview_bg);
        Glide.with(activity)
                .applyDefaultRequestOptions(options)
                .load(thumbPath)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable1, @Nullable Transition<? super Drawable> transition) {
                        if (drawable1 != null) {
                            // The size is taken from the drawable's intrinsic dimensions, so any
                            // drawable type works here.
                            int drawableWidth = drawable1.getIntrinsicWidth();
                            int drawableHeight = drawable1.getIntrinsicHeight();
                            int height;
                            // A portrait image gets minLength scaled by its height-to-width ratio,
                            // capped at maxLength; landscape or square gets maxLength. With
                            // minLength 200 and maxLength 400, a 600x900 image gives 200/600*900 =
                            // 300, while 300x600 gives 400 and hits the cap.
                            if (drawableWidth < drawableHeight) {
                                height = (int) ((float) minLength / drawableWidth * drawableHeight);
                                if (height >= maxLength) {
                                    height = maxLength;
                                }
                            } else {
                                height = maxLength;
                            }
                            // The computed value becomes the view's layout width, so the view
                            // needs layout params already, from a parent or set earlier.
                            ViewGroup.LayoutParams lp = image_photo.getLayoutParams();
                            lp.width = height;
                            image_photo.setLayoutParams(lp);
                            image_photo.setImageDrawable(drawable1);
                        }
                    }
                });
    }

    /**
     * Loads a rounded-corner bitmap, with the radius given in dp, and first shows a 40% size
     * thumbnail. The bitmap is set directly on the view from a custom view target.
     */
    public static void glideLoadBitmapAR(Context context, String path, final ImageView imageView, int value) {
        CornerTransform transformation = new CornerTransform(context, UIUtils.dip2px(value));
        transformation.setExceptCorner(false, false, false, false);
        // override(SIZE_ORIGINAL) decodes at the source's own pixel size instead of the view's
        // size; the thumbnail result is shown first and replaced when the full request finishes.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap().load(path)
                .override(Target.SIZE_ORIGINAL)
                .thumbnail(0.4f)
                .transform(transformation);
        requestBuilder.into(
                new CustomViewTarget<ImageView, Bitmap>(imageView) {

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }

                    // A failed load leaves the view as it was; no error image is shown.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Same rounded, full-size load with a 40% thumbnail as glideLoadBitmapAR, but it requests a
     * Drawable and sets it with setImageDrawable.
     */
    public static void glideLoadDrawableAR(Context context, String path, final ImageView imageView, int value) {
        CornerTransform transformation = new CornerTransform(context, UIUtils.dip2px(value));
        transformation.setExceptCorner(false, false, false, false);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(path)
                .override(Target.SIZE_ORIGINAL)
                .thumbnail(0.4f)
                .transform(transformation);
        requestBuilder.into(
                new CustomViewTarget<ImageView, Drawable>(imageView) {

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Scales and center-crops to exactly width by height via ThumbnailUtils, the same as
     * BitmapUtils.getThumbnail.
     */
    public static Bitmap getThumbnail(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }
}
