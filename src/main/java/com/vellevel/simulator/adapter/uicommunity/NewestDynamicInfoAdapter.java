/*
 * Binds each dynamic post in a BaseQuickAdapter list row: avatar, like state, name, signature,
 * post text with a tap-to-expand or collapse label, location, a single sized image or a
 * three-column image grid or a video thumbnail, counters, a link preview and optional venue ticket
 * info. convert runs once per row, resets every optional block to GONE, then shows only what the
 * item carries, since view holders are recycled between items. The view fields, SBStr and builder
 * are shared by all rows and are reassigned on each convert, so they only hold the row bound last.
 * Expanding or collapsing text flips the item's checkFlag and rebinds the whole list with
 * notifyDataSetChanged. Taps on most sub-views go to the BaseQuickAdapter child click listener
 * registered by the owner; image grid cells and topic tags start activities directly.
 */
package com.vellevel.simulator.adapter.uicommunity;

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

public class NewestDynamicInfoAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {
    private Context mContext;
    private RelativeLayout rl_dynamic_img, rl_link_view;
    private RecyclerView rlv_dynamic_img;
    private ImageView iv_dynamic_img, iv_link_img, iv_link_default;
    private TextView tv_link_title, tv_hint_text;
    private FrameLayout rl_video_view;

    private StringBuffer SBStr;
    private SpannableStringBuilder builder;

    private DynamicTopicFlagAdapter topicFlagAdapter;
    private NewestDynamicImgInfoAdapter imgInfoAdapter;
    private LinearLayoutManager titleMnager;
    private GridLayoutManager topicLayout;
    /**
     * Character limit for post text; longer text is cut to its first 83 characters while
     * collapsed.
     */
    private int subLength = 83;

