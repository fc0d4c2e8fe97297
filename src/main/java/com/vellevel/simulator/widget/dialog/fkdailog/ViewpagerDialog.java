/*
 * Turns the list of feedback image beans into one ImageView page per image and loads each picture
 * through GlideLoadUtils. The pages go into a ViewPager, which becomes the whole content of a
 * black full-screen dialog. The constructor does not show the dialog, and every page dismisses it
 * when tapped.
 */
package com.vellevel.simulator.widget.dialog.fkdailog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.commonvo.FeedbackImgBean;
import com.vellevel.simulator.utils.img.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the picked feedback images; the "add image" tile is left out. Tapping an
 * image closes it. The caller calls show().
 */
public class ViewpagerDialog extends Dialog {
    /**
     * Marker URL of the add-image tile; a bean carrying it, or a null URL, gets no page.
     */
    private String addImgFlag = "addImgFlag";
    private Activity mActivity;
    private ViewPager viewPager;

    public ViewpagerDialog(@NonNull Activity activity, List<FeedbackImgBean> listImg) {
        super(activity, R.style.loading_dialog);
        this.mActivity = activity;
        List<View> views = new ArrayList<>();
        for (FeedbackImgBean bean : listImg) {
            // If the list holds only the add tile, views stays empty and the pager opens with no
            // pages; listImg itself must not be null, or the loop throws.
            if (bean.getImageUrl() == null || bean.getImageUrl().equals(addImgFlag)) {
                continue;
            }
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            GlideLoadUtils.getInstance().glideLoad(activity, bean.getImageUrl(), imageView);
            views.add(imageView);
        }
        viewPager = new ViewPager(activity);
        viewPager.setAdapter(new NoticePagerAdapter(views));
        // The true flag makes the pager reverse the order in which it draws its pages while
        // NoticePagerTransformer moves them.
        viewPager.setPageTransformer(true, new NoticePagerTransformer());
        setContentView(viewPager);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
    }
}
