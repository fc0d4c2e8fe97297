package com.vellevel.simulator.utils.htmlutils;

import android.content.Context;
import android.widget.TextView;

/**
 * Image loader for article text: every image is drawn across the whole width of the TextView
 * (the screen width until it is laid out), keeping its aspect ratio.
 */
public class URLArticleImageParser extends URLImageParser {

    public URLArticleImageParser(TextView textView, Context context) {
        super(textView, context);
    }

    @Override
    protected int[] getImageSize(int width, int height) {
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        // Scales up as well as down: a 400x300 image in a 1080 px wide area becomes 1080x810.
        return new int[]{maxWidth, height * maxWidth / width};
    }
}