    public NewestDynamicInfoAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    /**
     * Wraps a label in text_color20 over its whole length, from 0 to text.length().
     */
    private SpannableString getNoAuthor(String text) {
        SpannableString spannableAuthor = new SpannableString(text);
        spannableAuthor.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20))
                , 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableAuthor;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicDetailsVo item) {
        // Registering these ids routes their taps to the adapter's child click listener, where the
        // owner reads the position and view id.
        ImageView iv_like_state = holder.getView(R.id.iv_like_state);
        holder.addOnClickListener(R.id.iv_like_state);
        holder.addOnClickListener(R.id.iv_share_menu);

        holder.addOnClickListener(R.id.ll_comment_view);

        holder.addOnClickListener(R.id.iv_user_icon);

        holder.addOnClickListener(R.id.rlv_dynamic_img);

        ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
        // The default face drawable is set first, so a recycled row never keeps a previous user's
        // avatar when this item has none or while loading.
        iv_user_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), iv_user_icon);
        }
        // Only 0 counts as not liked; any other value shows the liked icon.
        if (item.getHasLiked() == 0) {
            iv_like_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
        } else {
            iv_like_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
        }
        holder.setText(R.id.tv_user_name, item.getNickname());
        if (!TextUtils.isEmpty(item.getSignature())) {
            holder.setText(R.id.tv_title, item.getSignature());
        } else {
            holder.setText(R.id.tv_title, "");
        }

        TextView tv_dynamic_info = holder.getView(R.id.tv_dynamic_info);
        // Cleared and hidden first, so an item without text never shows the previous row's
        // content.
        tv_dynamic_info.setText("");
        tv_dynamic_info.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getTextContent())) {
            tv_dynamic_info.setVisibility(View.VISIBLE);
            // Example: 100-character text with checkFlag false shows characters 0 to 82, then
            // "...", then the expand label; with checkFlag true it shows all 100 characters plus
            // the collapse label.
            if (item.getTextContent().length() > subLength) {
                builder = new SpannableStringBuilder();
                if (!item.isCheckFlag()) {
                    SBStr = new StringBuffer();
                    SBStr.append(item.getTextContent().substring(0, subLength));
                    SBStr.append("...");
                    SBStr.append(getNoAuthor(UIUtils.getString(R.string.expand)));
                    builder.append(SBStr);
                    // lastIndexOf finds the label at the end, even if the post text contains the
                    // same word earlier; the clickable span covers its first two characters, from
                    // start to start + 2.
                    int start = SBStr.lastIndexOf(UIUtils.getString(R.string.expand));
                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            // The flag is stored on the item, so the expanded
                                            // state survives recycling and is restored on the next
                                            // bind.
                                            item.setCheckFlag(true);
                                            NewestDynamicInfoAdapter.this.notifyDataSetChanged();
                                        }
                                    },
                            start, start + 2, 0);
                    tv_dynamic_info.setText(builder);
                } else {
                    SBStr = new StringBuffer();
                    SBStr.append(item.getTextContent());
                    SBStr.append(getNoAuthor(UIUtils.getString(R.string.pack_up)));
                    builder.append(SBStr);
                    int start = SBStr.lastIndexOf(UIUtils.getString(R.string.pack_up));
                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            item.setCheckFlag(false);
                                            NewestDynamicInfoAdapter.this.notifyDataSetChanged();
                                        }
                                    },
                            start, start + 2, 0);
                    tv_dynamic_info.setText(builder);
                }

                // LinkMovementMethod is needed for the ClickableSpan to get touches; without it
                // the label would not react.
                tv_dynamic_info.setMovementMethod(LinkMovementMethod.getInstance());
                tv_dynamic_info.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                tv_dynamic_info.setText(item.getTextContent());
            }
        }

        // A location equal to the fixed literal here is shown as empty text, the same as a missing
        // location.
        if (!TextUtils.isEmpty(item.getLocation()) && !item.getLocation().equals("不公开")) {
            holder.setText(R.id.tv_location_address, item.getLocation());
        } else {
            holder.setText(R.id.tv_location_address, "");
        }
        rl_dynamic_img = holder.getView(R.id.rl_dynamic_img);
        rlv_dynamic_img = holder.getView(R.id.rlv_dynamic_img);
        iv_dynamic_img = holder.getView(R.id.iv_dynamic_img);
        rl_video_view = holder.getView(R.id.rl_video_view);
        // Both media containers start hidden; the type decides which one is shown, and an empty
        // media list leaves both hidden.
        rl_video_view.setVisibility(View.GONE);
        rl_dynamic_img.setVisibility(View.GONE);
        if (item.getType() == 1) {
            if (item.getMedias() != null && item.getMedias().size() > 0) {
                rl_dynamic_img.setVisibility(View.VISIBLE);
                // A single image with known positive dimensions gets its own sized ImageView;
                // several images, or one without dimensions, use the grid.
                if (item.getMedias().size() == 1 && item.getVideoWidth() > 0 && item.getVideoHeight() > 0) {
                    iv_dynamic_img.setVisibility(View.VISIBLE);
                    holder.addOnClickListener(R.id.iv_dynamic_img);
                    rlv_dynamic_img.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams linearParams;
                    if (item.getVideoWidth() > item.getVideoHeight()) {
                        double scale_num = item.getVideoWidth() / Double.valueOf(item.getVideoHeight());
                        // Landscape images taller than 194/375 of the screen are scaled to that
                        // height, keeping the ratio. Example with screenWidth 1080 and a 1600x900
                        // image: cap 558, 900 > 558, scale about 1.78, giving 993x558. Smaller
                        // ones keep their own pixel size.
                        if (item.getVideoHeight() > (ScreenUtils.screenWidth * 194 / 375)) {
                            linearParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.screenWidth * 194 * scale_num / 375), ScreenUtils.screenWidth * 194 / 375);
                        } else {
                            linearParams = new RelativeLayout.LayoutParams(item.getVideoWidth(), item.getVideoHeight());
                        }
                    } else {
                        // Portrait or square images above the cap get a fixed width of 194/375 of the
                        // screen and are capped at 345/375 of the screen in height; smaller ones keep
                        // their own size. With screenWidth 1080
                        // that is a width of 558 and a cap of 993.
                        if (item.getVideoHeight() > (ScreenUtils.screenWidth * 345 / 375)) {
                            linearParams = new RelativeLayout.LayoutParams(ScreenUtils.screenWidth * 194 / 375, ScreenUtils.screenWidth * 345 / 375);
                        } else {
                            linearParams = new RelativeLayout.LayoutParams(item.getVideoWidth(), item.getVideoHeight());
                        }
                    }
                    iv_dynamic_img.setLayoutParams(linearParams);
                    // Only the first media entry is loaded here, matching the single-image case.
                    GlideLoadUtils.getInstance().glideLoad(mContext, item.getMedias().get(0), iv_dynamic_img);
                } else {
                    iv_dynamic_img.setVisibility(View.GONE);
                    rlv_dynamic_img.setVisibility(View.VISIBLE);
                    imageInfoAdapter(rlv_dynamic_img, item.getMedias());
                }
            }
        } else {
            if (item.getMedias() != null && item.getMedias().size() > 0) {
                // Any type other than 1 is treated as video; the first media entry is the video
                // source.
                rl_video_view.setVisibility(View.VISIBLE);
                holder.addOnClickListener(R.id.rl_video_view);
                LinearLayout.LayoutParams linearParams;
                // Portrait video, height above width, gets a 200/375 by 345/375 box, 576x993 at
                // screenWidth 1080; otherwise full width and 576 high. Side margins are 43 and the
                // top margin 28 at that width.
                if (item.getVideoHeight() > 0 && item.getVideoHeight() > item.getVideoWidth()) {
                    linearParams = new LinearLayout.LayoutParams(ScreenUtils.screenWidth * 200 / 375, ScreenUtils.screenWidth * 345 / 375);
                    linearParams.setMargins(ScreenUtils.getScreenWidth(mContext) * 15 / 375, ScreenUtils.screenWidth * 10 / 375, ScreenUtils.screenWidth * 15 / 375, 0);
                    rl_video_view.setLayoutParams(linearParams);
                } else {
                    linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.screenWidth * 200 / 375);
                    linearParams.setMargins(ScreenUtils.screenWidth * 15 / 375, ScreenUtils.screenWidth * 10 / 375, ScreenUtils.screenWidth * 15 / 375, 0);
                    rl_video_view.setLayoutParams(linearParams);
                }
                ImageView iv_video_img = holder.getView(R.id.iv_video_img);
                RequestOptions options = new RequestOptions()
                        .frame(1000L)
                        .centerCrop();
                // frame(1000L) asks Glide for the frame at 1000 microseconds as the thumbnail,
                // center-cropped to fill the box.
                Glide.with(mContext).applyDefaultRequestOptions(options).load(item.getMedias().get(0)).into(iv_video_img);
            }
        }

        RecyclerView rlv_add_type = holder.getView(R.id.rlv_add_type);
        // The topic tag list is always hidden here, so no tags are shown in this row.
        rlv_add_type.setVisibility(View.GONE);

        // The read count is formatted into the no_ever_saw_before string resource.
        holder.setText(R.id.tv_look_count, mContext.getResources().getString(R.string.no_ever_saw_before, item.getReadCount()));
        holder.setText(R.id.tv_time, item.getTime());
        // Concatenating with "" turns the numeric count into text for setText.
        holder.setText(R.id.tv_like_count, String.valueOf("" + item.getLikeCount()));
        holder.setText(R.id.tv_comment_count, String.valueOf("" + item.getCommentCount()));

        rl_link_view = holder.getView(R.id.rl_link_view);
        iv_link_img = holder.getView(R.id.iv_link_img);
        iv_link_default = holder.getView(R.id.iv_link_default);
        tv_link_title = holder.getView(R.id.tv_link_title);
        tv_hint_text = holder.getView(R.id.tv_hint_text);
        // Hidden by default; shown only when the item has a link address.
        rl_link_view.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getLinkAddr())) {
            String address = item.getLinkAddr();
            rl_link_view.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.rl_link_view);

            if (TextUtils.isEmpty(item.getLinkAddrTitle())) {
                if (StringVerify.isContainChinese(address) && address.startsWith("http")) {
                    DocumentUtil.showUrlWindow(mContext, item, address.substring(address.indexOf("http")
                            , StringVerify.getlinkAddrLength(address)), tv_hint_text, tv_link_title
                            , iv_link_img, iv_link_default);
                } else {
                    DocumentUtil.showUrlWindow(mContext, item, (address.indexOf("http") < 0 ? "http://" + address : address.substring(address.indexOf("http")
                            , address.length())), tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
                }
            } else {
                // With a stored title the hint text is hidden and the title is shown directly.
                tv_hint_text.setVisibility(View.GONE);
                tv_link_title.setText(item.getLinkAddrTitle());
                if (!TextUtils.isEmpty(item.getLinkAddrImg())) {
                    iv_link_img.setVisibility(View.VISIBLE);
                    iv_link_default.setVisibility(View.GONE);
                    // Placeholder, fallback and error all use the grey link icon, so a failed or
                    // null load looks the same as a missing image.
                    Glide.with(mContext).load(item.getLinkAddrImg()).apply(new RequestOptions()
                            .frame(1000L).centerCrop().placeholder(R.mipmap.icon_grey_link).fallback(R.mipmap.icon_grey_link)
                            .error(R.mipmap.icon_grey_link)).into(iv_link_img);
                } else {
                    iv_link_default.setVisibility(View.VISIBLE);
                    iv_link_default.setImageDrawable(mContext.getDrawable(R.mipmap.icon_grey_link));
                    iv_link_img.setVisibility(View.GONE);
                }
            }
        }

        RelativeLayout rl_shop_info = holder.getView(R.id.rl_shop_info);
        // A non-null venue shows the shop block and enables the buy-ticket tap; the shop image is
        // loaded only when its URL is non-empty.
        if (item.getVenuesVO() != null) {
            holder.addOnClickListener(R.id.tv_buy_ticket);
            rl_shop_info.setVisibility(View.VISIBLE);
            ImageView iv_shop_img = holder.getView(R.id.iv_shop_img);
            if (!TextUtils.isEmpty(item.getVenuesVO().getShopImg())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getVenuesVO().getShopImg(), iv_shop_img);
            }
            holder.setText(R.id.tv_shop_name, item.getVenuesVO().getShopName());
            // The price is followed by the pricing_text10 suffix string.
            holder.setText(R.id.tv_ticket_price, item.getVenuesVO().getPrice() + UIUtils.getString(R.string.pricing_text10));
        } else {
            rl_shop_info.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the image grid with three columns and vertical scrolling turned off, so the nested
     * list does not scroll inside the outer list. A new adapter and layout manager are created on
     * every bind. Tapping any cell opens the image details screen with the whole list and pageType
     * 0; the tapped position is not passed. The cast needs dataList to be an ArrayList at runtime,
     * or a ClassCastException is thrown.
     */
    private void imageInfoAdapter(RecyclerView recyclerView, List<String> dataList) {
        topicLayout = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        recyclerView.setLayoutManager(topicLayout);

        imgInfoAdapter = new NewestDynamicImgInfoAdapter(R.layout.adapter_newest_dynamic_img_info_item, dataList, mContext);
        imgInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                intent.putExtra("pageType", 0);
                intent.putStringArrayListExtra("listImageData", (ArrayList<String>) dataList);
                mContext.startActivity(intent);
            }
        });

        recyclerView.setAdapter(imgInfoAdapter);
    }

    //初始化 标签类型
    private void initTopicAdapter(RecyclerView rlv_add_type, List<String> titles, List<Integer> topicIds, int userId) {
        // With null or empty titles the method does nothing, so the list keeps whatever visibility
        // it had.
        if (titles != null && titles.size() > 0) {
            rlv_add_type.setVisibility(View.VISIBLE);
            topicFlagAdapter = new DynamicTopicFlagAdapter(R.layout.dynamic_flag_type_view, titles, mContext);
            titleMnager = new LinearLayoutManager(mContext);
            titleMnager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_add_type.setLayoutManager(titleMnager);
            rlv_add_type.setAdapter(topicFlagAdapter);
            topicFlagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // topicIds is read by the tapped position, so it must line up with titles
                    // index for index; a shorter list throws IndexOutOfBoundsException.
                    LogUtils.e("topicId:m   " + topicIds.get(position));
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("topicId", topicIds.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
