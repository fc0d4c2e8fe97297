/*
 * Collects a feedback report made of a type chosen from four radio buttons, required text, an
 * optional contact phone and images picked from the gallery. feedbackImgBeanList drives the
 * three-column image grid and holds the picked file paths. While fewer than six entries fill the
 * grid, it also holds one trailing placeholder entry tagged addImgFlag, which the adapter shows as
 * the add tile. On submit the images are uploaded first through CommonRequest, and
 * notifyFileUploadEvent collects the returned URLs in listPath and then calls feedbackUpload to
 * send the report. With no images, the report is sent directly.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiother.FeedBackImgAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.common.FileUploadEvent;
import com.vellevel.simulator.model.commonvo.FeedbackImgBean;
import com.vellevel.simulator.model.commonvo.FileUpdateVo;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.widget.dialog.fkdailog.ViewpagerDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    //顶部部分
    LinearLayout ll_back;
    TextView tv_title;
    private Context mContext;
    //中间部分
    RadioGroup feedback_rg;
    EditText mInPutEd;
    EditText feedbackPhone;
    TextView mInPutTvNum;
    TextView mUpLoadTvNum;
    RecyclerView mFeedBackRcv;
    TextView tv_feedback;
    // 建议类型，取值 1~4，对应选中的单选按钮
    private int adviceType = 1;
    /**
     * Maximum number of images; it also appears in the counter label.
     */
    private int count = 6;
    /**
     * Number of picked images shown in the upload counter; onResult raises it and a delete lowers
     * it.
     */
    private int nowcount = 0;
    /**
     * Remote URLs of uploaded images, filled from FileUploadEvent results and sent with the
     * report; cleared on each submit so earlier uploads are not sent again.
     */
    private List<String> listPath;
    private List<FeedbackImgBean> feedbackImgBeanList = new ArrayList<>();
    private FeedBackImgAdapter feedBackImgAdapter;
    /**
     * Marker stored as the image URL of the placeholder entry; every scan for the add tile
     * compares against this value, and submit skips it when building the file list.
     */
    private String addImgFlag = "addImgFlag";
    private ViewpagerDialog dialog;
    RelativeLayout rl_head_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        //得到标题
        tv_title.setText(mContext.getResources().getString(R.string.setting_freedback));
        // Making the header focusable and requesting focus keeps the initial focus off the two
        // EditTexts.
        rl_head_view.setFocusable(true);
        rl_head_view.setFocusableInTouchMode(true);
        rl_head_view.requestFocus();

        // Maps each radio button id to a type from 1 to 4; ids not listed leave adviceType
        // unchanged.
        feedback_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.feedback_rb1:
                        adviceType = 1;
                        break;
                    case R.id.feedback_rb2:
                        adviceType = 2;
                        break;
                    case R.id.feedback_rb3:
                        adviceType = 3;
                        break;
                    case R.id.feedback_rb4:
                        adviceType = 4;
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        // mContext is assigned here and read by initData and the callbacks, so this must run
        // before them.
        mContext = this;
        rl_head_view = findViewById(R.id.rl_head_view);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        feedback_rg = findViewById(R.id.feedback_rg);
        mInPutEd = findViewById(R.id.feedback_ed);
        feedbackPhone = findViewById(R.id.feedback_ed_phone);
        mInPutTvNum = findViewById(R.id.feedback_tv_3);
        mUpLoadTvNum = findViewById(R.id.feedback_tv_4);
        mFeedBackRcv = findViewById(R.id.feedback_rcv);
        tv_feedback = findViewById(R.id.feedback_tv_6);
        ll_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        listPath = new ArrayList<>();
        mUpLoadTvNum.setText(getResources().getString(R.string.feedback_upload) +" ("+ nowcount + "/" + count + ")");
        // The list starts with only the placeholder, so the grid shows just the add tile.
        FeedbackImgBean feedbackImgBean = new FeedbackImgBean();
        feedbackImgBean.setImageUrl(addImgFlag);
        feedbackImgBeanList.add(feedbackImgBean);
        feedBackImgAdapter = new FeedBackImgAdapter(R.layout.item_feedback_select_img, feedbackImgBeanList, FeedBackActivity.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FeedBackActivity.this, 3);
        mFeedBackRcv.setLayoutManager(gridLayoutManager);
        mFeedBackRcv.setAdapter(feedBackImgAdapter);
        // Type 0 opens the album, type 1 removes the entry at position, and type 2 previews the
        // list in a ViewpagerDialog.
        feedBackImgAdapter.setOnFeedBackClickListener((position, type) -> {
            boolean isFlagPath = false;
            //添加
            if (type == 0) {
                EasyPhotos.createAlbum(FeedBackActivity.this, false, true, GlideEngine.getInstance())
                        .start(callback);
            } else if (type == 1) {
                // The backward loop removes the entry at position exactly once, because i only
                // decreases after the removal.
                for (int i = feedbackImgBeanList.size() - 1; i >= 0; i--) {
                    if (i == position) {
                        feedbackImgBeanList.remove(position);
                    }
                }
                nowcount--;
                for (FeedbackImgBean deviceImgBeans : feedbackImgBeanList) {
                    if (deviceImgBeans.getImageUrl().equals(addImgFlag)) {
                        isFlagPath = true;
                    }
                }
                // If a delete frees a slot and no placeholder remains, a new one is appended. For
                // example, with six images and no add tile, deleting one leaves five entries, and
                // since 5 < 6 the add tile returns as the sixth.
                if (!isFlagPath) {
                    if (feedbackImgBeanList.size() < count) {
                        FeedbackImgBean devImgs = new FeedbackImgBean();
                        devImgs.setImageUrl(addImgFlag);
                        feedbackImgBeanList.add(devImgs);
                    }
                }
                //通知适配器更新
                feedBackImgAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                // The preview receives the whole list, placeholder entry included.
                dialog = new ViewpagerDialog(FeedBackActivity.this, feedbackImgBeanList);
                dialog.show();
            }
        });
        initEdText();
    }


    // 相册选择结果回调
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
            // Drops the trailing placeholder before appending new paths. A list of size 1 holds
            // only the placeholder; otherwise this relies on the placeholder being the last entry.
            if (feedbackImgBeanList.size() == 1) {
                feedbackImgBeanList.clear();
            } else {
                feedbackImgBeanList.remove(feedbackImgBeanList.size() - 1);
            }
            // Example: two images plus the placeholder and three newly picked photos give nowcount
            // 5 and a list size of 5 after appending, and since 5 < 6 the placeholder is added
            // back as the sixth entry.
            nowcount = nowcount + resultPhotos.size();
            mUpLoadTvNum.setText(getResources().getString(R.string.feedback_upload) + " (" + nowcount + "/" + count + ")");
            boolean isFlagPath = false;
            for (int i = 0; i < resultPhotos.size(); i++) {
                FeedbackImgBean devImgs = new FeedbackImgBean();
                devImgs.setImageUrl(resultPhotos.get(i).path);
                feedbackImgBeanList.add(devImgs);
            }
            for (FeedbackImgBean deviceImgBeans : feedbackImgBeanList) {
                if (deviceImgBeans.getImageUrl().equals(addImgFlag)) {
                    isFlagPath = true;
                }
            }
            if (!isFlagPath) {
                if (feedbackImgBeanList.size() < count) {
                    FeedbackImgBean devImgs = new FeedbackImgBean();
                    devImgs.setImageUrl(addImgFlag);
                    feedbackImgBeanList.add(devImgs);
                }
            }
            //通知适配器更新
            feedBackImgAdapter.notifyDataSetChanged();
        }
    };

    @Subscribe
    public void notifyFileUploadEvent(FileUploadEvent event) {// 文件上传
        if (event.getCode() == 200) {
            // Round-trips the untyped result through JSON to turn it into a FileUpdateVo.
            String mJson = gson.toJson(event.getResult());
            FileUpdateVo fileUploadBean = gson.fromJson(mJson, FileUpdateVo.class);
            // A success code with no URLs is treated as a failure, and the report is not sent.
            if (fileUploadBean != null && fileUploadBean.getUrl() != null && fileUploadBean.getUrl().size() > 0) {
                listPath.addAll(fileUploadBean.getUrl());
                // The report is sent only after URLs arrive, so the image links travel with it.
                feedbackUpload();
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.user_info_update_fail));
            }
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    public void feedbackUpload() {
        String currentFeedbackText = mInPutEd.getText().toString().trim();
        String feedPhone = feedbackPhone.getText().toString().trim();
        // adviceType is sent as its decimal string, such as "3", along with the trimmed text, the
        // phone and the collected URLs.
        UserInfoRequest.getUserFeedbackUpload(UserConfig.getToken(), currentFeedbackText, listPath, "" + adviceType, feedPhone);
    }

    private void initEdText() {
        mInPutEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only shows the current length against 100; it places no limit on
                // input here.
                mInPutTvNum.setText("(" + s.toString().length() + "/" + "100)");

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.feedback_tv_6://上传
                String currentFeedbackText = mInPutEd.getText().toString().trim();
                // Whitespace-only text counts as empty because it is trimmed first, and submit
                // stops before any upload.
                if (TextUtils.isEmpty(currentFeedbackText)) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.feedback_content));
                    return;
                }
                // Each non-placeholder entry is a local file path, wrapped as a File for upload.
                List<File> filelist = new ArrayList<>();
                for (int i = 0; i < feedbackImgBeanList.size(); i++) {
                    if (!feedbackImgBeanList.get(i).getImageUrl().equals(addImgFlag)) {
                        filelist.add(new File(feedbackImgBeanList.get(i).getImageUrl()));
                    }
                }
                listPath.clear();
                if (filelist.size() > 0) {
                    // The first argument 4 is passed to the upload call as is; completion is
                    // reported through notifyFileUploadEvent.
                    CommonRequest.getFileUpload(4, filelist);
                } else {
                    feedbackUpload();
                }
                break;
        }
    }
}
