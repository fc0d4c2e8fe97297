/*
 * Loads each selected image path into a cell through GlideLoadUtils, and provides a static helper
 * that stamps one bitmap onto a copy of another.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicPublishImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    private List<String> listData;

    public DynamicPublishImgAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.listData = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        ImageView ivIcon = holder.getView(R.id.iv_image);
        GlideLoadUtils.getInstance().glideLoad(mContext, path, ivIcon);
    }

    /**
     * Copies src into a mutable bitmap with the same config, draws mark with its top-left corner
     * at (x, y), and returns the copy, leaving src unchanged. For example, x=10 and y=20 place the
     * mark 10 pixels right and 20 pixels down.
     */
    public static Bitmap addImageWatermark(Bitmap src, Bitmap mark, int x, int y) {
        // 载入源图片并图源副本上绘图.
        Bitmap bm = src.copy(src.getConfig(), true);
        Canvas cv = new Canvas(bm);
        //绘制水印图片
        cv.drawBitmap(mark, x, y, null);
        return bm;
    }
}
