/*
 * Binds Tencent IM chat messages into rows. A message the user sent gets a right-hand bubble and a
 * received one gets a left-hand bubble. Each bind first hides both sides and the time header, then
 * decides on a header by comparing this row's timestamp with the row above, then fills only the
 * views the element type needs. Media that is not yet on disk is downloaded into local folders
 * named by UUID, and the remote URL is shown in the meantime. The view fields are overwritten on
 * every bind and describe only the row being bound, so asynchronous callbacks capture their views
 * in locals first.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.messagevo.TIMCustomMessage;
import com.vellevel.simulator.model.messagevo.TIMMessageVo;
import com.vellevel.simulator.utils.FileUtil;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.IMTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.CirclePercentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * One layout holds both sides of a row; the constructor takes that layout id, the list and a
 * context used for image loading and for the screen-based sizes.
 */
public class MessageDetailsAdapter extends BaseQuickAdapter<TIMMessageVo, BaseViewHolder> {

    private Context mContext;
    /**
     * These view fields point at the views of whichever row convert is binding now; each bind
     * reassigns them, so they are not valid once that bind has returned.
     */
    private ImageView iv_right_img;
    private TextView tv_right_voide_duration;
    private ImageView iv_right_voide_flag;
    private ImageView iv_left_voide_flag;
    private TextView tv_left_voide_duration;
    /**
     * Set to the bound message's video element before downloadVideoImg runs, because that method
     * downloads the snapshot of this field.
     */
    private V2TIMVideoElem videoElem;
    private ImageView iv_left_img;
    /**
     * A new params object is built for every sized box, so rows never share one.
     */
    private RelativeLayout.LayoutParams imgParams;
    private int imgHeight;
    private ImageView iv_left_icon;
    private ImageView iv_right_icon;
    private TextView tvTime;
    private RelativeLayout rl_left_message;
    private RelativeLayout rl_right_message;
    private RelativeLayout rl_right_img_view;
    private CirclePercentView percentView;
    private RelativeLayout rl_left_img_view;
    private RelativeLayout rl_right_voice_view;
    private RelativeLayout rl_left_voice_view;
    private ImageView iv_right_voice_img;
    private TextView tv_right_voice_duration;
    private TextView tv_left_voice_duration;
    private TextView tv_right_msgtext;
    private TextView tv_right_msg_state;
    private TextView tv_left_msgtext;
    /**
     * Horizontal gap between an image or video box and the avatar side, derived from screen width
     * in the constructor.
     */
    private int margins;
    private int imgWidth;
    private ProgressBar progress_bar;
    /**
     * Image variants of the image message being bound; only the entry of thumbnail type sizes and
     * fills the box.
     */
    private List<V2TIMImageElem.V2TIMImage> v2TIMImage;
    /**
     * Gap of 180 seconds; timestamps are in seconds, as convert multiplies them by 1000 to build a
     * Date.
     */
    private int durationTime = 60 * 3;//3分钟,对聊天时间进行分隔
    /**
     * Timestamp in seconds of the reference row; zero or below means the next timestamped row
     * always shows a header.
     */
    private long oldTime;//时间分隔数值

