/*
 * Lets a user create or edit a merchant pricing scheme made of a title, a reference picture, a set
 * of bound devices and up to five time-based price rows. initData reads the mode from the intent.
 * In add mode it builds device rows from the passed device list plus four blank price rows; in
 * edit mode it requests the stored scheme and fills both lists when MerchantPricingInfoEvent
 * arrives. The two RecyclerView adapters share listPricingDevice and listInfoEdit with the
 * activity, so edits made in the rows land directly in the beans that are later submitted. Saving
 * validates the form and, when a new picture was picked, uploads it first and sends the save or
 * update request from the upload callback; MerchantPricingSaveEvent then closes the screen on
 * success.
 */
package com.vellevel.simulator.activity.uimerchant;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.PricingDeviceSelectAdapter;
import com.vellevel.simulator.adapter.uimerchant.PricingInfoEditAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.common.FileUploadEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingInfoEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingSaveEvent;
import com.vellevel.simulator.model.commonvo.FileUpdateVo;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.merchantvo.AllFromDeviceBean;
import com.vellevel.simulator.model.merchantvo.MerchantPricingVO;
import com.vellevel.simulator.model.merchantvo.PricingDeviceBean;
import com.vellevel.simulator.model.merchantvo.PricingInfoEditBean;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.network.merchant.MerchantPricingRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PricingDetailsManagementActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title, tv_right_view, tv_add_all;
    LinearLayout ll_add_pricing;
    RecyclerView rl_select_device, rl_edit_view;
    EditText et_title_explain;
    ImageView iv_add_img, iv_select_all;

    private Context mContext;
    private int pricingType;//1 计费-新增 2编辑
    private int pricingId = 0;//当计费编辑的时候用的唯一id
    /**
     * Shown in onClick only after validation passes, and closed by the upload or save handlers on
     * every outcome except a successful upload, where it stays open until the save answer.
     */
    private Dialog loadingDialog;
    /**
     * Bottom popup built in initHeadPopView and opened from iv_add_img; its two positions choose
     * camera or album.
     */
    private LowPopupWindow mLowPopupWindow;
    public static final int REQUEST_CAMERA_PERMISSION = 1;//拍照权限
    /**
     * A non-empty value means a picture was chosen but not uploaded yet; add mode refuses to save
     * without it, and edit mode uploads it only when it is set.
     */
    private String imagePathTemp;//新增的图片地址
    /**
     * Mirrors the select-all icon; onClick flips it and copies it into every chargeable device
     * row.
     */
    private boolean selectState;//设备选择状态
    //设备选择
    private List<PricingDeviceBean> listPricingDevice;
    private PricingDeviceSelectAdapter selectAdapter;
    //计费编辑
    private List<PricingInfoEditBean> listInfoEdit;
    private PricingInfoEditAdapter infoEditAdapter;
    //设备集合
    private AllFromDeviceBean fromDeviceBean;


    /**
     * Filled from the upload result, or in edit mode from the loaded scheme, so an update without
     * a new picture resends the stored URL.
     */
    private String imagePath;//上传图片之后的返回值


    @Override
    public int getLayoutId() {
        return R.layout.activity_pricing_details_management;
    }

    @Override
    public void initData() {
        // Uses mContext and the views assigned in initView, so initView has to run before this
        // method.
        tv_title.setText(UIUtils.getString(R.string.seller_center_item2));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.game_save));
        tv_right_view.setTextColor(mContext.getResources().getColor(R.color.text_color20));
        // A missing extra defaults to 1 (add), and any value other than 2 follows the add branch
        // below.
        pricingType = getIntent().getIntExtra("pricingType", 1);
        selectState = false;

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        listPricingDevice = new ArrayList<>();
        listInfoEdit = new ArrayList<>();

        // In add mode the loop below reads this list directly; in edit mode it is only read,
        // behind null checks, once the stored scheme arrives.
        fromDeviceBean = (AllFromDeviceBean) getIntent().getSerializableExtra("AllFromDeviceBean");

        if (pricingType == 2) {
            pricingId = getIntent().getIntExtra("pricingId", 0);
        } else {
            for (int i = 0; i < fromDeviceBean.getListData().size(); i++) {
                CustomEquipmentVo customEquipmentVo = fromDeviceBean.getListData().get(i);
                // Every device starts unselected with charge mode "1", so each one can be picked
                // in add mode.
                PricingDeviceBean deviceBean = new PricingDeviceBean(customEquipmentVo.getEqId(), customEquipmentVo.getNumber(), false, "1");
                listPricingDevice.add(deviceBean);
            }

            //默认给的是四个模式
            for (int i = 0; i < 4; i++) {
                // The rows get time types "1" to "4", status "1", and zero prices and duration; at
                // save time, type "4" is checked as the free mode, which also needs a duration.
                PricingInfoEditBean infoEditBean = new PricingInfoEditBean(i + 1 + "", "1", 0.0, 0.0, 0.0, 0.0, 0, 0);
                listInfoEdit.add(infoEditBean);
            }
        }

        // The adapters are built over the lists before the edit request goes out, so the info
        // callback only has to fill the lists and notify.
        initSelectDeviceAdapter();
        initEditAdapter();
        initHeadPopView();

        // In edit mode both lists are still empty at this point; notifyMerchantPricingInfoEvent
        // fills them from the server answer.
        if (pricingType == 2) {
            //获取计费信息
            MerchantPricingRequest.getMerchantPricingInfo(pricingId);
        }

    }

    /**
     * 计费编辑
     */
    private void initEditAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rl_edit_view.setLayoutManager(linearLayoutManager);
        // The adapter holds listInfoEdit itself, so the lambdas below and notifyDataSetChanged act
        // on the same beans that the save request submits.
        infoEditAdapter = new PricingInfoEditAdapter(R.layout.adapter_pricing_info_edit, listInfoEdit, mContext);

        //工时价格
        infoEditAdapter.setOnWorkEdit1((position, s) -> listInfoEdit.get(position).setWorkCurrentPrice(Double.valueOf(s)));
        // Each text callback parses the entered string with Double.valueOf and writes it into the
        // row at that adapter position; nothing is sent until save.
        infoEditAdapter.setOnWorkEdit2((position, s) -> listInfoEdit.get(position).setWorkOriginalPrice(Double.valueOf(s)));

        //休时价格
        infoEditAdapter.setOnRestEdit1((position, s) -> listInfoEdit.get(position).setRestCurrentPrice(Double.valueOf(s)));
        infoEditAdapter.setOnRestEdit2((position, s) -> listInfoEdit.get(position).setRestOriginalPrice(Double.valueOf(s)));
        // Only the whole part of the duration is kept: "7.9" parses to 7.9, Math.floor gives 7.0,
        // and the row stores 7.
        infoEditAdapter.setOnTimeEdit((position, proportion) -> {
            double duration = Double.valueOf(proportion);
            int wholeDuration = (int) Math.floor(duration);
            listInfoEdit.get(position).setDuration(wholeDuration);
        });
        rl_edit_view.setAdapter(infoEditAdapter);
        infoEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The on/off button flips the row status between "1" and "2"; any status other
                // than "1" becomes "1", and the whole list is redrawn.
                if (view.getId() == R.id.tv_on_off) {
                    if (listInfoEdit.get(position).getStatus().equals("1")) {
                        listInfoEdit.get(position).setStatus("2");
                    } else {
                        listInfoEdit.get(position).setStatus("1");
                    }
                    infoEditAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 图片选择
     */
    private void initHeadPopView() {
        // Both popup actions store the chosen file in imagePathTemp and preview it in iv_add_img;
        // the upload happens only when save is tapped.
        mLowPopupWindow = new LowPopupWindow(PricingDetailsManagementActivity.this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                if (position == 0) {
                    //拍照
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Without camera permission, this branch only asks for it and does not
                        // open the camera.
                        ActivityCompat.requestPermissions(PricingDetailsManagementActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    } else {
                        EasyPhotos.createCamera(PricingDetailsManagementActivity.this, true)
                                .setFileProviderAuthority("com.vellevel.simulator.provider")
                                .start(new SelectCallback() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                        // Only the first returned photo is used, and a new pick
                                        // replaces the previous temporary path.
                                        imagePathTemp = resultPhotos.get(0).path;
                                        LogUtils.i("图片路径： " + imagePathTemp);
                                        GlideLoadUtils.getInstance().glideLoad(mContext, imagePathTemp, iv_add_img);
                                    }
                                });
                    }
                } else if (position == 1) {
                    //相册
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The album branch checks the camera permission as well, and asks for it
                        // when it is missing.
                        ActivityCompat.requestPermissions(PricingDetailsManagementActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    } else {
                        // setCount(1) limits the album to a single photo, which matches reading
                        // only index 0 in onResult.
                        EasyPhotos.createAlbum(PricingDetailsManagementActivity.this, false, true, GlideEngine.getInstance())
                                .setCount(1) //最大可选数
                                .start(new SelectCallback() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                        imagePathTemp = resultPhotos.get(0).path;
                                        LogUtils.i("图片路径： " + imagePathTemp);
                                        GlideLoadUtils.getInstance().glideLoad(mContext, imagePathTemp, iv_add_img);
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * 选择设备
     */
    private void initSelectDeviceAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rl_select_device.setLayoutManager(linearLayoutManager);
        selectAdapter = new PricingDeviceSelectAdapter(R.layout.adapter_pricing_device_select, listPricingDevice, mContext);
        rl_select_device.setAdapter(selectAdapter);
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_select_device) {
                    // Only rows with charge mode "1" can be toggled; any other row keeps its
                    // selection and shows a toast instead.
                    String chargMode = listPricingDevice.get(position).getChargMode();
                    if (chargMode.equals("1")) {
                        //可以计费
                        boolean seleceState = listPricingDevice.get(position).isSeleceState();
                        listPricingDevice.get(position).setSeleceState(!seleceState);
                        selectAdapter.notifyDataSetChanged();
                    } else {
                        //不可以计费
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text22));
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // mContext is assigned first because initData, the adapters and the listeners all read it.
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        et_title_explain = findViewById(R.id.et_title_explain);
        iv_add_img = findViewById(R.id.iv_add_img);
        tv_add_all = findViewById(R.id.tv_add_all);
        iv_select_all = findViewById(R.id.iv_select_all);
        rl_select_device = findViewById(R.id.rl_select_device);
        ll_add_pricing = findViewById(R.id.ll_add_pricing);
        rl_edit_view = findViewById(R.id.rl_edit_view);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        iv_add_img.setOnClickListener(this);
        tv_add_all.setOnClickListener(this);
        iv_select_all.setOnClickListener(this);
        ll_add_pricing.setOnClickListener(this);
    }

    //文件上传的回调
    @Subscribe
    public void notifyFileUploadEvent(FileUploadEvent event) {
        // A code of 200 continues into the save or update request. Any other code closes the
        // loading dialog opened by onClick and shows the server message.
        if (event.getCode() == 200) {
            // The generic result is serialized back to JSON and parsed as FileUpdateVo to get a
            // typed object.
            FileUpdateVo fileUpdateVo = gson.fromJson(gson.toJson(event.getResult()), FileUpdateVo.class);
            if (fileUpdateVo != null) {
                // An empty URL list sends nothing, and the loading dialog is dismissed.
                if (fileUpdateVo.getUrl() != null && fileUpdateVo.getUrl().size() > 0) {
                    // Only the first returned URL is used; it overwrites imagePath, so the request
                    // carries the uploaded picture rather than a previously stored one.
                    imagePath = fileUpdateVo.getUrl().get(0);
                    String title = et_title_explain.getText().toString().trim();
                    // Selected device ids are collected again from listPricingDevice here, because
                    // the list built in onClick is local to that method.
                    List<Integer> deviceList = new ArrayList<>();
                    for (int i = 0; i < listPricingDevice.size(); i++) {
                        //选中状态
                        if (listPricingDevice.get(i).isSeleceState()) {
                            deviceList.add(listPricingDevice.get(i).getEquipId());
                        }
                    }
                    // The dialog stays open after this request; notifyMerchantPricingSaveEvent
                    // closes it when the server answers.
                    if (pricingType == 1) {
                        //计费-新增
                        MerchantPricingRequest.getMerchantPricingSave(title, imagePath, deviceList, listInfoEdit);
                    } else {
                        //修改计费信息
                        MerchantPricingRequest.getMerchantPricingUpdate(title, imagePath, deviceList, pricingId, listInfoEdit);
                    }
                } else if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } else if (event.getCode() == Constants.errorFlag) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, event.getMessage());
        }

    }

    //计费信息的回调
    @Subscribe
    public void notifyMerchantPricingInfoEvent(MerchantPricingInfoEvent event) {
        if (event.getCode() == 200) {
            // As with the upload result, the generic result is converted to MerchantPricingVO
            // through a JSON round trip.
            MerchantPricingVO merchantPricingVO = gson.fromJson(gson.toJson(event.getResult()), MerchantPricingVO.class);
            if (merchantPricingVO != null) {
                et_title_explain.setText(merchantPricingVO.getEquExplain());
                // The stored image URL is kept so that saving without a new picture can send it
                // back unchanged.
                imagePath = merchantPricingVO.getEquImg();
                GlideLoadUtils.getInstance().glideLoad(mContext, merchantPricingVO.getEquImg(), iv_add_img);
                // Rows are appended to listInfoEdit, which holds no rows in edit mode before this
                // point, so the stored time rows replace the four add-mode defaults.
                listInfoEdit.addAll(merchantPricingVO.getMerchantPricingTimeVOList());
                infoEditAdapter.notifyDataSetChanged();

                for (int i = 0; i < merchantPricingVO.getCustomEquipmentVOList().size(); i++) {
                    CustomEquipmentVo customEquipmentVo = merchantPricingVO.getCustomEquipmentVOList().get(i);
                    // Devices already bound are added as selected; an empty charge mode is treated
                    // as "1", so the row stays toggleable.
                    if (!TextUtils.isEmpty(customEquipmentVo.getChargMode())) {
                        PricingDeviceBean deviceBean = new PricingDeviceBean(customEquipmentVo.getEqId(), customEquipmentVo.getNumber(), true, customEquipmentVo.getChargMode());
                        listPricingDevice.add(deviceBean);
                    } else {
                        PricingDeviceBean deviceBean = new PricingDeviceBean(customEquipmentVo.getEqId(), customEquipmentVo.getNumber(), true, "1");
                        listPricingDevice.add(deviceBean);
                    }
                }

                // Devices from the intent follow, unselected and chargeable, after the bound ones;
                // a null bean or an empty list adds nothing.
                if (fromDeviceBean != null) {
                    if (fromDeviceBean.getListData() != null && fromDeviceBean.getListData().size() > 0) {
                        for (int i = 0; i < fromDeviceBean.getListData().size(); i++) {
                            CustomEquipmentVo customEquipmentVo = fromDeviceBean.getListData().get(i);
                            PricingDeviceBean deviceBean = new PricingDeviceBean(customEquipmentVo.getEqId(), customEquipmentVo.getNumber(), false, "1");
                            listPricingDevice.add(deviceBean);
                        }
                    }
                }

                selectAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure only a message is shown, and both lists keep whatever they held.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    //保存/修改计费信息返回回调
    @Subscribe
    public void notifyMerchantPricingSaveEvent(MerchantPricingSaveEvent event) {
        // The dialog is closed before the code is checked, so it is gone on both success and
        // failure.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text21));
            //发送保存成功的消息
            Message msg = new Message();
            // A plain android.os.Message with this what value is posted on the default EventBus
            // for any Message subscriber, and the screen then finishes.
            msg.what = 100517;
            EventBus.getDefault().post(msg);
            finish();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, a toast is shown and the click is dropped
        // before any branch runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add_img:
                hideSoftInput();
                // The keyboard is hidden before the picture popup opens at the bottom of the
                // screen.
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.tv_add_all:
            case R.id.iv_select_all:
                // The text and the icon toggle the same flag, and the icon is set to show its new
                // value.
                if (selectState) {
                    selectState = false;
                    iv_select_all.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
                } else {
                    selectState = true;
                    iv_select_all.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
                }
                //设备全部选择，只选中可收费的
                for (int i = 0; i < listPricingDevice.size(); i++) {
                    // Only chargeable rows take the new state. While selecting, each
                    // non-chargeable row shows the toast again, so three such rows give three
                    // toasts.
                    if (listPricingDevice.get(i).getChargMode().equals("1")) {
                        listPricingDevice.get(i).setSeleceState(selectState);
                    } else {
                        if (selectState) {
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text22));
                        }
                    }
                }
                selectAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_add_pricing:
                //新增计费-计费编辑
                int size = listInfoEdit.size();
                // A new row takes the current size as its time type, with zero prices. With four
                // rows, the fifth row gets "4"; once there are five rows, adding is refused with a
                // toast.
                if (size < 5) {
                    listInfoEdit.add(new PricingInfoEditBean(size + "", "1", 0.0, 0.0, 0.0, 0.0, 0, 0));
                    infoEditAdapter.notifyDataSetChanged();
                } else {
                    //最多只能添加5个
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.venue_text6));
                }
                break;
            case R.id.tv_right_view:
                //保存数据  1模式标题 2参考图片 3绑定设备 4计费编辑

                String title = et_title_explain.getText().toString().trim();
                // Checks run in this order: title, picture (add mode only), devices, price rows,
                // any work price. The first failure shows a toast and returns before the dialog
                // opens or anything is sent.
                if (TextUtils.isEmpty(title)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.pricing_text1));
                    return;
                }
                // In edit mode the picture is optional, because imagePath from the loaded scheme
                // can be reused.
                if (pricingType == 1) {
                    //新增-判断图片
                    if (TextUtils.isEmpty(imagePathTemp)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text2));
                        return;
                    }
                }
                List<Integer> deviceList = new ArrayList<>();
                for (int i = 0; i < listPricingDevice.size(); i++) {
                    //选中状态
                    if (listPricingDevice.get(i).isSeleceState()) {
                        deviceList.add(listPricingDevice.get(i).getEquipId());
                    }
                }
                //验证绑定设备
                if (deviceList.size() <= 0) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text18));
                    return;
                }
                //提交之前-已创建的计费模式中不能存在 0和{未设置的空数据}
                boolean errorState = false;
                // Each row must be either fully unset (all values zero or below) or fully set (all
                // values above zero). Free mode also counts the duration; the other types check
                // only the four prices.
                for (int i = 0; i < listInfoEdit.size(); i++) {
                    PricingInfoEditBean bean = listInfoEdit.get(i);
                    // Time type "4" is the free mode, so its duration is part of the all-or-none
                    // rule.
                    if (bean.getTimeType().equals("4")) {
                        //自由模式
                        if (bean.getWorkCurrentPrice() > 0 || bean.getWorkOriginalPrice() > 0 || bean.getRestCurrentPrice() > 0 || bean.getRestOriginalPrice() > 0 || bean.getDuration() > 0) {
                            if (bean.getWorkCurrentPrice() <= 0 || bean.getWorkOriginalPrice() <= 0 || bean.getRestCurrentPrice() <= 0 || bean.getRestOriginalPrice() <= 0 || bean.getDuration() <= 0) {
                                //如果填了一个数据,所有的数据就都要有
                                errorState = true;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text14) + UIUtils.getString(R.string.pricing_text19));
                                break;
                            }
                        }
                    } else {
                        if (bean.getWorkCurrentPrice() > 0 || bean.getWorkOriginalPrice() > 0 || bean.getRestCurrentPrice() > 0 || bean.getRestOriginalPrice() > 0) {
                            // For example, a type "1" row with a work current price of 10 and the
                            // other prices at 0 passes the test above, fails this one, shows the
                            // type "1" message and stops the loop.
                            if (bean.getWorkCurrentPrice() <= 0 || bean.getWorkOriginalPrice() <= 0 || bean.getRestCurrentPrice() <= 0 || bean.getRestOriginalPrice() <= 0) {
                                errorState = true;
                                // The message names the row type; a type outside "1" to "3" still
                                // sets errorState but shows no toast.
                                if (bean.getTimeType().equals("1")) {
                                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text6) + UIUtils.getString(R.string.pricing_text19));
                                } else if (bean.getTimeType().equals("2")) {
                                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text12) + UIUtils.getString(R.string.pricing_text19));
                                } else if (bean.getTimeType().equals("3")) {
                                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text13) + UIUtils.getString(R.string.pricing_text19));
                                }
                                break;
                            }
                        }
                    }
                }
                if (errorState) {
                    return;
                }
                //有一个工时价格不为0的就可以提交
                boolean workState = true;
                // At least one row needs a work current price above zero; four all-zero rows pass
                // the row check above but fail here.
                for (int i = 0; i < listInfoEdit.size(); i++) {
                    if (listInfoEdit.get(i).getWorkCurrentPrice() > 0) {
                        workState = false;
                    }
                }
                if (workState) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_text20));
                    return;
                }

                // The dialog opens only after all checks pass, so a rejected form never leaves it
                // showing.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Add mode always uploads first and saves from notifyFileUploadEvent. Edit mode
                // uploads only when a new picture was picked; otherwise it sends the update at
                // once with the stored imagePath.
                if (pricingType == 1) {
                    //上传图片
                    List<File> files = new ArrayList<>();
                    files.add(new File(imagePathTemp));
                    CommonRequest.getFileUpload(5, files);
                } else {
                    // An edit with a new picture takes the same upload path as add mode, and
                    // notifyFileUploadEvent then sends the update because pricingType is 2.
                    if (!TextUtils.isEmpty(imagePathTemp)) {
                        //上传图片
                        List<File> files = new ArrayList<>();
                        files.add(new File(imagePathTemp));
                        CommonRequest.getFileUpload(5, files);
                    } else {
                        //修改计费信息
                        MerchantPricingRequest.getMerchantPricingUpdate(title, imagePath, deviceList, pricingId, listInfoEdit);
                    }

                }
                break;
        }
    }
}
