package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.IMTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

/**
 * Lists IM conversations with avatar, decoded name, last-message summary, time and unread badge.
 */
public class PrivateMessageAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {
    /**
     * Views are kept in fields but reassigned on every bind, so they only ever point at the row
     * currently being bound.
     */
    private ImageView iv_user_icon, iv_sex_flag;
    private TextView tv_content, tv_msg_count;
    private Context mContext;
    public PrivateMessageAdapter(int layoutResId, @Nullable List<V2TIMConversation> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMConversation item) {
        helper.addOnClickListener(R.id.tv_delete);
        iv_user_icon = helper.getView(R.id.iv_user_icon);
        iv_sex_flag = helper.getView(R.id.iv_sex_flag);
        tv_content = helper.getView(R.id.tv_content);
        tv_msg_count = helper.getView(R.id.tv_msg_count);
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getFaceUrl(), iv_user_icon);
        } else {
            Glide.with(mContext).clear(iv_user_icon);
            iv_user_icon.setImageDrawable(null);
        }
        try {
            // Show names are stored URL-encoded; on decode failure the raw name is shown instead.
            helper.setText(R.id.tv_user_name, URLDecoder.decode(item.getShowName(),"UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
            LogUtils.e("转码失败  " + e.getMessage().toString());
            helper.setText(R.id.tv_user_name, item.getShowName());
        }
        iv_sex_flag.setVisibility(View.GONE);
        if (null != item.getLastMessage()) {
            // Only text, image, sound and video are summarised; other element types keep whatever
            // text the recycled view already held.
            if (item.getLastMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                if (null != item.getLastMessage().getTextElem()) {
                    FaceManager.handlerEmojiText(tv_content, item.getLastMessage().getTextElem().getText().trim(), false);
                }
            } else if (item.getLastMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                tv_content.setText(UIUtils.getString(R.string.conversation_img));
            } else if (item.getLastMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                tv_content.setText(UIUtils.getString(R.string.conversation_voice));
            } else if (item.getLastMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                tv_content.setText(UIUtils.getString(R.string.conversation_video));
            }

            // The IM timestamp is in seconds; Date needs milliseconds, hence the multiplication by
            // 1000.
            helper.setText(R.id.tv_time, IMTimeUtils.getTimeStringAutoShort2(new Date(item.getLastMessage().getTimestamp() * 1000), false));
        } else {
            tv_content.setText("");
            helper.setText(R.id.tv_time, "");
        }
        // The badge is hidden at zero so a recycled row never keeps an old count.
        if (item.getUnreadCount() > 0) {
            tv_msg_count.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_msg_count, item.getUnreadCount() + "");
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }
}
