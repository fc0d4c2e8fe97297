/*
 * Binds answer entries of a dynamic feed. Each row shows the author's head image and name, an
 * optional signature, the time, a pinned tag, the question and classification taken from the
 * attached ask, any media, and a like count coloured by whether it was liked. Media show either as
 * one image sized from its width and height or as a three-column grid backed by a nested
 * NewestDynamicImgInfoAdapter whose clicks open DynamicPublishImgDetailsActivity. The view fields
 * are overwritten on every bind, so they only hold the row currently being bound.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.adapter.uicommunity.NewestDynamicImgInfoAdapter;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态回答列表
 */
public class DynamicAnswersAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {
    private Context mContext;

    public DynamicAnswersAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    private RelativeLayout rl_dynamic_img;
    private RecyclerView rlv_dynamic_img;
    private ImageView iv_dynamic_img;
    /**
     * imgInfoAdapter and topicLayout are replaced each time imageInfoAdapter runs, so every grid
     * gets its own adapter and layout manager.
     */
    private NewestDynamicImgInfoAdapter imgInfoAdapter;
    private GridLayoutManager topicLayout;

    //图片附加信息
    private void imageInfoAdapter(RecyclerView recyclerView, final List<String> listImageData) {
        // The grid has three columns and vertical scrolling disabled, so it does not scroll inside
        // the outer list. A click on any cell opens DynamicPublishImgDetailsActivity with pageType
        // 0 and the whole media list.
        topicLayout = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(topicLayout);
        imgInfoAdapter = new NewestDynamicImgInfoAdapter(R.layout.adapter_newest_dynamic_img_info_item, listImageData, mContext);
        imgInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//放大图像
                Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                intent.putExtra("pageType", 0);
                // The cast requires the media list to be an ArrayList. The list is passed whole,
                // and the clicked position is not sent.
                intent.putStringArrayListExtra("listImageData", (ArrayList<String>) listImageData);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(imgInfoAdapter);

    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailsVo item) {
        // These child views report clicks to the adapter's child-click listener; iv_dynamic_img is
        // registered later, and only in the single-image case.
        helper.addOnClickListener(R.id.iv_share_menu);
        helper.addOnClickListener(R.id.tv_answer);
        helper.addOnClickListener(R.id.rl_also_ask);
        helper.addOnClickListener(R.id.iv_user_icon);
        helper.addOnClickListener(R.id.iv_atfh);


        TextView tv_top_flag = helper.getView(R.id.tv_top_flag);
        // The tag is hidden first and shown only when hasTop is positive, so a recycled row drops
        // a previous item's pinned tag.
        tv_top_flag.setVisibility(View.GONE);
        if (item.getHasTop() > 0) {
            tv_top_flag.setVisibility(View.VISIBLE);
        }


        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        // The default face is set before any load, so a row with no head image shows it rather
        // than a recycled picture.
        iv_user_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        if (!TextUtils.isEmpty(item.getHandImg())) {//头像
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), iv_user_icon);
        }
        helper.setText(R.id.tv_user_name, item.getNickname());//用戶名称

        TextView tv_title = helper.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(item.getSignature())) {//签名
            tv_title.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getSignature());
        } else {
            tv_title.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, item.getTime());//时间

        TextView tv_title_flag = helper.getView(R.id.tv_title_flag);
        //话题指向,提问者的标签名称
        tv_title_flag.setVisibility(View.GONE);
        // When the ask is missing, the question text is cleared. When it is present, the
        // classification tag shows only if its name is non-empty.
        if (item.getAskVo() != null) {
            if (!TextUtils.isEmpty(item.getAskVo().getClassifyName())) {
                tv_title_flag.setVisibility(View.VISIBLE);
                tv_title_flag.setText(item.getAskVo().getClassifyName());
            }
            if (!TextUtils.isEmpty(item.getAskVo().getAskContent())) {
                helper.setText(R.id.tv_question, item.getAskVo().getAskContent());
            }
        } else {
            helper.setText(R.id.tv_question, "");
        }

        rl_dynamic_img = helper.getView(R.id.rl_dynamic_img);
        rlv_dynamic_img = helper.getView(R.id.rlv_dynamic_img);
        iv_dynamic_img = helper.getView(R.id.iv_dynamic_img);

        rl_dynamic_img.setVisibility(View.GONE);
        // A null or empty media list hides the whole media area.
        if (item.getMedias() != null && item.getMedias().size() > 0) {//图片列表集合
            rl_dynamic_img.setVisibility(View.VISIBLE);
            // The single-image layout is used only for exactly one media item with positive width
            // and height; otherwise, even a single item goes to the grid.
            if (item.getMedias().size() == 1 && item.getVideoWidth() > 0 && item.getVideoHeight() > 0) {
                iv_dynamic_img.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.iv_dynamic_img);
                rlv_dynamic_img.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = null;
                // For a landscape image the height is capped at screenWidth*194/375 and the width
                // follows the aspect ratio k. On a 1080-pixel screen the cap is 558, so a
                // 1920x1080 image gives k≈1.78 and a 993x558 view. Images below the cap keep their
                // own height, with a width of height*k.
                if (item.getVideoWidth() > item.getVideoHeight()) {//横向图片
                    Double k = item.getVideoWidth() / Double.valueOf(item.getVideoHeight());
                    if (item.getVideoHeight() > ScreenUtils.screenWidth * 194 / 375) {
                        params = new RelativeLayout.LayoutParams(
                                (int) (ScreenUtils.screenWidth * 194 * k / 375.0),
                                ScreenUtils.screenWidth * 194 / 375);//手机屏幕宽度乘以适配ui的高度/适配ui的总宽

                    } else {
                        params = new RelativeLayout.LayoutParams(
                                (int) (item.getVideoHeight() * k),
                                item.getVideoHeight());
                    }
                } else {//纵向图片
                    // A portrait or square image gets a fixed width of screenWidth*194/375 and a
                    // height capped at screenWidth*345/375. On a 1080-pixel screen, a 720x1280
                    // image becomes 558x993, while a 500-pixel-tall image keeps its 500 height.
                    if (item.getVideoHeight() > ScreenUtils.screenWidth * 345 / 375) {
                        params = new RelativeLayout.LayoutParams(
                                ScreenUtils.screenWidth * 194 / 375,
                                ScreenUtils.screenWidth * 345 / 375);

                    } else {
                        params = new RelativeLayout.LayoutParams(
                                ScreenUtils.screenWidth * 194 / 375,
                                item.getVideoHeight());
                    }
                }
                iv_dynamic_img.setLayoutParams(params);
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getMedias().get(0), iv_dynamic_img);
            } else {
                iv_dynamic_img.setVisibility(View.GONE);
                rlv_dynamic_img.setVisibility(View.VISIBLE);
                // A fresh grid adapter is built for this row on every bind.
                imageInfoAdapter(rlv_dynamic_img, item.getMedias());
            }
        }

        TextView tv_also_ask_count = helper.getView(R.id.tv_also_ask_count);
        // The count always carries a leading plus sign, e.g. "+3".
        helper.setText(R.id.tv_also_ask_count, "+" + item.getLikeCount());// 喜欢数量
        // A hasLiked value of 0 selects the scan_item colour; any other value selects
        // text_color27.
        if (item.getHasLiked() == 0) {// 喜欢数量字体设置
            tv_also_ask_count.setTextColor(mContext.getResources().getColor(R.color.scan_item));
        } else {
            tv_also_ask_count.setTextColor(mContext.getResources().getColor(R.color.text_color27));
        }
    }
}
