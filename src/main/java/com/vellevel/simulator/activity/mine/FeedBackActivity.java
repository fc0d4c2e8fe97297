/*
 * Collects user feedback: a category from four radio buttons, required text, an optional phone
 * number and up to six images shown in a three-column grid. feedbackImgBeanList backs the grid,
 * and an entry whose imageUrl is "888" serves as the add-image placeholder, appended whenever none
 * is present and fewer than six entries exist. On submit, image files are uploaded first; a
 * FileUploadEvent with code 200 supplies the returned urls to listPath, then feedbackUpload sends
 * everything. With no images the feedback is sent at once.
 */
package com.vellevel.simulator.activity.mine;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiother.FeedBackImgAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.FileUploadEvent;
import com.vellevel.simulator.model.commonvo.FeedbackImgBean;
import com.vellevel.simulator.model.commonvo.FileUpdateVo;
import com.vellevel.simulator.network.CommonRequest;
import com.vellevel.simulator.network.UserInfoRequest;
import com.vellevel.simulator.utils.GlideEngine;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.fkdailog.ViewpagerDialog;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.b.b_2;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.feedback_rg)
    RadioGroup feedback_rg;
    @BindView(R.id.rl_head_view)
    RelativeLayout rl_head_view;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.feedback_ed)
    EditText mInPutEd;
    @BindView(R.id.feedback_ed_phone)
    EditText feedbackPhone;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.feedback_rcv)
    RecyclerView mFeedBackRcv;

    @BindView(R.id.feedback_tv_3)
    TextView mInPutTvNum;
    @BindView(R.id.feedback_tv_4)
    TextView mUpLoadTvNum;

    @BindView(R.id.feedback_tv_6)
    TextView tv_feedback;

    private Context mContext;
    /**
     * Maximum shown in the upload counter; the list checks below hard-code the same 6.
     */
    private int count = 6;
    /**
     * Number of picked images, raised by the callback's b method and lowered on delete.
     */
    private int nowcount = 0;

    /**
     * Feedback category 1 to 4 from the radio group, sent as a string; stays 1 until another
     * button is checked.
     */
    private int adviceType = 1;

    /**
     * Urls from the file upload response; cleared before each submit and passed to feedbackUpload.
     */
    private List<String> listPath;

    private FeedBackImgAdapter feedBackImgAdapter;

    /**
     * Passed to FeedBackImgAdapter; each change to it is followed by notifyDataSetChanged.
     */
    private List<FeedbackImgBean> feedbackImgBeanList = new ArrayList<>();


    private ViewpagerDialog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }


    @Override
    public void initData() {
        mContext = this;
        tv_title.setText(getResources().getString(R.string.setting_freedback));
        // Focusing the header puts initial focus on it rather than on one of the EditTexts.
        rl_head_view.setFocusable(true);
        rl_head_view.setFocusableInTouchMode(true);
        rl_head_view.requestFocus();
        feedback_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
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
        listPath = new ArrayList<>();
        // Starts as "(0/6)" after the label, since nowcount is 0 and count is 6.
        mUpLoadTvNum.setText(getResources().getString(R.string.feedback_upload) + " (" + nowcount + "/" + count + ")");
        // Seeds the list with only the "888" placeholder, so the grid opens with a single
        // add-image entry.
        FeedbackImgBean feedbackImgBean = new FeedbackImgBean();
        feedbackImgBean.setImageUrl("888");
        feedbackImgBeanList.add(feedbackImgBean);
        feedBackImgAdapter = new FeedBackImgAdapter(R.layout.item_feedback_select_img, feedbackImgBeanList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mFeedBackRcv.setLayoutManager(gridLayoutManager);
        mFeedBackRcv.setAdapter(feedBackImgAdapter);
        // feedType 0 passes callback to the chained a_2 calls, 1 removes the item at position, and
        // 2 shows ViewpagerDialog over the whole list, placeholder included.
        feedBackImgAdapter.setOnFeedBackClickListener((position, feedType) -> {
            boolean zb_boo = false;
            if (feedType == 0) {

                com.huantansheng.easyphotos.a_2.a(this, false, true, GlideEngine.getInstance()).k(callback);
            } else if (feedType == 1) {

                // Only i == position matches, so the reverse scan removes at most one entry.
                for (int i = feedbackImgBeanList.size() - 1; i >= 0; i--) {
                    if (i == position) {
                        feedbackImgBeanList.remove(position);
                    }
                }
                nowcount = nowcount - 1;
                for (FeedbackImgBean bean : feedbackImgBeanList) {
                    if (bean.getImageUrl().equals("888")) {
                        zb_boo = true;
                    }
                }
                // Example: six images and no placeholder; deleting one leaves five, so a
                // placeholder is appended and the grid holds six entries again.
                if (!zb_boo) {
                    if (feedbackImgBeanList.size() < 6) {
                        FeedbackImgBean feedbackImgBean1 = new FeedbackImgBean();
                        feedbackImgBean1.setImageUrl("888");
                        feedbackImgBeanList.add(feedbackImgBean1);
                    }
                }
                feedBackImgAdapter.notifyDataSetChanged();
            } else if (feedType == 2) {

                dialog = new ViewpagerDialog(this, feedbackImgBeanList);
                dialog.show();
            }
        });


        initEdText();
    }

    private b_2 callback = new b_2() {
        @Override
        public void a() {

        }

        @Override
        public void b(ArrayList<Photo> resultPhotos, boolean isOriginal) {
            boolean zb_boo = false;
            // Drops the last entry, where the placeholder is appended, before adding the new
            // photos; a list of one entry is simply cleared.
            if (feedbackImgBeanList.size() == 1) {
                feedbackImgBeanList.clear();
            } else {
                feedbackImgBeanList.remove(feedbackImgBeanList.size() - 1);
            }

            nowcount = nowcount + resultPhotos.size();
            mUpLoadTvNum.setText(getResources().getString(R.string.feedback_upload) + " (" + nowcount + "/" + count + ")");
            // Example: [p1, 888] plus two photos becomes [p1], then [p1, a, b]; with no
            // placeholder and size 3 below 6 one is appended, and nowcount goes from 1 to 3.
            for (int i = 0; i < resultPhotos.size(); i++) {
                FeedbackImgBean feedbackImgBean = new FeedbackImgBean();
                feedbackImgBean.setImageUrl(resultPhotos.get(i).path);
                feedbackImgBeanList.add(feedbackImgBean);
            }

            for (FeedbackImgBean bean : feedbackImgBeanList) {
                if (bean.getImageUrl().equals("888")) {
                    zb_boo = true;
                }
            }
            if (!zb_boo) {
                if (feedbackImgBeanList.size() < 6) {
                    FeedbackImgBean feedbackImgBean = new FeedbackImgBean();
                    feedbackImgBean.setImageUrl("888");
                    feedbackImgBeanList.add(feedbackImgBean);
                }
            }

            feedBackImgAdapter.notifyDataSetChanged();
        }
    };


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
                // Shows the current length over a fixed 100; this watcher only displays the count.
                mInPutTvNum.setText("(" + s.toString().length() + "/" + 100 + ")");
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.feedback_tv_6})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            //反馈
            case R.id.feedback_tv_6:
                // Trimmed empty text shows a toast and stops, so nothing is uploaded.
                if (TextUtils.isEmpty(mInPutEd.getText().toString().trim())) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.feedback_content));
                    return;
                }
                List<File> files = new ArrayList<>();

                for (int i = 0; i < feedbackImgBeanList.size(); i++) {
                    // Placeholder entries are skipped; every other imageUrl is a local path turned
                    // into a File.
                    if (!feedbackImgBeanList.get(i).getImageUrl().equals("888")) {
                        File file = new File(feedbackImgBeanList.get(i).getImageUrl());
                        files.add(file);
                    }
                }
                // Cleared so urls from an earlier submit are not sent again.
                listPath.clear();

                if (files.size() > 0) {
                    // Upload type 4 with the files; in this branch feedbackUpload runs later from
                    // notifyFileUploadEvent, not here.
                    CommonRequest.getFileUpload(4, files);
                } else {
                    feedbackUpload();
                }

                break;
        }
    }

    /**
     * Sends the token, trimmed text, uploaded urls (empty when there were no images), category as
     * a string and trimmed phone, which may be empty.
     */
    public void feedbackUpload() {
        String mContent = mInPutEd.getText().toString().trim();
        String mphone = feedbackPhone.getText().toString().trim();
        UserInfoRequest.getUserFeedbackUpload(UserConfig.getToken(), mContent, listPath, adviceType + "", mphone);
    }


    @Subscribe
    public void notifyFileUploadEvent(FileUploadEvent bean) {
        if (bean.getCode() == 200) {
            Gson gson = this.gson;
            // Round-trips the untyped result through JSON to map it onto FileUpdateVo.
            FileUpdateVo fileUpdateVo = gson.fromJson(gson.toJson(bean.getResult()), FileUpdateVo.class);
            // Submits only when at least one url came back; a missing or empty list shows the
            // update-failed toast instead.
            if (fileUpdateVo != null && fileUpdateVo.getUrl() != null && fileUpdateVo.getUrl().size() > 0) {
                listPath.addAll(fileUpdateVo.getUrl());
                feedbackUpload();
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.user_info_update_fail));
            }
        } else if (bean.getCode() == 500) {
            UIUtils.showToastCenter(mContext, bean.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, bean.getMessage());
        }
    }

}
