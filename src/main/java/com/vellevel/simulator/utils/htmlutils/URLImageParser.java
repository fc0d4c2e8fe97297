package com.vellevel.simulator.utils.htmlutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of Html.fromHtml text with Glide. Each image starts empty and is drawn at its
 * own size, shrunk to the TextView's width if wider; the text is set again once it arrives so the
 * TextView lays out with it.
 */
public class URLImageParser implements Html.ImageGetter {
    protected final TextView textView;
    protected final Context context;

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned at once with empty bounds, so the text first lays out with no room for the
        // image.
        final URLDrawable urlDrawable = new URLDrawable();
        // When context is an Activity, loads still running when it is destroyed are cancelled and
        // those images stay empty.
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                int[] size = getImageSize(bitmap.getWidth(), bitmap.getHeight());
                drawable.setBounds(0, 0, size[0], size[1]);
                // Both need bounds: the TextView sizes the span from urlDrawable, while the inner
                // drawable is the one painted.
                urlDrawable.setBounds(0, 0, size[0], size[1]);
                urlDrawable.drawable = drawable;
                // Setting the same text again makes the TextView lay out with the new bounds; the
                // spans keep this URLDrawable, so images are not fetched again.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * Width and height to draw an image of the given size at.
     */
    protected int[] getImageSize(int width, int height) {
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxWidth > 0 && width > maxWidth) {
            // Example: a 1600x900 image in an 800 px wide area becomes 800x450. Before layout
            // maxWidth is 0 or less and every image keeps its own size.
            return new int[]{maxWidth, height * maxWidth / width};
        }
        return new int[]{width, height};
    }

    /**
     * Stands in the text for an image until it is loaded.
     */
    static class URLDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the bitmap arrives, so the placeholder stays invisible.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
