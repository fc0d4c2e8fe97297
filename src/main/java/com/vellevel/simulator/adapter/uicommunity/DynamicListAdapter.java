/*
 * Binds each feed post row in a RecyclerView: avatar, like state, name, signature, foldable text,
 * location, an image block or a video cover, topic tags, counts, an optional link preview and an
 * optional venue card. convert runs once per bound row. It first resets the visibility of each
 * optional block, because holders are reused and would otherwise keep the previous post's views.
 * Folding state is kept on each DynamicDetailsVo through checkFlag, and a tap on the fold label
 * flips it and rebinds the whole list. Image grids and topic tags each get a nested adapter built
 * by a private helper, and taps are reported through addOnClickListener ids.
 */
package com.vellevel.simulator.adapter.uicommunity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.uitopic.TopicDetailsActivity;
import com.vellevel.simulator.adapter.uidynamic.DynamicTopicFlagAdapter;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.utils.DocumentUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {
    private Context mContext;
    private StringBuffer SBStr;
    private SpannableStringBuilder builder;
    private DynamicTopicFlagAdapter topicFlagAdapter;
    private LinearLayoutManager titleMnager;
    /**
     * These view references are looked up again in every convert call and only point at the row
     * currently being bound.
     */
    private ImageView iv_link_img, iv_link_default;
    private TextView tv_link_title, tv_hint_text;
    private RelativeLayout rl_dynamic_img,rl_link_view;
    private RecyclerView rlv_dynamic_img;
    private ImageView iv_dynamic_img;
    private FrameLayout rl_video_view;
    private NewestDynamicImgInfoAdapter imgInfoAdapter;
    private GridLayoutManager topicLayout;
    private LinearLayout.LayoutParams videoParams;
    /**
     * Text longer than this many characters is folded; a 100-character post shows its first 83
     * characters, then "..." and the expand label.
     */
    private int subLength = 83;//显示最大字符数

    public DynamicListAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        // Height is 200/375 of the screen width and the side and top margins 15/375; on a
        // 1080-pixel-wide screen that is 576 pixels high with 43-pixel margins.
        videoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(mContext) * 200 / 375);
        videoParams.setMargins(ScreenUtils.getScreenWidth(mContext) * 15 / 375, ScreenUtils.getScreenWidth(mContext) * 15 / 375, ScreenUtils.getScreenWidth(mContext) * 15 / 375, 0);
    }

    // 设置text 文字不同颜色
    private SpannableString getNoAuthor(String numberStr) {
        // The span covers the whole string; INCLUSIVE_EXCLUSIVE means text inserted at its start
        // would take the color but text added at its end would not.
        SpannableString ss = new SpannableString(numberStr);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20));
        ss.setSpan(span, 0, numberStr.length(), android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    private void imageInfoAdapter(RecyclerView rlv_img, final List<String> list) {
        // Three-column grid with vertical scrolling turned off, so the nested grid does not scroll
        // on its own inside the feed row.
        topicLayout = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };

        rlv_img.setLayoutManager(topicLayout);
        imgInfoAdapter = new NewestDynamicImgInfoAdapter(R.layout.adapter_newest_dynamic_img_info_item, list, mContext);
        imgInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped cell opens the image detail screen with pageType 0 and this post's
                // whole image list; the cast needs the list to be an ArrayList at run time or it
                // throws ClassCastException.
                Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                intent.putExtra("pageType", 0);
                intent.putStringArrayListExtra("listImageData", (ArrayList<String>) list);
                mContext.startActivity(intent);
            }
        });
        rlv_img.setAdapter(imgInfoAdapter);
    }


    /** Topic 数据源转换 */
    private void initTopicAdapter(RecyclerView topicRecy, final List<String> topic,final List<Integer> topicId,final long userId) {
        // A null or empty topic list does nothing, leaving the view hidden as convert set it
        // before the call.
        if (topic != null && topic.size() > 0) {
            topicRecy.setVisibility(View.VISIBLE);
            // A new adapter and horizontal manager are made on every bind, so the tags lie in one
            // sideways-scrolling row.
            topicFlagAdapter = new DynamicTopicFlagAdapter(R.layout.dynamic_flag_type_view, topic, mContext);
            titleMnager = new LinearLayoutManager(mContext);
            titleMnager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicRecy.setLayoutManager(titleMnager);
            topicRecy.setAdapter(topicFlagAdapter);
            topicFlagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // topicId is read at the tapped position, so it must hold one id per topic in
                    // the same order; a shorter list throws IndexOutOfBoundsException.
                    LogUtils.e("topicId:m   " + topicId.get(position));
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("userId",userId);
                    intent.putExtra("topicId", topicId.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailsVo item) {
        //  item点击事件  点攒 评论 艾特 转发 头像 链接 九宫格图片
        helper.addOnClickListener(R.id.iv_like_state);
        // These ids go to the child click listener the caller sets on this adapter; the single
        // image, video frame and ticket ids are added further down, only when those blocks are
        // shown.
        helper.addOnClickListener(R.id.iv_share_menu);
        helper.addOnClickListener(R.id.ll_comment_view);
        helper.addOnClickListener(R.id.iv_user_icon);
        helper.addOnClickListener(R.id.rl_link_view);
        helper.addOnClickListener(R.id.rlv_dynamic_img);

        // 1 头像
        ImageView icon = helper.getView(R.id.iv_user_icon);
        // The default face is set first so a reused row does not keep the last user's avatar when
        // this post has no handImg.
        icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), icon);
        }
        ImageView ivLikeState = helper.getView(R.id.iv_like_state);
        // Any value other than 0 counts as liked.
        if (item.getHasLiked() == 0) {//  0未点攒  1已点赞
            ivLikeState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
        } else {
            ivLikeState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
        }

        // 2 用户名
        helper.setText(R.id.tv_user_name, item.getNickname());
        // 3 个性签名
        if (!TextUtils.isEmpty(item.getSignature())) {
            helper.setText(R.id.tv_title, item.getSignature());
        } else {
            // Cleared explicitly so a reused row does not show another user's signature.
            helper.setText(R.id.tv_title, "");
        }
        /*  博客内容 */
        TextView tv_dynamic_info = helper.getView(R.id.tv_dynamic_info);
        // Text is cleared and hidden first; it is shown again only when the post has text content.
        tv_dynamic_info.setText("");
        tv_dynamic_info.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getTextContent())) {
            tv_dynamic_info.setVisibility(View.VISIBLE);
            // Only text over subLength characters gets a fold label; shorter text is set plainly
            // in the else branch.
            if (item.getTextContent().length() > subLength) { // SpanableStringBuilder改造后的  富文本
                builder = new SpannableStringBuilder();
                // checkFlag false means folded: the text is cut to subLength characters followed
                // by "..." and the expand label.
                if (!item.isCheckFlag()) {
                    SBStr = new StringBuffer();
                    SBStr.append(item.getTextContent().substring(0, subLength));
                    SBStr.append("...");
                    SBStr.append(getNoAuthor(UIUtils.getString(R.string.expand)));
                    builder.append(SBStr);
                    // lastIndexOf finds where the label starts in the built text, and the
                    // clickable range runs two characters from there; after 83 characters plus
                    // "..." it starts at 86.
                    int newStrStart = SBStr.lastIndexOf(UIUtils.getString(R.string.expand));
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // The fold state lives on the data item, so it survives recycling;
                            // notifyDataSetChanged rebinds every row, and this one is rebuilt
                            // unfolded.
                            item.setCheckFlag(true);
                            notifyDataSetChanged();
                        }
                    }, newStrStart, newStrStart + 2, 0);
                    tv_dynamic_info.setText(builder);
                } else {
                    // checkFlag true means unfolded: the full text followed by the pack-up label.
                    SBStr = new StringBuffer();
                    SBStr.append(item.getTextContent());
                    SBStr.append(getNoAuthor(UIUtils.getString(R.string.pack_up)));
                    builder.append(SBStr);
                    int newStrStart = SBStr.lastIndexOf(UIUtils.getString(R.string.pack_up));
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Clearing the flag and rebinding folds the text again.
                            item.setCheckFlag(false);
                            notifyDataSetChanged();
                        }
                    }, newStrStart, newStrStart + 2, 0);
                    tv_dynamic_info.setText(builder);
                }
                // LinkMovementMethod lets the TextView pass taps on to the ClickableSpan; without
                // it the labels would not respond.
                tv_dynamic_info.setMovementMethod(LinkMovementMethod.getInstance());
                tv_dynamic_info.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                tv_dynamic_info.setText(item.getTextContent());
            }
        }

        // 5 地址位置
        if (!TextUtils.isEmpty(item.getLocation()) && !item.getLocation().equals("不公开")) {
            helper.setText(R.id.tv_location_address, item.getLocation());
        } else {
            helper.setText(R.id.tv_location_address, "");
        }

        // 6 九宫格,视频
        rl_dynamic_img = helper.getView(R.id.rl_dynamic_img);
        rlv_dynamic_img = helper.getView(R.id.rlv_dynamic_img);
        iv_dynamic_img = helper.getView(R.id.iv_dynamic_img);
        rl_video_view = helper.getView(R.id.rl_video_view);
        rl_video_view.setVisibility(View.GONE);
        rl_dynamic_img.setVisibility(View.GONE);
        // Type 1 is the image layout; every other type is handled as video.
        if (item.getType() == 1) { // 图片
            if (item.getMedias() != null && item.getMedias().size() > 0) {
                rl_dynamic_img.setVisibility(View.VISIBLE);
                // One media entry with both dimensions positive uses the single sized ImageView;
                // several entries, or one with an unknown size, use the grid.
                if (item.getMedias().size() == 1 && item.getVideoWidth() > 0 && item.getVideoHeight() > 0) {
                    iv_dynamic_img.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.iv_dynamic_img);
                    rlv_dynamic_img.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams videoParams;
                    if (item.getVideoWidth() > item.getVideoHeight()) {
                        // Double division keeps the fraction: 1200 by 800 gives 1.5, where integer
                        // division would give 1.
                        double widthHeight_Proportion = item.getVideoWidth() / Double.valueOf(item.getVideoHeight());
                        // For a wide image both branches give a box 194/375 of the screen width
                        // high and that height times the proportion wide; on a 1080 screen, 1200
                        // by 800 becomes 838 by 558.
                        if (item.getVideoHeight() > ScreenUtils.screenWidth * 194 / 375) {//适应按宽度
                            videoParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.screenWidth * 194 * widthHeight_Proportion / 375), (ScreenUtils.screenWidth * 194 / 375));
                        } else {
                            // This height is the box width divided by the proportion, so the
                            // image keeps its aspect ratio.
                            videoParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.screenWidth * 194 * widthHeight_Proportion / 375), ScreenUtils.screenWidth * 194 / 375);//适应按照高度
                        }
                    } else {
                        // For a tall or square image the width is fixed at 194/375 of the screen
                        // width, and a source taller than 345/375 of it uses that height directly.
                        if (item.getVideoHeight() > ScreenUtils.screenWidth * 345 / 375) {
                            videoParams = new RelativeLayout.LayoutParams(ScreenUtils.screenWidth * 194 / 375, ScreenUtils.screenWidth * 345 / 375);
                        } else {
                            // The height otherwise follows the source ratio with integer steps
                            // left to right: on a 1080 screen, 600 by 900 gives 558 * 900 / 600 =
                            // 837, under the 993 cap. Width is positive from the earlier check, so
                            // the division cannot fail.
                            videoParams = new RelativeLayout.LayoutParams(ScreenUtils.screenWidth * 194 / 375, Math.min(ScreenUtils.screenWidth * 194 / 375 * item.getVideoHeight() / item.getVideoWidth(), ScreenUtils.screenWidth * 345 / 375));
                        }
                    }
                    iv_dynamic_img.setLayoutParams(videoParams);
                    // Only the first media entry is loaded into the single image.
                    GlideLoadUtils.getInstance().glideLoad(mContext, item.getMedias().get(0), iv_dynamic_img);

                } else {
                    iv_dynamic_img.setVisibility(View.GONE);
                    rlv_dynamic_img.setVisibility(View.VISIBLE);
                    // The grid helper builds a fresh three-column adapter for this post's media on
                    // each bind.
                    imageInfoAdapter(rlv_dynamic_img, item.getMedias());
                }
            }
        } else {//视频
            if (item.getMedias() != null && item.getMedias().size() > 0) {
                rl_video_view.setVisibility(View.VISIBLE);
                // The frame's click id is registered only here, so rows without media do not
                // report it.
                helper.addOnClickListener(R.id.rl_video_view);//Frame单独设置
                // A positive height above the width counts as portrait: a 200/375 by 345/375 box,
                // 576 by 993 on a 1080 screen. Anything else, including an unknown size, fills the
                // width at 200/375 high.
                if (item.getVideoHeight() > 0 && item.getVideoHeight() > item.getVideoWidth()) {//获取视频的高度  竖向
                    LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(ScreenUtils.screenWidth * 200 / 375, ScreenUtils.screenWidth * 345 / 375);
                    // Margins are 15/375 of the screen width on the sides and 10/375 on top.
                    videoParams.setMargins(ScreenUtils.screenWidth * 15 / 375, ScreenUtils.screenWidth * 10 / 375, ScreenUtils.screenWidth * 15 / 375, 0);
                    rl_video_view.setLayoutParams(videoParams);
                } else {//横向
                    LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.screenWidth * 200 / 375);
                    videoParams.setMargins(ScreenUtils.screenWidth * 15 / 375, ScreenUtils.screenWidth * 10 / 375, ScreenUtils.screenWidth * 15 / 375, 0);
                    rl_video_view.setLayoutParams(videoParams);
                }
                ImageView iv_video_img = helper.getView(R.id.iv_video_img);
                // The cover is a center-cropped frame taken 1000 microseconds into the first media
                // entry.
                Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().frame(1000L).centerCrop()).load(item.getMedias().get(0)).into(iv_video_img);
            }
        }

        // 7 topic
        RecyclerView topicView = helper.getView(R.id.rlv_add_type);
        // Hidden before the helper runs; the helper shows it again only for a non-empty topic
        // list.
        topicView.setVisibility(View.GONE);
        initTopicAdapter(topicView, item.getTopic(), item.getTopicId(),item.getUserId());

        //  8 浏览数
        helper.setText(R.id.tv_look_count, mContext.getResources().getString(R.string.no_ever_saw_before, item.getReadCount()));
        // 9 时间
        helper.setText(R.id.tv_time, item.getTime());
        //  10 点攒 评论
        helper.setText(R.id.tv_like_count, item.getLikeCount() + "");
        helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");

        // 11 链接
        rl_link_view = helper.getView(R.id.rl_link_view);
        iv_link_img = helper.getView(R.id.iv_link_img);
        iv_link_default = helper.getView(R.id.iv_link_default);
        tv_link_title = helper.getView(R.id.tv_link_title);
        tv_hint_text = helper.getView(R.id.tv_hint_text);

        // The link block starts hidden and is shown only for a non-empty link address.
        rl_link_view.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getLinkAddr())) {
            String linkUrl = item.getLinkAddr();
            rl_link_view.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_link_view);
            // Without a stored title, the address goes to DocumentUtil.showUrlWindow together with
            // the hint, title and image views.
            if (TextUtils.isEmpty(item.getLinkAddrTitle())){
                // This branch needs linkUrl to start with "http", and then indexOf returns 0. In
                // the other branch, if "http" is missing, "http://" is put in front of the address.
                if (StringVerify.isContainChinese(linkUrl) && linkUrl.startsWith("http")) {
                    // An address containing Chinese text is cut off at the end index that
                    // StringVerify.getlinkAddrLength returns.
                    DocumentUtil.showUrlWindow(mContext, item, linkUrl.substring(linkUrl.indexOf("http"), StringVerify.getlinkAddrLength(linkUrl))
                            , tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
                } else {
                    DocumentUtil.showUrlWindow(mContext, item, (linkUrl.indexOf("http") < 0 ? "http://" + linkUrl : linkUrl.substring(linkUrl.indexOf("http"), linkUrl.length()))
                            , tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
                }

            }else {
                // With a stored title, the hint is hidden and the title and image come from the
                // post itself.
                tv_hint_text.setVisibility(View.GONE);

                tv_link_title.setText(item.getLinkAddrTitle());

                if (!TextUtils.isEmpty(item.getLinkAddrImg())) {
                    iv_link_img.setVisibility(View.VISIBLE);
                    iv_link_default.setVisibility(View.GONE);
                    // The grey link icon is shown while loading, for a null address and when the
                    // load fails.
                    Glide.with(mContext).load(item.getLinkAddrImg()).
                            apply(new RequestOptions().frame(1000L).centerCrop()
                                    .placeholder(R.mipmap.icon_grey_link)
                                    .fallback(R.mipmap.icon_grey_link)
                                    .error(R.mipmap.icon_grey_link)).into(iv_link_img);
                } else {
                    // Without a stored image, the default link icon is shown in place of the
                    // loaded one.
                    iv_link_default.setVisibility(View.VISIBLE);
                    iv_link_default.setImageDrawable(mContext.getDrawable(R.mipmap.icon_grey_link));
                    iv_link_img.setVisibility(View.GONE);
                }
            }


        }
        //VenuesVO
        RelativeLayout rl_shop_info = helper.getView(R.id.rl_shop_info);
        // The venue card appears only when the post carries a VenuesVO, and only then is the
        // ticket button's click registered.
        if (item.getVenuesVO() != null) {
            rl_shop_info.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_buy_ticket);
            ImageView iv_shop_img = helper.getView(R.id.iv_shop_img);
            if (!TextUtils.isEmpty(item.getVenuesVO().getShopImg())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getVenuesVO().getShopImg(), iv_shop_img);
            }
            helper.setText(R.id.tv_shop_name, item.getVenuesVO().getShopName());
            // The price is followed by the pricing_text10 string.
            helper.setText(R.id.tv_ticket_price, item.getVenuesVO().getPrice() + UIUtils.getString(R.string.pricing_text10));
        } else {
            rl_shop_info.setVisibility(View.GONE);
        }

    }


}
