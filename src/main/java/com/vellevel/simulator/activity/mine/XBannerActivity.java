/*
 * Shows a list of image URLs, passed in the Intent, as a swipeable banner with a "current/total"
 * counter in the title. initView reads the extras (listImageData, pageType, position) and sets the
 * first counter text. initData wraps each URL in a BannerInfoUrlVo, sets up the banner at the
 * starting page, loads images through GlideLoadUtils, and updates the counter whenever a page is
 * selected.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.playervo.BannerInfoUrlVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 品牌展示 -轮播活动
 */
public class XBannerActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Dialog loadingDialog;

    LinearLayout ll_back;
    TextView tv_title, tv_bg_right_view;
    XBanner xbanner_view;
    private List<String> listImageData;
    /**
     * Read from the "pageType" extra; a value of 1 or more shows the right-hand text view.
     */
    private int pageType;
    /**
     * Zero-based starting page, taken from the "position" extra.
     */
    private int position = 0;
    /**
     * Total number of images, taken from the size of listImageData; it is the divisor in the title
     * counter.
     */
    private int countPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xbanner;
    }

    @Override
    public void initData() {
        // Each URL becomes a BannerInfoUrlVo with an empty second value; this needs listImageData
        // from initView.
        List<BannerInfoUrlVo> listData = new ArrayList<>();
        for (int i = 0; i < listImageData.size(); i++) {
            listData.add(new BannerInfoUrlVo(listImageData.get(i), ""));
        }

        // Auto-play and the page dots are off, so the title counter is the only position
        // indicator.
        xbanner_view.setAutoPlayAble(false);
        xbanner_view.setPointsIsVisible(false);
        xbanner_view.setBannerData(listData);
        // Opens on the page chosen by the caller rather than the first one.
        xbanner_view.setBannerCurrentItem(position);
        //加载广告图片
        xbanner_view.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object obj, View itemView, int position) {
                BannerInfoUrlVo model = (BannerInfoUrlVo) obj;
                ImageView iv_img_view = (ImageView) itemView;

                // CENTER_INSIDE scales an image down to fit the page without cropping and never
                // enlarges a smaller one.
                iv_img_view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideLoadUtils.getInstance().glideLoad(mContext, model.getBannerUrl(), iv_img_view);

            }
        });
        //添加页面切换监听器
        xbanner_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to one-based text; for example, page 0 of 4 images
                // shows "1/4".
                tv_title.setText((position + 1) + "/" + countPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    @Override
    public void initView() {
        mContext = XBannerActivity.this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_bg_right_view = findViewById(R.id.tv_bg_right_view);
        xbanner_view = findViewById(R.id.xbanner_view);
        ll_back.setOnClickListener(this);
        tv_bg_right_view.setOnClickListener(this);
        // The image list comes only from the Intent extra, and countPage is derived from its size
        // just below.
        listImageData = getIntent().getStringArrayListExtra("listImageData");

        pageType = getIntent().getIntExtra("pageType", 0);
        position = getIntent().getIntExtra("position", 0);
        countPage = listImageData.size();
        // Sets the first counter before any page change; for example, position 2 with 5 images
        // gives "3/5".
        tv_title.setText((position + 1) + "/" + countPage);
        if (pageType >= 1) {
            tv_bg_right_view.setVisibility(View.VISIBLE);
            tv_bg_right_view.setText(R.string.shart_item7);
        }

    }

    @Override
    public void onClick(View v) {
        // A click goes ahead only when UIUtils.isFastClick returns true; otherwise a toast is
        // shown, and only the back control is then handled.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


}
