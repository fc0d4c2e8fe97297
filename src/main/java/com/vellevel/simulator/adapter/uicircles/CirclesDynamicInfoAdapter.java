/*
 * Binds a feed of posts: avatar, like state, user and circle names, and post text that folds to a
 * fixed length behind a clickable expand or collapse label. Below that come either an image grid
 * or a video cover, the first topic tag, and read, like and comment counts. The expanded state
 * lives on each item's check flag, so toggling it and calling notifyDataSetChanged rebinds the row
 * in the other form. The builder, buffer, layout manager and image adapter fields are overwritten
 * on every bind and hold only the last row's values.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uicommunity.NewestDynamicImgInfoAdapter;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 圈子最新动态列表 */
public class CirclesDynamicInfoAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {
  private Context mContext;
  private GridLayoutManager topicLayout;
  private NewestDynamicImgInfoAdapter imgInfoAdapter;
  private SpannableStringBuilder builder;
  private StringBuffer SBStr;
  //文字读取默认长度
  private int subLength = 83;
  private RecyclerView rlv_dynamic_img;
  private RelativeLayout rl_video_view;
  public CirclesDynamicInfoAdapter(
      int layoutResId, @Nullable List<DynamicDetailsVo> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final DynamicDetailsVo item) {
    //点赞
    ImageView iv_like_state = helper.getView(R.id.iv_like_state);
    helper.addOnClickListener(R.id.iv_like_state);
    //分享
    helper.addOnClickListener(R.id.iv_share_menu);
    //查看图片详情
    helper.addOnClickListener(R.id.rlv_dynamic_img);
    //用户头像
    ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
    // With an empty avatar URL the image view is left as it was.
    if(!TextUtils.isEmpty(item.getHandImg())){
      GlideLoadUtils.getInstance().glideLoad(mContext,item.getHandImg(),iv_user_icon);
    }
    // A hasLiked of 0 shows the unliked icon, and any other value shows the liked one.
    if (item.getHasLiked() == 0) {
      iv_like_state.setImageDrawable(
          mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
    } else {
      iv_like_state.setImageDrawable(
          mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
    }
    //用户名称
    helper.setText(R.id.tv_user_name, item.getNickname());
    //圈子名称
    helper.setText(R.id.tv_title, item.getCircle());
    //动态描述内容
    TextView tv_dynamic_info = helper.getView(R.id.tv_dynamic_info);
    // Empty text clears the view, so a recycled view doesn't keep the previous row's text.
    if (!TextUtils.isEmpty(item.getTextContent())) {
      if (item.getTextContent().length() > subLength) {
        builder = new SpannableStringBuilder();
        // The folded form is the first 83 characters, then "...", then the colored expand label.
        // The label starts at index 86, so the clickable span covers indices 86 to 88.
        if (!item.isCheckFlag()) {
          SBStr = new StringBuffer();
          SBStr.append(item.getTextContent().substring(0, subLength));
          SBStr.append("...");
          SBStr.append(getNoAuthor(UIUtils.getString(R.string.expand)));
          builder.append(SBStr);
          int end = SBStr.lastIndexOf(UIUtils.getString(R.string.expand));
          builder.setSpan(
              new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                  item.setCheckFlag(true);
                  notifyDataSetChanged();
                }
              },
              end,
          end + 2,
          0);
          tv_dynamic_info.setText(builder);
        } else {
          // The expanded form is the full text followed by the colored collapse label. The span
          // again covers two characters from where that label starts, and clicking it folds the
          // post.
          SBStr = new StringBuffer();
          SBStr.append(item.getTextContent());
          SBStr.append(getNoAuthor(UIUtils.getString(R.string.pack_up)));
          builder.append(SBStr);
          int end = SBStr.lastIndexOf(UIUtils.getString(R.string.pack_up));
          builder.setSpan(
              new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                  item.setCheckFlag(false);
                  notifyDataSetChanged();
                }
              },
              end,
              end + 2,
              0);
          tv_dynamic_info.setText(builder);
        }
        // LinkMovementMethod lets the text view pass taps to the clickable span; without it the
        // labels would not react.
        tv_dynamic_info.setMovementMethod(LinkMovementMethod.getInstance());
        tv_dynamic_info.setText(builder, TextView.BufferType.SPANNABLE);
      } else {
        tv_dynamic_info.setText(item.getTextContent());
      }
    } else {
      tv_dynamic_info.setText("");
    }
    //读取所有的控件
    rlv_dynamic_img = helper.getView(R.id.rlv_dynamic_img);
    rl_video_view = helper.getView(R.id.rl_video_view);
    // Both media views are hidden first so a recycled row shows only what this item's type needs.
    // Type 1 with media shows the image grid, type 2 with media shows the first media as a video
    // cover, and other types show neither.
    rl_video_view.setVisibility(View.GONE);
    rlv_dynamic_img.setVisibility(View.GONE);

    if (item.getType() == 1) {
      if(item.getMedias()!=null && item.getMedias().size()>0){
        rlv_dynamic_img.setVisibility(View.VISIBLE);
        imageInfoAdapter(rlv_dynamic_img, item.getMedias(),item.getId());
      }
    } else if(item.getType() == 2){
      if(item.getMedias()!=null && item.getMedias().size()>0){
        rl_video_view.setVisibility(View.VISIBLE);
        ImageView iv_video_bg = helper.getView(R.id.iv_video_bg);
        GlideLoadUtils.getInstance().glideLoad(mContext,item.getMedias().get(0),iv_video_bg);
      }
    }
    //展示话题
    TextView tv_dynamic_type = helper.getView(R.id.tv_dynamic_type);
    // Only the first topic is shown, wrapped in # on both sides, for example #run#.
    if (item.getTopic() != null && item.getTopic().size() > 0) {
      tv_dynamic_type.setVisibility(View.VISIBLE);
      helper.setText(R.id.tv_dynamic_type, "#" + item.getTopic().get(0) + "#");
    } else {
      tv_dynamic_type.setVisibility(View.GONE);
    }
    //阅读多少人看过
    helper.setText(
        R.id.tv_look_count,
        mContext.getResources().getString(R.string.no_ever_saw_before, item.getReadCount()));
    //动态描述时间
    helper.setText(R.id.tv_time, item.getTime());
    //点赞数量
    helper.setText(R.id.tv_like_count, item.getLikeCount() + "");
    //评论数据
    helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");
  }

  /** 文字加入颜色 */
  private SpannableString getNoAuthor(String content) {
    // Colors the whole label, with the span inclusive at its start and exclusive at its end.
    SpannableString spannableString = new SpannableString(content);
    spannableString.setSpan(
        new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
        0,
        content.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }


  /** 动态图片列表 */
  private void imageInfoAdapter(RecyclerView rlv_dynamic_img, List<String> item,String titleId) {
    // A new three-column grid manager and a new image adapter are made on each bind. Nested
    // scrolling is off so the grid moves with the outer list instead of scrolling on its own.
    topicLayout = new GridLayoutManager(mContext, 3);
    rlv_dynamic_img.setLayoutManager(topicLayout);
    rlv_dynamic_img.setHasFixedSize(true);
    rlv_dynamic_img.setNestedScrollingEnabled(false);
    imgInfoAdapter =
        new NewestDynamicImgInfoAdapter(R.layout.adapter_newest_dynamic_img_info_item, item, mContext);
    rlv_dynamic_img.setAdapter(imgInfoAdapter);
  }
}
