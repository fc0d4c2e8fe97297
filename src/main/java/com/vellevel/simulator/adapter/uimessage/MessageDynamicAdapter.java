/*
 * Binds one notification row per MsgInformVO. Each row gets an avatar, a sex icon, a name and a
 * time, and the row's item JSON is parsed into a map. The message type string then picks the main
 * text and the right-hand preview. That preview comes from setDynamicInfo, from the map's content
 * key, or from a follow-state icon. convert stores the parsed map in the jsonMap field before any
 * branch runs, so setDynamicInfo sees the current row's data only when called from inside that
 * same convert call.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.messagevo.MsgInformVO;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageDynamicAdapter extends BaseQuickAdapter<MsgInformVO, BaseViewHolder> {
    private Context mContext;
    /**
     * Parsed item JSON of the row currently being bound; each convert call overwrites it and
     * setDynamicInfo reads it, so it carries nothing useful from one row to the next.
     */
    private HashMap<String, Object> jsonMap;

    public MessageDynamicAdapter(int layoutResId, @Nullable List<MsgInformVO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgInformVO msgInformVO) {
        // Both ids are registered on every bind so the base adapter's child-click listener
        // receives taps; the follow icon stays registered even in rows where it ends up hidden.
        helper.addOnClickListener(R.id.iv_attention);
        helper.addOnClickListener(R.id.tv_delete);

        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        // With an empty image path no load starts, so a reused avatar view keeps whatever image it
        // showed before.
        if (!TextUtils.isEmpty(msgInformVO.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, msgInformVO.getHandImg(), iv_user_icon);
        }

        ImageView iv_sex_flag = helper.getView(R.id.iv_sex_flag);
        // Only "0" selects the male icon; any other value, including an empty string, gets the
        // female icon.
        if (msgInformVO.getSex().equals("0")) {//0-男 1-女
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        } else {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_women));
        }

        helper.setText(R.id.tv_user_name, msgInformVO.getNickname());
        helper.setText(R.id.tv_time, msgInformVO.getCreateTime());

        ImageView iv_img = helper.getView(R.id.iv_img);
        RelativeLayout rl_right_img_view = helper.getView(R.id.rl_right_img_view);
        ImageView iv_video_flag = helper.getView(R.id.iv_video_flag);
        TextView tv_right_text = helper.getView(R.id.tv_right_text);
        ImageView iv_attention = helper.getView(R.id.iv_attention);

        // Row views are reused, so every optional view is hidden and the side text cleared first;
        // each type branch below then turns on only what it needs.
        iv_attention.setVisibility(View.GONE);
        rl_right_img_view.setVisibility(View.GONE);

        iv_video_flag.setVisibility(View.GONE);
        tv_right_text.setVisibility(View.GONE);
        tv_right_text.setText("");
        // Parsed before branching because both the inline lookups and setDynamicInfo read this
        // field; types 1 to 4 set no main text at all, so tv_text_context keeps whatever an
        // earlier bind put there.
        jsonMap = GsonUtil.parseJsonToMap(msgInformVO.getItemJson());
        /*MsgType	List<String>	消息描述 1-赞配置 2-评论配置 3-追配置 4-回复配置评论 5-评论动态 6-点赞动态 7-回复动态评论 8-点赞动态评论 9-关注我 10-回复图片评论 11-回复动态回复 12-点赞图片评论回复 13-评论动态回复 14-点赞图片 15-点赞图片评论 16-评论图片 17-评论图片回复*/
        if (msgInformVO.getMsgType().equals("1")) {

        } else if (msgInformVO.getMsgType().equals("2")) {
        } else if (msgInformVO.getMsgType().equals("3")) {
        } else if (msgInformVO.getMsgType().equals("4")) {
        } else if (msgInformVO.getMsgType().equals("5")) {//  评论我的
            // Types 5 and 10 show the message content itself as the main text, with the preview
            // taken from setDynamicInfo.
            helper.setText(R.id.tv_text_context, msgInformVO.getContent());
            setDynamicInfo(rl_right_img_view, iv_video_flag, iv_img, tv_right_text);
        } else if (msgInformVO.getMsgType().equals("6")) {//  点赞我的
            helper.setText(R.id.tv_text_context, UIUtils.getString(R.string.like_your_dynamic));
            setDynamicInfo(rl_right_img_view, iv_video_flag, iv_img, tv_right_text);
        } else if (msgInformVO.getMsgType().equals("7")) {//  回复我的消息
            // Text is prefix plus current user's name plus a full-width colon plus content; with a
            // 3-character prefix and a 4-character name, intdex is 7 and the bold span covers
            // indices 3 to 6, the name only, while colon and content stay regular.
            String firstStr = UIUtils.getString(R.string.reply_your);
            String name = firstStr + UserConfig.getUserName();
            int intdex = name.length();
            // Empty or missing content leaves just the colon after the name.
            if (TextUtils.isEmpty(msgInformVO.getContent()) || null == msgInformVO.getContent()) {
                name += "：";
            } else {
                name += "：" + msgInformVO.getContent();
            }
            SpannableString textSpannableString = new SpannableString(name);
            textSpannableString.setSpan(new StyleSpan(Typeface.BOLD), firstStr.length(), intdex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_text_context, textSpannableString);
            // For types 7 and 11 the side text comes straight from the map's content key rather
            // than from setDynamicInfo, so no image thumbnail is shown for them.
            if (jsonMap.containsKey("content") && null != jsonMap.get("content") && !TextUtils.isEmpty(jsonMap.get("content").toString())) {
                tv_right_text.setVisibility(View.VISIBLE);
                tv_right_text.setText(jsonMap.get("content").toString());
            }
        } else if (msgInformVO.getMsgType().equals("8")) {//  点赞动态评论
            helper.setText(R.id.tv_text_context, UIUtils.getString(R.string.like_your_dynamic_comment));
            setDynamicInfo(rl_right_img_view, iv_video_flag, iv_img, tv_right_text);
        } else if (msgInformVO.getMsgType().equals("9")) {//   关注我
            helper.setText(R.id.tv_text_context, UIUtils.getString(R.string.attention_your));
            // The follow icon appears only when status is non-empty; "2" picks the followed
            // drawable and any other value the follow-button drawable, and the cast expects status
            // to have been parsed as a String.
            if (jsonMap.containsKey("status") && null != jsonMap.get("status") && !TextUtils.isEmpty(jsonMap.get("status").toString())) {
                iv_attention.setVisibility(View.VISIBLE);
                if (((String) jsonMap.get("status")).equals("2")) {
                    iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_articled));
                } else {
                    iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article));
                }
            }
        } else if (msgInformVO.getMsgType().equals("10")) {// 回复图片评论
            helper.setText(R.id.tv_text_context, msgInformVO.getContent());
            setDynamicInfo(rl_right_img_view, iv_video_flag, iv_img, tv_right_text);
        } else if (msgInformVO.getMsgType().equals("11")) {// 回复我评论
            String firstStr = UIUtils.getString(R.string.reply_your);
            String name = firstStr + UserConfig.getUserName();
            int intdex = name.length();
            // Same bolded-name layout as type 7, but the content is appended without checking for
            // empty first.
            name += "：" + msgInformVO.getContent();
            SpannableString textSpannableString = new SpannableString(name);
            textSpannableString.setSpan(new StyleSpan(Typeface.BOLD), firstStr.length(), intdex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_text_context, textSpannableString);
            if (jsonMap.containsKey("content") && null != jsonMap.get("content") && !TextUtils.isEmpty(jsonMap.get("content").toString())) {
                tv_right_text.setVisibility(View.VISIBLE);
                tv_right_text.setText(jsonMap.get("content").toString());
            }
        } else if (msgInformVO.getMsgType().equals("12") || msgInformVO.getMsgType().equals("13") || msgInformVO.getMsgType().equals("14") || msgInformVO.getMsgType().equals("15") || msgInformVO.getMsgType().equals("16") || msgInformVO.getMsgType().equals("17")) {
            // Types 12 to 17 share one fixed text string and the setDynamicInfo preview.
            helper.setText(R.id.tv_text_context, UIUtils.getString(R.string.your));
            setDynamicInfo(rl_right_img_view, iv_video_flag, iv_img, tv_right_text);
        }


    }

    /**
     * Fills the preview from jsonMap in priority order: first a media thumbnail, then textContent,
     * then content; it must run after jsonMap has been set for the current row.
     */
    private void setDynamicInfo(RelativeLayout rl_right_img_view, ImageView iv_video_flag, ImageView iv_img, TextView tv_right_text) {
        // A missing medias key gives null here and falls to the text branches; elements are used
        // as image path strings.
        ArrayList imgsData = (ArrayList) jsonMap.get("medias");
        if (null != imgsData && imgsData.size() > 0) {
            rl_right_img_view.setVisibility(View.VISIBLE);
            // The cast expects the numeric type as a Double, and unboxing compares it with 0; a
            // type of 0 adds the video marker over the thumbnail.
            if (((Double) jsonMap.get("type")) == 0) {
                iv_video_flag.setVisibility(View.VISIBLE);
            }
            // Only the first media entry is loaded, however many the list holds.
            GlideLoadUtils.getInstance().glideLoad(mContext, (String) imgsData.get(0), iv_img);
        } else {
            if (jsonMap.containsKey("textContent") && null != jsonMap.get("textContent") && !TextUtils.isEmpty(jsonMap.get("textContent").toString())) {
                tv_right_text.setVisibility(View.VISIBLE);
                // textContent holds nested JSON; askContent wins over confName, and when neither
                // key is present the raw textContent string is shown unchanged.
                HashMap<String, Object> contentMap = GsonUtil.parseJsonToMap(jsonMap.get("textContent").toString());
                if (null != contentMap && contentMap.containsKey("askContent") && null != contentMap.get("askContent")) {
                    tv_right_text.setText(contentMap.get("askContent").toString());
                } else if (null != contentMap && contentMap.containsKey("confName") && null != contentMap.get("confName")) {
                    // confName is shown after the game_save_2 label and a full-width colon.
                    tv_right_text.setText(mContext.getResources().getString(R.string.game_save_2) + "：" + contentMap.get("confName").toString());
                } else {
                    tv_right_text.setText(jsonMap.get("textContent").toString());
                }
            } else if (jsonMap.containsKey("content") && null != jsonMap.get("content") && !TextUtils.isEmpty(jsonMap.get("content").toString())) {
                tv_right_text.setVisibility(View.VISIBLE);
                tv_right_text.setText(jsonMap.get("content").toString());
            }
        }
    }
}
