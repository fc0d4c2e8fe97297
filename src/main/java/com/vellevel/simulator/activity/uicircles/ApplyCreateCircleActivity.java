/*
 * Collects an application to create a circle: a logo image, the circle's name and intro, the
 * applicant's name and phone, a region and a type. The logo comes from a bottom popup that opens
 * either the camera or the photo album through EasyPhotos, and the chosen local path is kept in
 * imagePath and shown in the logo view with Glide. The region comes from a wheel-style city picker
 * that writes its text into tv_select_city. The confirm button is enabled only while the phone
 * field holds more than 10 characters, and pressing it checks each input in a fixed order. A
 * separate upload helper sends a file to Tencent COS and keeps the returned access URL in
 * logoPath.
 */
package com.vellevel.simulator.activity.uicircles;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.ArrayList;

public class ApplyCreateCircleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView; used inside anonymous callbacks, where `this` would refer
     * to the callback object instead of the activity.
     */
    private Context mContext;

    ImageView       iv_logo_img;
    LinearLayout    ll_back;
    TextView        tv_title;
    EditText        etv_circle_name, etv_circle_intro, etv_apply_user_name, etv_apply_user_phone;
    TextView        tv_select_city, tv_select_type;
    TextView        tv_sure;
    /**
     * imagePath is the local file path of the picked logo; the other strings are filled only in
     * the tv_sure branch of onClick, each trimmed and stored before its emptiness check.
     */
    private String  imagePath, circleName, circleIntro, applyUserName, applyUserPhone, selectCity;
    private Dialog  loadingDialog;
    /**
     * Remote access URL of the uploaded logo, as opposed to the local imagePath; written only by
     * the upload success callback.
     */
    private String            logoPath;
    /**
     * Holds the most recent upload task; each call to uploadingFile replaces it.
     */
    private COSXMLUploadTask cosxmlUploadTask;
    private LowPopupWindow    mLowPopupWindow;
    private String            selectType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_create_circle;
    }

    @Override
    public void initView() {
        mContext = this;
        // The upload failure callback is the only place in this class that dismisses this dialog.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_logo_img = findViewById(R.id.iv_logo_img);
        etv_circle_name = findViewById(R.id.etv_circle_name);
        etv_circle_intro = findViewById(R.id.etv_circle_intro);
        etv_apply_user_name = findViewById(R.id.etv_apply_user_name);
        etv_apply_user_phone = findViewById(R.id.etv_apply_user_phone);
        tv_select_city = findViewById(R.id.tv_select_city);
        tv_select_type = findViewById(R.id.tv_select_type);
        tv_sure = findViewById(R.id.tv_sure);

        // All of these listeners route to onClick, which dispatches on the view id.
        ll_back.setOnClickListener(this);
        iv_logo_img.setOnClickListener(this);
        tv_select_city.setOnClickListener(this);
        tv_select_type.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Reads views bound in initView, so initView must have run before this method.
        tv_title.setText(UIUtils.getString(R.string.me_type_0));
        // The button starts disabled; only the phone watcher below turns it on.
        tv_sure.setEnabled(false);
        initHeadPopView();

        etv_apply_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 10 characters means 11 or more, e.g. an 11-digit number enables the
                // button while 10 digits disables it; the check is on length only, not on content.
                if (s.toString().length() > 10) {
                    // The background drawable is switched together with the enabled state so the
                    // button's look matches whether it accepts clicks.
                    tv_sure.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                    tv_sure.setEnabled(true);
                } else {
                    tv_sure.setEnabled(false);
                    tv_sure.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });
    }



    private void initHeadPopView() {
        // Built once here and reused every time the logo image is tapped.
        mLowPopupWindow = new LowPopupWindow(this);

        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                // Any position other than 0 or 1 does nothing.
                if (position == 0) {//打开相机

                    AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createCamera(ApplyCreateCircleActivity.this, true);
                    // This authority names the FileProvider the camera output file is shared
                    // through, so it has to match the provider the app declares.
                    albumBuilder.setFileProviderAuthority("com.vellevel.simulator.provider");
                    albumBuilder.start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // Only the first returned photo is used, and it replaces any earlier
                            // choice; cancelling leaves the previous imagePath untouched.
                            imagePath = photos.get(0).path;
                            GlideLoadUtils.getInstance().glideLoad(mContext, imagePath, iv_logo_img);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (position == 1) {//打开相册
                    com.huantansheng.easyphotos.EasyPhotos.createAlbum(ApplyCreateCircleActivity.this, false, true, GlideEngine.getInstance()
                    ).start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // Same handling as the camera path: the first photo's path replaces
                            // imagePath and is previewed in the logo view.
                            imagePath = photos.get(0).path;
                            GlideLoadUtils.getInstance().glideLoad(mContext, imagePath, iv_logo_img);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

            }
        });

    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        //根据需求来实例化属性，弹出的效果，文字大小等等
        com.lljjcoder.citypickerview.widget.CityPicker.Builder cityPickerBuilder =
                new com.lljjcoder.citypickerview.widget.CityPicker.Builder(ApplyCreateCircleActivity.this);
        cityPickerBuilder.textSize(14);//滚轮文字大小
        cityPickerBuilder.title("选择地区");//标题
        cityPickerBuilder.titleBackgroundColor("#FFFFFF");//标题背景颜色 Toolbar
        cityPickerBuilder.confirmTextColor("#1890FF");
        cityPickerBuilder.cancelTextColor("#1890FF");
        // These three only preset the initial wheel positions; the user can still scroll to any
        // region.
        cityPickerBuilder.province("广东省");//省滚轮默认选中项
        cityPickerBuilder.city("深圳市");//市滚轮默认选中项
        cityPickerBuilder.district("南山区");//县（区）滚轮默认选中项
        cityPickerBuilder.textColor(Color.parseColor("#000000"));//滚轮内容文字颜色
        cityPickerBuilder.provinceCyclic(true);
        cityPickerBuilder.cityCyclic(true);
        cityPickerBuilder.districtCyclic(true);
        cityPickerBuilder.visibleItemsCount(5);
        cityPickerBuilder.itemPadding(25);
        cityPickerBuilder.onlyShowProvinceAndCity(false);
        // The picker is built from the settings above; the selection listener is attached just
        // after show, before the user can confirm.
        com.lljjcoder.citypickerview.widget.CityPicker cityPicker = cityPickerBuilder.build();
        //显示
        cityPicker.show();

        cityPicker.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Indexes 0 to 3 are read, so the picker must deliver at least four values; the
                // fourth is read but not displayed.
                String province = citySelected[0];//省份
                String city = citySelected[1];//城市
                String area = citySelected[2];//地区
                String postCode = citySelected[3];
                // The three parts are joined with no separator, and this text is what onClick
                // later reads as selectCity.
                tv_select_city.setText(province + city + area);
            }
        });
    }

    /**
     * Uploads the file at path and, on success, records its remote URL in logoPath; the common
     * argument is passed through unchanged to the request helper.
     */
    private void uploadingFile( String path, int common) {
        // 进行异步上传
        if (TextUtils.isEmpty(path)) {
            // An empty or null path shows a toast and starts no upload.
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }

        // The task comes from the request singleton; the listener is attached right after the task
        // is created.
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(path, common);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the upload task's result type so its accessUrl can be
                // read.
                COSXMLUploadTask.COSXMLUploadTaskResult cosResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogUtils.e("上传成功   " + cosResult.accessUrl);
                // Success only records the URL; the loading dialog is not touched here.
                logoPath = cosResult.accessUrl;

            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException,
                    @Nullable CosXmlServiceException serviceException) {
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                // Dismissed only when it exists and is showing, so a failure with no visible
                // dialog is harmless.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Prints the client-side exception when there is one, otherwise the service-side
                // one.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, a toast is shown and the click is dropped
        // before any view id is examined.
        if (!UIUtils.isFastClick()) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        // A view id with no matching case falls out of the switch with no effect.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_logo_img:
                // The popup is anchored to the tapped logo view and shown at the screen bottom.
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.tv_select_city:
                selectAddress();
                break;
            case R.id.tv_sure:
                // Checks run in a fixed order, and the first failure shows its own toast and
                // returns, so one press shows at most one message; e.g. with a logo chosen but an
                // empty name, the name toast appears and the intro is never read.
                if (TextUtils.isEmpty(imagePath)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.circle_logo));
                    return;
                }

                circleName = etv_circle_name.getText().toString().trim();
                if (TextUtils.isEmpty(circleName)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.circle_name));
                    return;
                }

                circleIntro = etv_circle_intro.getText().toString().trim();
                if (TextUtils.isEmpty(circleIntro)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.circle_intro));
                    return;
                }

                applyUserName = etv_apply_user_name.getText().toString().trim();
                if (TextUtils.isEmpty(applyUserName)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.apply_user_name));
                    return;
                }

                applyUserPhone = etv_apply_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(applyUserPhone)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.apply_user_phone));
                    return;
                }

                // This text only gets a region through the picker's onSelected callback.
                selectCity = tv_select_city.getText().toString().trim();
                if (TextUtils.isEmpty(selectCity)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.select_area));
                    return;
                }

                // Read the same way as the region: trimmed text of the view, rejected when empty.
                selectType = tv_select_type.getText().toString().trim();
                if (TextUtils.isEmpty(selectType)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.selective_type));
                    return;
                }


                // Reached only when every check above passes, leaving all the fields holding their
                // trimmed values.
                break;
        }
    }
}