    /**
     * A value set here only matters when the row has no adapter position, because convert
     * overwrites it for position 0 and for every later position that is in range.
     */
    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }

    //区分左（对方），右（自己）
    public MessageDetailsAdapter(final int layoutResId, @Nullable final List<TIMMessageVo> data, final Context context) {
        // The base adapter inflates the given layout for each row and holds the list.
        super(layoutResId, data);
        this.mContext = context;
        // Sizes scale against a 375-unit design width: on a 1080-pixel-wide screen, margins =
        // 10800 / 375 = 28 (integer division drops the .8), imgWidth = 288 and imgHeight = 432.
        margins = ScreenUtils.getScreenWidth(context) * 10 / 375;
        imgWidth = ScreenUtils.getScreenWidth(context) * 100 / 375;
        imgHeight = ScreenUtils.getScreenWidth(context) * 150 / 375;
    }

    /**
     * Runs for every bind, including recycled rows, so each view a message type may have changed
     * is reset before the branch for the current type fills it.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TIMMessageVo item) {
        //区分左（对方），右（自己）
        tvTime = helper.getView(R.id.tv_message_time);
        rl_left_message = helper.getView(R.id.rl_left_message);
        rl_right_message = helper.getView(R.id.rl_right_message);
        // Both halves start hidden; the isSelf check below shows exactly one of them.
        rl_left_message.setVisibility(View.GONE);
        rl_right_message.setVisibility(View.GONE);

        //设置时间显示
        tvTime.setVisibility(View.GONE);
        // The text is cleared too, so a recycled row never shows an old header.
        tvTime.setText("");

        // A position of -1 falls into neither branch below, leaving oldTime as it was.
        int position = helper.getAdapterPosition();
        // The first row has no row above, so the reference is cleared and a timestamped first
        // message always gets a header.
        if (position == 0) {//执行一次
            oldTime = 0;
        } else if (position > 0 && position <= getData().size()) {
            // The reference is the timestamp of the message in the row above, so headers do not
            // depend on the order in which rows are bound.
            oldTime = getData().get(position - 1).getV2TIMMessage().getTimestamp();
        }

        V2TIMMessage currMsg = item.getV2TIMMessage(); //消息对象
        // Messages with a timestamp of zero or less get no header.
        if (item.getV2TIMMessage().getTimestamp() > 0) {
            if (oldTime <= 0) {
                oldTime = currMsg.getTimestamp();
                // The seconds timestamp is turned into milliseconds for Date.
                String s1 = IMTimeUtils.getTimeStringAutoShort2(new Date(currMsg.getTimestamp() * 1000), true);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(s1);

            } else {
                //有旧的时间参考
                if ((int) (Math.abs(oldTime - currMsg.getTimestamp()) / durationTime) > 0) {
                    // This row gets a header and becomes the new reference.
                    oldTime = currMsg.getTimestamp();
                    // The check above divides the gap by 180 and truncates to int: with the row
                    // above at 1000 and this one at 1179, 179 / 180 = 0, so there is no header; at
                    // 1180 it gives 1 and the header shows. Because of abs, it does not matter
                    // which of the two timestamps is larger.
                    String s1 = IMTimeUtils.getTimeStringAutoShort2(new Date(currMsg.getTimestamp() * 1000), true);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(s1);
                }
            }
        }
        // Sent messages go to the right side, everything else to the left.
        if (currMsg.isSelf()) {//自己，显示右边
            rl_right_message.setVisibility(View.VISIBLE);
            iv_right_icon = helper.getView(R.id.iv_right_icon);
            // Own avatar comes from the global user config; when that is empty the view keeps
            // whatever image it had.
            if (!TextUtils.isEmpty(UserConfig.USER_IMG)) {
                GlideLoadUtils.getInstance().glideLoad(mContext, UserConfig.USER_IMG, iv_right_icon);
            }
            tv_right_msgtext = helper.getView(R.id.tv_right_msgtext);
            tv_right_msg_state = helper.getView(R.id.tv_right_msg_state);
            rl_right_img_view = helper.getView(R.id.rl_right_img_view);
            rl_right_voice_view = helper.getView(R.id.rl_right_voice_view);
            iv_right_voide_flag = helper.getView(R.id.iv_right_voide_flag);
            progress_bar = helper.getView(R.id.progress_bar);
            tv_right_voide_duration = helper.getView(R.id.tv_right_voide_duration);

            // Every right-hand part is reset, since the recycled row may have shown another
            // message type.
            rl_right_voice_view.setVisibility(View.GONE);
            iv_right_voide_flag.setVisibility(View.GONE);
            rl_right_img_view.setVisibility(View.GONE);
            tv_right_msgtext.setVisibility(View.GONE);
            tv_right_msg_state.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
            tv_right_voide_duration.setVisibility(View.GONE);

            if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                tv_right_msgtext.setVisibility(View.VISIBLE);
                FaceManager.handlerEmojiText(tv_right_msgtext, currMsg.getTextElem().getText(), false);
                // A failed send shows the state marker and registers it as a clickable child, so
                // the adapter's child-click listener receives taps on it.
                if (currMsg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {//消失失败
                    tv_right_msg_state.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_right_msg_state);
                } else {
                    // Statuses at or below sending show the spinner; a successful send shows
                    // neither the spinner nor the marker.
                    if (currMsg.getStatus() <= V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {//消息正在发送，开始加载控件
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            } else if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                helper.addOnClickListener(R.id.rl_right_voice_view);
                rl_right_voice_view.setVisibility(View.VISIBLE);
                iv_right_voice_img = helper.getView(R.id.iv_right_voice_img);
                // The voice icon is turned 180 degrees so it faces the right-hand bubble.
                iv_right_voice_img.setRotation(180);

                V2TIMSoundElem soundElem = currMsg.getSoundElem();
                //先从本地下载
                if (!FileUtil.fileIsExists(soundElem.getPath())) {
                    downloadVoice(soundElem, FileUtil.getFilePath("sound") + soundElem.getUUID());
                }
                tv_right_voice_duration = helper.getView(R.id.tv_right_voice_duration);
                // Duration is shown as a number followed by a closing quote mark.
                tv_right_voice_duration.setText(soundElem.getDuration() + "“");
                if (currMsg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {//消失失败
                    tv_right_msg_state.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_right_msg_state);
                } else {
                    if (currMsg.getStatus() <= V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {//消息正在发送，开始加载控件
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            } else if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                helper.addOnClickListener(R.id.rl_right_img_view);
                rl_right_img_view.setVisibility(View.VISIBLE);
                iv_right_img = helper.getView(R.id.iv_right_img);
                v2TIMImage = currMsg.getImageElem().getImageList();
                if (v2TIMImage != null) {
                    // While sending, the box gets the fixed size and shows the local file being
                    // sent.
                    if (currMsg.getStatus() <= V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {//消息正在发送，开始加载控件
                        progress_bar.setVisibility(View.VISIBLE);
                        imgParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                        imgParams.setMargins(0, 0, margins, 0);
                        rl_right_img_view.setLayoutParams(imgParams);
                        GlideLoadUtils.getInstance().glideLoad(mContext, currMsg.getImageElem().getPath(), iv_right_img);
                    } else if (currMsg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        // Only the first entry of thumbnail type is used, and its pixel size
                        // becomes the box size; if no such entry exists, the box keeps its earlier
                        // params and no image is loaded.
                        for (int i = 0; i < v2TIMImage.size(); i++) {
                            if (v2TIMImage.get(i).getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                                imgParams = new RelativeLayout.LayoutParams(v2TIMImage.get(i).getWidth(), v2TIMImage.get(i).getHeight());
                                imgParams.setMargins(0, 0, margins, 0);
                                rl_right_img_view.setLayoutParams(imgParams);
                                // The local original is preferred over the thumbnail URL when the
                                // file is still on disk.
                                if (FileUtil.fileIsExists(currMsg.getImageElem().getPath())) {
                                    GlideLoadUtils.getInstance().glideLoad(mContext, currMsg.getImageElem().getPath(), iv_right_img);
                                } else {
                                    GlideLoadUtils.getInstance().glideLoad(mContext, v2TIMImage.get(i).getUrl(), iv_right_img);
                                }
                                break;
                            }
                        }
                    } else if (currMsg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {//消失失败
                        // When the wrapper's own status is 1001, the spinner replaces the retry
                        // marker even though the SDK reports failure; the marker stays registered
                        // for clicks in both cases.
                        if (item.getStatus() == 1001) {
                            progress_bar.setVisibility(View.VISIBLE);
                            tv_right_msg_state.setVisibility(View.GONE);
                        } else {
                            progress_bar.setVisibility(View.GONE);
                            tv_right_msg_state.setVisibility(View.VISIBLE);
                        }
                        helper.addOnClickListener(R.id.tv_right_msg_state);
                        // A failed image has no server sizes to use, so it gets the fixed box and
                        // the local path.
                        imgParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                        imgParams.setMargins(0, 0, margins, 0);
                        rl_right_img_view.setLayoutParams(imgParams);
                        GlideLoadUtils.getInstance().glideLoad(mContext, currMsg.getImageElem().getPath(), iv_right_img);
                    }
                }
            } else if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                helper.addOnClickListener(R.id.rl_right_img_view);
                rl_right_img_view.setVisibility(View.VISIBLE);
                iv_right_img = helper.getView(R.id.iv_right_img);
                iv_right_voide_flag.setVisibility(View.VISIBLE);
                tv_right_voide_duration.setVisibility(View.VISIBLE);
                videoElem = currMsg.getVideoElem();
                imgParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                imgParams.setMargins(0, 0, margins, 0);
                rl_right_img_view.setLayoutParams(imgParams);
                // The placeholder drawable shows until a loaded image replaces it.
                iv_right_img.setImageDrawable(mContext.getDrawable(R.drawable.imageview_bg));//生成图
                // The video duration goes through GetTimeUtils for display.
                tv_right_voide_duration.setText(GetTimeUtils.getDuration(videoElem.getDuration()));

                // While sending, the video URL is requested; the spinner hides at progress 100, on
                // error, or on success.
                if (currMsg.getStatus() <= V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {//消息正在发送，开始加载控件
                    progress_bar.setVisibility(View.VISIBLE);
                    // These callbacks use the views of the row bound here, captured before the
                    // fields are reassigned by later binds.
                    final ProgressBar rowProgressBar = progress_bar;
                    final ImageView rowRightImg = iv_right_img;
                    videoElem.getVideoUrl(new V2TIMSendCallback<String>() {
                        @Override
                        public void onProgress(int progress) {
                            // Progress below 100 leaves the spinner visible.
                            if (progress >= 100) {
                                rowProgressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            rowProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(String data) {
                            LogUtils.e("V2TIM_MSG_STATUS_SENDING     " + data);
                            rowProgressBar.setVisibility(View.GONE);
                            // The returned URL string is handed to the image loader for the row
                            // captured above.
                            GlideLoadUtils.getInstance().glideLoad(mContext, data, rowRightImg);
                        }
                    });
                } else if (currMsg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    // The snapshot cache path is the image folder plus the snapshot UUID, the same
                    // scheme the left side uses.
                    String key = FileUtil.getFilePath("image") + videoElem.getSnapshotUUID();
                    if (FileUtil.fileIsExists(key)) {
                        GlideLoadUtils.getInstance().glideLoad(mContext, key, iv_right_img);
                    } else {
                        // The snapshot download fills the cache for later binds, while this bind
                        // fetches the video URL and loads it into the captured view.
                        downloadVideoImg(key);
                        final ImageView rowRightImg = iv_right_img;
                        videoElem.getVideoUrl(new V2TIMValueCallback<String>() {

                            @Override
                            public void onSuccess(String data) {
                                LogUtils.e("V2TIM_MSG_STATUS_SEND_SUCC    " + data);
                                GlideLoadUtils.getInstance().glideLoad(mContext, data, rowRightImg);
                            }

                            // On error the placeholder drawable stays.
                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                } else if (currMsg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {//消失失败
                    // A failed video hides the spinner and offers the clickable state marker.
                    progress_bar.setVisibility(View.GONE);
                    tv_right_msg_state.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_right_msg_state);
                }

            }
        } else {//对方
            // Received messages show the sender's avatar from the message itself and make it
            // clickable.
            rl_left_message.setVisibility(View.VISIBLE);
            iv_left_icon = helper.getView(R.id.iv_left_icon);
            helper.addOnClickListener(R.id.iv_left_icon);
            if (!TextUtils.isEmpty(currMsg.getFaceUrl())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, currMsg.getFaceUrl(), iv_left_icon);
            }
            tv_left_msgtext = helper.getView(R.id.tv_left_msgtext);
            rl_left_img_view = helper.getView(R.id.rl_left_img_view);
            rl_left_voice_view = helper.getView(R.id.rl_left_voice_view);
            iv_left_voide_flag = helper.getView(R.id.iv_left_voide_flag);
            tv_left_voide_duration = helper.getView(R.id.tv_left_voide_duration);
            percentView = helper.getView(R.id.left_percentView);
            // The percentage ring starts hidden and only the video branch may show it.
            percentView.setVisibility(View.GONE);

            rl_left_voice_view.setVisibility(View.GONE);
            iv_left_voide_flag.setVisibility(View.GONE);
            // Clearing the old duration keeps a recycled row from showing a stale value.
            tv_left_voide_duration.setText("");
            tv_left_msgtext.setVisibility(View.GONE);
            rl_left_img_view.setVisibility(View.GONE);
            if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                tv_left_msgtext.setVisibility(View.VISIBLE);
                FaceManager.handlerEmojiText(tv_left_msgtext, currMsg.getTextElem().getText(), false);
            } else if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                V2TIMSoundElem soundElem = currMsg.getSoundElem();
                //先从本地下载
                downloadVoice(soundElem, FileUtil.getFilePath("sound") + soundElem.getUUID());
                helper.addOnClickListener(R.id.rl_left_voice_view);
                rl_left_voice_view.setVisibility(View.VISIBLE);
                tv_left_voice_duration = helper.getView(R.id.tv_left_voice_duration);
                tv_left_voice_duration.setText(soundElem.getDuration() + "“");
            } else if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                helper.addOnClickListener(R.id.rl_left_img_view);
                rl_left_img_view.setVisibility(View.VISIBLE);
                iv_left_img = helper.getView(R.id.iv_left_img);
                iv_left_voide_flag.setVisibility(View.GONE);
                // Same thumbnail search as the right side, but with the margin on the left.
                v2TIMImage = currMsg.getImageElem().getImageList();
                if (v2TIMImage != null) {
                    for (int i = 0; i < v2TIMImage.size(); i++) {
                        if (v2TIMImage.get(i).getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {//获得缩略图
                            imgParams = new RelativeLayout.LayoutParams(v2TIMImage.get(i).getWidth(), v2TIMImage.get(i).getHeight());
                            imgParams.setMargins(margins, 0, 0, 0);
                            rl_left_img_view.setLayoutParams(imgParams);
                            // Thumbnails with a UUID are cached under the image folder; those
                            // without one are only ever loaded from their URL.
                            if (!TextUtils.isEmpty(v2TIMImage.get(i).getUUID())) {
                                String key = FileUtil.getFilePath("image") + v2TIMImage.get(i).getUUID();
                                if (FileUtil.fileIsExists(key)) {
                                    GlideLoadUtils.getInstance().glideLoad(mContext, key, iv_left_img);
                                } else {
                                    // The download is not awaited: this bind shows the URL, and a
                                    // later bind finds the cached file instead.
                                    v2TIMImage.get(i).downloadImage(key, new V2TIMDownloadCallback() {
                                        @Override
                                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess() {

                                        }
                                    });
                                    GlideLoadUtils.getInstance().glideLoad(mContext, v2TIMImage.get(i).getUrl(), iv_left_img);
                                }
                            } else {
                                GlideLoadUtils.getInstance().glideLoad(mContext, v2TIMImage.get(i).getUrl(), iv_left_img);
                            }
                            break;
                        }
                    }
                }
            } else if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {

                // Download status 1 shows the ring with the wrapper's progress; any other value
                // hides it and sets 0, so a recycled row shows no stale progress.
                if (item.getDownloadStatus() == 1) {
                    percentView.setVisibility(View.VISIBLE);
                    percentView.setPercentage(item.getProgressSize());
                } else {
                    percentView.setVisibility(View.GONE);
                    percentView.setPercentage(0);
                }

                helper.addOnClickListener(R.id.rl_left_img_view);
                rl_left_img_view.setVisibility(View.VISIBLE);
                iv_left_img = helper.getView(R.id.iv_left_img);
                iv_left_voide_flag.setVisibility(View.VISIBLE);
                tv_left_voide_duration.setVisibility(View.VISIBLE);
                // This assignment must come before downloadVideoImg below, which reads the field.
                videoElem = currMsg.getVideoElem();
                imgParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                imgParams.setMargins(margins, 0, 0, 0);
                rl_left_img_view.setLayoutParams(imgParams);
                tv_left_voide_duration.setText(GetTimeUtils.getDuration(videoElem.getDuration()));

                // A cached snapshot is loaded from disk; otherwise it is downloaded and its URL is
                // fetched for this bind.
                String key = FileUtil.getFilePath("image") + videoElem.getSnapshotUUID();
                if (FileUtil.fileIsExists(key)) {
                    GlideLoadUtils.getInstance().glideLoad(mContext, key, iv_left_img);
                } else {
                    if (!new File(key).exists()) downloadVideoImg(key);//下载视频缩略图
                    final ImageView rowLeftImg = iv_left_img;
                    // The snapshot URL goes to the view captured in rowLeftImg, not to the field,
                    // which later binds may reassign.
                    videoElem.getSnapshotUrl(new V2TIMValueCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            GlideLoadUtils.getInstance().glideLoad(mContext, data, rowLeftImg);
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }

            } else if (currMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Custom messages reuse the left text view.
                tv_left_msgtext.setVisibility(View.VISIBLE);
                V2TIMCustomElem v2TIMCustomElem = currMsg.getCustomElem();
                // With null or empty data this bind sets no text, so the view keeps its current
                // content.
                if (null != v2TIMCustomElem.getData() && v2TIMCustomElem.getData().length > 0) {
                    // The bytes are parsed as JSON into TIMCustomMessage, and its text and link
                    // are shown separated by a tab.
                    TIMCustomMessage mCustomMessage = GsonUtil.parseJsonToBean(new String(v2TIMCustomElem.getData()), TIMCustomMessage.class);
                    tv_left_msgtext.setText(mCustomMessage.getText() + "\t" + mCustomMessage.getLink());
                }


            }

        }
    }

    /**
     * Downloads a voice file to key unless a file already exists there; the callbacks are empty,
     * so completion is only seen by a later check of that file.
     */
    private void downloadVoice(V2TIMSoundElem v2TIMSoundElem, String key) {
        if (FileUtil.fileIsExists(key)) return;
        if (FileUtil.fileIsExists(key)) return;
        v2TIMSoundElem.downloadSound(key, new V2TIMDownloadCallback() {

            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
            }

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }

        });
    }

    /**
     * Downloads the snapshot of the videoElem field, not of a message passed in, so callers must
     * first assign the current message's video element; it is skipped when key already exists.
     */
    private void downloadVideoImg(String key) {
        if (FileUtil.fileIsExists(key)) return;
        // Empty callbacks: success or failure is only visible through the file at key on a later
        // bind.
        videoElem.downloadSnapshot(key, new V2TIMDownloadCallback() {

            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
            }

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
