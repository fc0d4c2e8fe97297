/*
 * Collects a topic application: a cover image, a name, a description, the applicant's name, phone
 * and area, and a type that toggles between two labels. The cover comes from the camera or the
 * album through a bottom popup, and the area comes from a city picker. On confirm, each field is
 * checked in order and a loading dialog is shown. A cover path not starting with "http" is first
 * uploaded through TXY_UploadingFileRequest, and the returned accessUrl replaces topicIconPath
 * before the save request is sent. A path that already starts with "http" is saved directly. The
 * save result arrives as a TopicSaveEvent, which dismisses the dialog and shows a toast.
 */
package com.vellevel.simulator.activity.uidynamic.uitopic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.topic.TopicSaveEvent;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.ArrayList;

import com.lljjcoder.citypickerview.widget.CityPicker;

import org.greenrobot.eventbus.Subscribe;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.EasyPhotos;

/**
 * @desc: 话题申请
 */
public class TopicAddActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;//返回按钮
    TextView tv_title;//标题
    ImageView iv_topic_icon;//话题封面
    EditText edt_topic_name;//话题名称
    EditText edt_topic_info;//话题说明

    EditText edt_applicat_name;//申请人
    EditText edt_applicat_phone;//申请人电话
    TextView edt_applicat_area;//申请人地区
    TextView edt_applicat_type;//话题类型
    TextView tv_confirm;//申请按钮


    private Context mContext;
    private Dialog loadingDialog;

    /**
     * Bottom popup for choosing the cover source; its listener treats index 0 as camera and index
     * 1 as album.
     */
    private LowPopupWindow mLowPopupWindow;

    /**
     * Index into topicType; onClick keeps it at 0 or 1, and it is sent as the topic type in the
     * save request.
     */
    private int applicatType = 0;
    /**
     * Filled in initData from two string resources, so index 0 shows the first label and index 1
     * the second.
     */
    private String[] topicType;

    //上传任务
    private COSXMLUploadTask cosxmlUploadTask;
    //上传话题图标
    private String topicIconPath;
    //显示话题名称
    private String topicName;
    //显示话题描述
    private String topicInfo;

    /**
     * These fields, together with topicName and topicInfo, are read in the asynchronous upload
     * success callback, so they hold the values captured at the confirm tap rather than the live
     * text of the inputs.
     */
    private String applicatName;
    private String applicatPhone;
    private String applicatArea;


    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_add;
    }

    @Override
    public void initView() {
        mContext = this;
        //初始化加载图
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_topic_icon = findViewById(R.id.iv_topic_icon);//话题封面
        edt_topic_name = findViewById(R.id.edt_topic_name);//话题名称
        edt_topic_info = findViewById(R.id.edt_topic_info);//话题说明

        edt_applicat_name = findViewById(R.id.edt_applicat_name);//申请人
        edt_applicat_phone = findViewById(R.id.edt_applicat_phone);//申请人电话
        edt_applicat_area = findViewById(R.id.edt_applicat_area);//申请人地区
        edt_applicat_type = findViewById(R.id.edt_applicat_type);//话题类型

        tv_confirm = findViewById(R.id.tv_confirm);

        ll_back.setOnClickListener(this);
        iv_topic_icon.setOnClickListener(this);
        edt_applicat_area.setOnClickListener(this);
        edt_applicat_type.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.create_topic));
        tv_confirm.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_green_nonet_bg));

        // The popup has to exist before the cover is tapped, because onClick calls
        // showAtScreenBottom on it without a null check.
        initHeadPopView();

        topicType = new String[]{mContext.getResources().getString(R.string.newest),
                mContext.getResources().getString(R.string.choiceness)};

        // applicatType starts at 0, so the type field first shows topicType[0].
        edt_applicat_type.setText(topicType[applicatType]);//默认最新

    }

    private void initHeadPopView() {
        mLowPopupWindow = new LowPopupWindow(this);

        mLowPopupWindow.setOnLowPopupWindowClickListener((int index) -> {

            // Each branch limits the picker to one photo, and any index other than 0 or 1 does
            // nothing.
            if (index == 0) {
                //拍照
                EasyPhotos.createCamera(TopicAddActivity.this, true)
                        .setFileProviderAuthority("com.vellevel.simulator.provider")
                        .setCount(1)
                        .start(new SelectCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                //执行返回的代码回调
                                topicIconPath = photos.get(0).path;
                                // The chosen photo's path is kept for the confirm step and shown
                                // as a preview; it does not start with "http", so confirming will
                                // upload it first.
                                GlideLoadUtils.getInstance().glideLoad(mContext, topicIconPath, iv_topic_icon);
                            }
                        });
            } else if (index == 1) {
                //相册
                EasyPhotos.createAlbum(TopicAddActivity.this, false, true, GlideEngine.getInstance())
                        .setCount(1)
                        .start(new SelectCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                // setCount(1) limits the result to one photo, so get(0) is the
                                // only pick; as with the camera branch, this path will be uploaded
                                // on confirm.
                                topicIconPath = photos.get(0).path;
                                GlideLoadUtils.getInstance().glideLoad(mContext, topicIconPath, iv_topic_icon);
                            }
                        });
            }
        });
    }

    private void selectAddress() {
        // The picker opens on a preset province, city and district, with cyclic wheels and five
        // visible items per wheel.
        CityPicker pickerView = new CityPicker.Builder(this)
                .textSize(14)
                .title("选择地区")
                .titleBackgroundColor("#FFFFFF")
                .confirmTextColor("#1890FF")
                .cancelTextColor("#1890FF")
                .province("广东省")
                .city("深圳市")
                .district("南山区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .visibleItemsCount(5)
                .itemPadding(25)
                .onlyShowProvinceAndCity(false)
                .build();
        // The picker is shown before its listener is attached; the listener runs only when the
        // user confirms a selection.
        pickerView.show();
        pickerView.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... address) {
                String province = address[0];
                String city = address[1];
                String district = address[2];
                String town = address[3];
                // The parts are joined without separators, e.g. "广东省" + "深圳市" + "南山区" becomes
                // "广东省深圳市南山区", which is the text later read as applicatArea.
                edt_applicat_area.setText(province + city + district);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // A click that UIUtils.isFastClick rejects gets a toast and nothing else happens, which
        // keeps the save request from being sent twice by quick taps.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }


        switch (v.getId()) {
            case R.id.iv_topic_icon://话题封面
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.edt_applicat_area://申请人区域
                selectAddress();
                break;
            case R.id.ll_back:
                finish();
                break;

            case R.id.edt_applicat_type://选择话题类型，最新，精选
                // Each tap flips the index between the two labels: 0 becomes 1 and 1 becomes 0,
                // and the label is redrawn from topicType.
                if (applicatType == 0) {
                    applicatType = 1;
                } else {
                    applicatType = 0;
                }
                edt_applicat_type.setText(topicType[applicatType]);
                break;
            case R.id.tv_confirm://申请按钮
                // The fields are checked in screen order: the first empty one shows its own toast
                // and returns, so no dialog, upload or request happens until all six are filled.
                if (TextUtils.isEmpty(topicIconPath)) {
                    UIUtils.showToastSafe(getString(R.string.select_topic_cover));
                    return;
                }

                topicName = edt_topic_name.getText().toString().trim();
                if (TextUtils.isEmpty(topicName)) {
                    UIUtils.showToastSafe(getString(R.string.input_topic_name));
                    return;
                }

                topicInfo = edt_topic_info.getText().toString().trim();
                if (TextUtils.isEmpty(topicInfo)) {
                    UIUtils.showToastSafe(getString(R.string.input_topic_info));
                    return;
                }

                applicatName = edt_applicat_name.getText().toString().trim();
                if (TextUtils.isEmpty(applicatName)) {
                    UIUtils.showToastSafe(getString(R.string.input_topic_user_name));
                    return;
                }

                applicatPhone = edt_applicat_phone.getText().toString().trim();
                if (TextUtils.isEmpty(applicatPhone)) {
                    UIUtils.showToastSafe(getString(R.string.input_topic_user_phone));
                    return;
                }

                applicatArea = edt_applicat_area.getText().toString().trim();
                if (TextUtils.isEmpty(applicatArea)) {
                    UIUtils.showToastSafe(getString(R.string.applicat_area));
                    return;
                }


                // The dialog is dismissed either by notifyTopicSaveEvent after the save or by the
                // upload's onFail callback.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }


                // A path starting with "http" is treated as already hosted and saved at once;
                // anything else is uploaded with uploadingType 4, and the save happens in the
                // upload callback.
                if (!topicIconPath.startsWith("http")) {
                    //上传图片-话题封面
                    uploadingFile(topicIconPath, 4);
                } else {
                    //保存话题到服务器
                    DynamicRequest.getDynamicSaveTopic(1, 0, topicIconPath, topicInfo, topicName, applicatName, applicatPhone, applicatArea, applicatType);
                }

                break;
        }
    }

    @Subscribe
    public void notifyTopicSaveEvent(TopicSaveEvent event) {

        // The dialog is closed for every save result, whether it succeeded or not.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Code 200 shows the success string; any other code shows the server's message. The screen
        // stays open in both cases.
        if (event.getCode() == 200) {
            UIUtils.getToastCenter(mContext, getString(R.string.topic_added_successfully));
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    private void uploadingFile(String path, int uploadingType) {
        //获取文件
        if (TextUtils.isEmpty(path)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }

        // The task comes from the TXY_UploadingFileRequest singleton, and the result listener is
        // attached to it right afterwards.
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(path, uploadingType);

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                //访问地址
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogUtils.e("上传成功" + "   " + cOSXMLUploadTaskResult.accessUrl);

                // The uploaded URL replaces the local path, so if it starts with "http", a second
                // confirm on this screen skips the upload and saves directly.
                topicIconPath = cOSXMLUploadTaskResult.accessUrl;

                //保存话题到服务器
                DynamicRequest.getDynamicSaveTopic(1, 0, topicIconPath, topicInfo, topicName, applicatName, applicatPhone, applicatArea, applicatType);

            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {

                LogUtils.e("   上传失败  onFail   ");

                // On failure the user sees a toast and the loading dialog is closed, so the form
                // can be used again; no save request is sent.
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // The stack trace of whichever exception the SDK passed is printed to the log.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

}
