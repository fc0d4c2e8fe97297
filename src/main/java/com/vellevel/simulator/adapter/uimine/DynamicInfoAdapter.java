/*
 * Binds each post record to a feed row, with convert filling the author header, a review badge for
 * the signed-in user's own posts, collapsible body text, an image block or video thumbnail, topic
 * chips, counters, a link card and a shop card. Views that depend on optional data are hidden or
 * cleared first and shown again only when the item has that data, because row views are recycled
 * between items. Taps on child views go through the base adapter's child-click callback. The
 * expand and collapse spans, the image grid and the topic chips handle their own taps, either by
 * flipping state and rebinding or by starting an activity.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.vellevel.simulator.config.UserConfig;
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

public class DynamicInfoAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {
    /**
     * Supplies the resources, the Glide loads and the context used to start the image-detail and
     * topic-detail activities.
     */
    private Context mContext;
    /**
     * Character count after which body text is cut and given an expand label; text of exactly 83
     * characters is shown whole.
     */
    private int subLength = 83;
    /**
     * These view fields are reassigned on every convert call, so they only ever point at the row
     * bound most recently.
     */
    private TextView tv_hint_text, tv_link_title;
    private LinearLayout ll_check_state;
    private RecyclerView rlv_dynamic_img;
    private LinearLayoutManager titleMnager;
    private RelativeLayout rl_dynamic_img, rl_link_view;
    private FrameLayout rl_video_view;
    private ImageView iv_dynamic_img, iv_link_img, iv_link_default;
    /**
     * Gates the pinned flag; it defaults to true, which the three-argument constructor keeps.
     */
    private boolean isHasTop = true;
    /**
     * The nested adapters and layout managers are created anew for each bound row by the helper
     * methods below, replacing the previous values.
     */
    private DynamicImgInfoAdapter imgInfoAdapter;
    private DynamicTopicFlagAdapter topicFlagAdapter;
    private GridLayoutManager topicLayout;

    /**
     * Passing false for isHasTop hides the pinned flag on every row, whatever the item's hasTop
     * value.
     */
    public DynamicInfoAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data, boolean isHasTop, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.isHasTop = isHasTop;
    }

    public DynamicInfoAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    //整个帖子的展示
    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailsVo item) {
        ImageView likeIcon = helper.getView(R.id.iv_like_state);
        // These child views report taps by view id through the base adapter's child-click
        // callback, so a listener set on this adapter receives like, share, avatar and image-list
        // taps.
        helper.addOnClickListener(R.id.iv_like_state);
        helper.addOnClickListener(R.id.iv_share_menu);
        helper.addOnClickListener(R.id.iv_user_icon);
        helper.addOnClickListener(R.id.rlv_dynamic_img);
        // The review state row is only shown for the signed-in user's own posts. For other
        // users' posts ll_check_state is hidden.
        if (item.getUserId() == Integer.valueOf(UserConfig.getUserId())) {
            //审核状态
            ll_check_state = helper.getView(R.id.ll_check_state);
            // State 1 hides the badge; states 0, 2 and 3 show it with their labels; any other
            // state hides it again at the final else.
            if (item.getState() == 1) {
                //审核通过
                ll_check_state.setVisibility(View.GONE);
            } else {
                ll_check_state.setVisibility(View.VISIBLE);
                if (item.getState() == 0) {
                    //审核中
                    helper.setText(R.id.tv_check_state, "审核中…");
                } else if (item.getState() == 2) {
                    //审核未通过
                    helper.setText(R.id.tv_check_state, "审核不通过");
                } else if (item.getState() == 3) {
                    //草稿状态
                    helper.setText(R.id.tv_check_state, "草稿");
                } else {
                    ll_check_state.setVisibility(View.GONE);
                }
            }
        } else {
            ll_check_state = helper.getView(R.id.ll_check_state);
            ll_check_state.setVisibility(View.GONE);
        }
        final TextView topFlag = helper.getView(R.id.tv_top_flag);
        // The pinned flag needs both a positive hasTop and an adapter built with isHasTop true;
        // for example, hasTop 1 with isHasTop false stays hidden.
        if (item.getHasTop() > 0 && this.isHasTop) {
            //有置顶标签展示
            topFlag.setVisibility(View.VISIBLE);
        } else {
            topFlag.setVisibility(View.GONE);
        }
        ImageView userIcon = helper.getView(R.id.iv_user_icon);
        if (!TextUtils.isEmpty(item.getHandImg())) {
            //头像
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), userIcon);
        }
        // Any hasLiked value other than 0 shows the liked icon.
        if (item.getHasLiked() == 0) {
            //未点赞
            likeIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
        } else {
            // 已点赞
            likeIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
        }

        //用户昵称
        helper.setText(R.id.tv_user_name, item.getNickname());
        //个性签名
        if (!TextUtils.isEmpty(item.getSignature())) {
            helper.setText(R.id.tv_title, item.getSignature());
        } else {
            // Set to empty rather than skipped, so a recycled row does not keep the previous
            // author's signature.
            helper.setText(R.id.tv_title, "");
        }
        //展示全文和收起
        final TextView dynamicInfoView = helper.getView(R.id.tv_dynamic_info);
        // Cleared and hidden first, so a post without text never shows a body left over from a
        // recycled row.
        dynamicInfoView.setText("");
        dynamicInfoView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getTextContent())) {
            //有发帖内容
            dynamicInfoView.setVisibility(View.VISIBLE);
            // Worked case: a 100-character text with checkFlag false becomes its first 83
            // characters, then "...", then the coloured expand label. lastIndexOf finds the label
            // at index 86, so the clickable span covers indices 86 to 88, the label's first two
            // characters.
            if (item.getTextContent().length() > subLength) {
                builder = new SpannableStringBuilder();
                if (!item.isCheckFlag()) {
                    SBStr = new StringBuffer();
                    SBStr.append(item.getTextContent().substring(0, subLength));
                    SBStr.append("...");
                    //最后展示全文
                    SBStr.append(getNoAuthor(UIUtils.getString(R.string.expand)));
                    builder.append(SBStr);
                    //点击展开
                    int end = SBStr.lastIndexOf(UIUtils.getString(R.string.expand));
                    // Tapping expand marks the item as expanded and rebinds the whole list, so the
                    // next convert for this item takes the collapse branch.
                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            item.setCheckFlag(true);
                                            notifyDataSetChanged();
                                        }
                                    },
                            end, end + 2, 0);
                    dynamicInfoView.setText(builder);
                } else {
                    //点击收起
                    SBStr = new StringBuffer();
                    SBStr.append(item.getTextContent());
                    SBStr.append(getNoAuthor(UIUtils.getString(R.string.pack_up)));
                    builder.append(SBStr);
                    int end = SBStr.lastIndexOf(UIUtils.getString(R.string.pack_up));
                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            item.setCheckFlag(false);
                                            notifyDataSetChanged();
                                        }
                                    },
                            end, end + 2, 0);
                    dynamicInfoView.setText(builder);
                }
                // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the
                // expand and collapse labels would not respond.
                dynamicInfoView.setMovementMethod(LinkMovementMethod.getInstance());
                // Sets the same builder again with BufferType.SPANNABLE, so the view stores it as
                // a spannable buffer with its spans.
                dynamicInfoView.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                dynamicInfoView.setText(item.getTextContent());
            }
        }
        rl_dynamic_img = helper.getView(R.id.rl_dynamic_img);
        rlv_dynamic_img = helper.getView(R.id.rlv_dynamic_img);
        iv_dynamic_img = helper.getView(R.id.iv_dynamic_img);
        rl_video_view = helper.getView(R.id.rl_video_view);
        // Both media containers start hidden; the type check below reveals one of them only when
        // medias is non-null and non-empty.
        rl_video_view.setVisibility(View.GONE);
        rl_dynamic_img.setVisibility(View.GONE);
        // Type 1 is the image layout; every other type value takes the video branch.
        if (item.getType() == 1) {
            //图片
            if (item.getMedias() != null && (item.getMedias().size() > 0)) {
                rl_dynamic_img.setVisibility(View.VISIBLE);
                // A single image uses the item's videoWidth and videoHeight as its size. A single
                // image without both dimensions positive goes to the three-column grid instead, as
                // do two or more images.
                if (item.getMedias().size() == 1 && item.getVideoWidth() > 0 && item.getVideoHeight() > 0) {
                    //一张图
                    iv_dynamic_img.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.iv_dynamic_img);
                    rlv_dynamic_img.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams;
                    // Landscape case with screenWidth 1080 and a 1200x800 image: scValue is 1.5
                    // and the height cap is 1080*194/375 = 558. Since 800 exceeds the cap, the
                    // view becomes 838 by 558 pixels, which keeps the 1.5 ratio.
                    if (item.getVideoWidth() > item.getVideoHeight()) {
                        double scValue = (item.getVideoWidth() / Double.valueOf(item.getVideoHeight()));
                        if (item.getVideoHeight() > ((ScreenUtils.screenWidth * 194) / 375)) {
                            layoutParams = new RelativeLayout.LayoutParams(
                                    (int) (ScreenUtils.screenWidth * 194 * scValue / 375),
                                    (ScreenUtils.screenWidth * 194) / 375);
                        } else {
                            layoutParams = new RelativeLayout.LayoutParams(
                                    (int) (ScreenUtils.screenWidth * 194 * scValue / 375),
                                    ScreenUtils.screenWidth * item.getVideoHeight() / 375);
                        }
                    } else {
                        // Portrait or square case: the width is fixed at screenWidth*194/375 and
                        // the height is capped at screenWidth*345/375. For screenWidth 1080 these
                        // are 558 and 993 when the image is taller than 993.
                        if (item.getVideoHeight() > (ScreenUtils.screenWidth * 345 / 375)) {
                            layoutParams = new RelativeLayout.LayoutParams((ScreenUtils.screenWidth * 194 / 375), ScreenUtils.screenWidth * 345 / 375);
                        } else {
                            layoutParams = new RelativeLayout.LayoutParams(
                                    (ScreenUtils.screenWidth * 194 / 375),
                                    ScreenUtils.screenWidth * item.getVideoHeight() / 375);
                        }
                    }
                    iv_dynamic_img.setLayoutParams(layoutParams);
                    // Only the first media entry is loaded into the single-image view.
                    GlideLoadUtils.getInstance().glideLoad(mContext, item.getMedias().get(0), iv_dynamic_img);
                } else {
                    iv_dynamic_img.setVisibility(View.GONE);
                    rlv_dynamic_img.setVisibility(View.VISIBLE);
                    // The grid helper gets the whole medias list, which its click handler also
                    // forwards to the detail screen.
                    imageInfoAdapter(rlv_dynamic_img, item.getMedias());
                }
            }
        } else {
            //视频
            if (item.getMedias() != null && (item.getMedias().size() > 0)) {
                rl_video_view.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.rl_video_view);
                // Video box sizing for screenWidth 1080: a portrait video (height greater than
                // width) gets a 576 by 993 box. A landscape or square video, or one with no known
                // height, fills the row width at 576 high. All three get left and right margins of
                // 43 and a top margin of 28.
                if (item.getVideoHeight() > 0) {
                    if (item.getVideoHeight() > item.getVideoWidth()) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout
                                .LayoutParams((ScreenUtils.screenWidth * 200 / 375), ScreenUtils.screenWidth * 345 / 375);
                        layoutParams.setMargins((ScreenUtils.screenWidth * 15) / 375,
                                (ScreenUtils.screenWidth * 10) / 375, (ScreenUtils.screenWidth * 15) / 375, 0);
                        rl_video_view.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout
                                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.screenWidth * 200 / 375);
                        layoutParams.setMargins((ScreenUtils.screenWidth * 15) / 375,
                                (ScreenUtils.screenWidth * 10) / 375, (ScreenUtils.screenWidth * 15) / 375, 0);
                        rl_video_view.setLayoutParams(layoutParams);
                    }
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout
                            .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.screenWidth * 200 / 375);
                    layoutParams.setMargins((ScreenUtils.screenWidth * 15) / 375,
                            (ScreenUtils.screenWidth * 10) / 375, (ScreenUtils.screenWidth * 15) / 375, 0);
                    rl_video_view.setLayoutParams(layoutParams);
                }
                final ImageView img = helper.getView(R.id.iv_video_img);
                RequestOptions options = new RequestOptions();
                // Glide takes the frame at 1000 microseconds (1 ms; frame is in microseconds) as the
                // video thumbnail.
                options.frame(1000L);
                // The first media entry is used as the video address, and its frame becomes a
                // centre-cropped thumbnail in iv_video_img.
                Glide.with(mContext).applyDefaultRequestOptions(options.centerCrop()).load(item.getMedias().get(0)).into(img);
            }
        }
        // A missing location, or one equal to the literal compared here, leaves the address text
        // empty.
        if (!TextUtils.isEmpty(item.getLocation()) && !item.getLocation().equals("不公开")) {
            helper.setText(R.id.tv_location_address, item.getLocation());
        } else {
            helper.setText(R.id.tv_location_address, "");
        }

        RecyclerView addTypeView = helper.getView(R.id.rlv_add_type);
        // Hidden first; initTopicAdapter shows it again only when the item has at least one topic.
        addTypeView.setVisibility(View.GONE);
        initTopicAdapter(addTypeView, item.getTopic(), item.getTopicId(), item.getUserId());
        // The read count is formatted into the no_ever_saw_before string resource.
        helper.setText(R.id.tv_look_count, mContext.getResources().getString(R.string.no_ever_saw_before, item.getReadCount()));
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_like_count, item.getLikeCount() + "");
        helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");
        rl_link_view = helper.getView(R.id.rl_link_view);
        iv_link_img = helper.getView(R.id.iv_link_img);
        iv_link_default = helper.getView(R.id.iv_link_default);
        tv_link_title = helper.getView(R.id.tv_link_title);
        tv_hint_text = helper.getView(R.id.tv_hint_text);
        // The link card starts hidden and is shown only for a non-empty linkAddr.
        rl_link_view.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getLinkAddr())) {
            String link = item.getLinkAddr();
            rl_link_view.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_link_view);
            // Without a stored title, the address is normalised and passed to
            // DocumentUtil.showUrlWindow together with the card's views. With a title, the card is
            // filled directly from the item.
            if (TextUtils.isEmpty(item.getLinkAddrTitle())) {
                // For links containing Chinese text, the URL is cut at the length returned by
                // getlinkAddrLength. Otherwise everything from the first "http" onward is used, or
                // "http://" is put in front of an address without it.
                if (StringVerify.isContainChinese(link) && link.startsWith("http")) {
                    DocumentUtil.showUrlWindow(mContext, item, link.
                                    substring(link.indexOf("http"), StringVerify.getlinkAddrLength(link)),
                            tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
                } else {
                    DocumentUtil.showUrlWindow(mContext, item, link.indexOf("http") < 0 ? "http://" + link : link.
                                    substring(link.indexOf("http"), link.length()),
                            tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
                }
            } else {
                // A stored title needs no hint line, so the hint is hidden.
                tv_hint_text.setVisibility(View.GONE);
                tv_link_title.setText(item.getLinkAddrTitle());
                // Either the remote image or the default link icon is visible, not both. Glide
                // shows icon_grey_link while loading, on error and when the address is null.
                if (!TextUtils.isEmpty(item.getLinkAddrImg())) {
                    iv_link_img.setVisibility(View.VISIBLE);
                    iv_link_default.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(item.getLinkAddrImg())
                            .apply(new RequestOptions().frame(1000L).centerCrop().placeholder(R.mipmap.icon_grey_link)
                                    .error(R.mipmap.icon_grey_link)
                                    .fallback(R.mipmap.icon_grey_link))
                            .into(iv_link_img);
                } else {
                    iv_link_default.setVisibility(View.VISIBLE);
                    iv_link_default.setImageDrawable(mContext.getDrawable(R.mipmap.icon_grey_link));
                    iv_link_img.setVisibility(View.GONE);
                }
            }
        }
        //帖子商品
        RelativeLayout shopInfoView = helper.getView(R.id.rl_shop_info);
        // The shop card appears only when venuesVO is non-null, and its buy-ticket button then
        // reports taps through the child-click callback.
        if (item.getVenuesVO() != null) {
            helper.addOnClickListener(R.id.tv_buy_ticket);
            shopInfoView.setVisibility(View.VISIBLE);
            ImageView shopImageView = helper.getView(R.id.iv_shop_img);
            if (!TextUtils.isEmpty(item.getVenuesVO().getShopImg())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getVenuesVO().getShopImg(), shopImageView);
            }
            helper.setText(R.id.tv_shop_name, item.getVenuesVO().getShopName());
            // The price is joined directly to the pricing_text10 string, so a price of 30 shows as
            // 30 followed by that text.
            helper.setText(R.id.tv_ticket_price, item.getVenuesVO().getPrice() + UIUtils.getString(R.string.pricing_text10));
        } else {
            shopInfoView.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps the label in a SpannableString coloured with text_color20 over its full length, so the
     * expand and collapse labels stand apart from the body text.
     */
    private SpannableString getNoAuthor(String contentTxt) {
        SpannableString mSpannStr = new SpannableString(contentTxt);
        mSpannStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
                0, contentTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSpannStr;
    }

    /**
     * Scratch buffers shared across binds; each truncation or expansion pass replaces them with
     * new instances before use.
     */
    private StringBuffer SBStr;
    private SpannableStringBuilder builder;

    /**
     * Fills the nested image grid with a three-column GridLayoutManager and a new
     * DynamicImgInfoAdapter over the image list. Vertical scrolling is turned off so the grid does
     * not scroll on its own inside the feed row.
     */
    private void imageInfoAdapter(RecyclerView imgView, final List<String> imageList) {
        topicLayout = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imgView.setLayoutManager(topicLayout);
        imgInfoAdapter = new DynamicImgInfoAdapter(R.layout.adapter_newest_dynamic_img_info_item, imageList, mContext);
        imgInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tapped cell opens the detail screen with the whole list and pageType 0,
                // without the clicked position. The cast requires imageList to be an ArrayList at
                // runtime.
                Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                intent.putExtra("pageType", 0);
                intent.putStringArrayListExtra("listImageData", (ArrayList<String>) imageList);
                mContext.startActivity(intent);
            }
        });
        imgView.setAdapter(imgInfoAdapter);
    }

    //Topic加载
    private void initTopicAdapter(RecyclerView topicView, final List<String> topics, final List<Integer> topicIds, final long userId) {
        if (topics != null && topics.size() > 0) {
            topicView.setVisibility(View.VISIBLE);
            topicFlagAdapter = new DynamicTopicFlagAdapter(R.layout.dynamic_flag_type_view, topics, mContext);
            titleMnager = new LinearLayoutManager(mContext);
            titleMnager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicView.setLayoutManager(titleMnager);
            topicView.setAdapter(topicFlagAdapter);
            topicFlagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // topicIds is read at the tapped chip's position, so it must line up with
                    // topics index for index and hold at least as many entries.
                    LogUtils.e("topicId:m   " + topicIds.get(position));
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    // The post author's id is sent to the topic detail screen along with the topic
                    // id.
                    intent.putExtra("userId", userId);
                    intent.putExtra("topicId", topicIds.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
