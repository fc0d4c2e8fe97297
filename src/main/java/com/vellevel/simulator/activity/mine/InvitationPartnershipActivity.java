/*
 * Shows the user's invitation details for partner shops and their coupons, and lets the user copy
 * the invitation code or save the details panel as an image. Data arrives through chained calls to
 * MineRequest.getInvitionByUser, each tagged with its own event code, and every reply comes back
 * through the EventBus subscriber notifyInvitionByUserEvent. The all-merchants reply picks the
 * first merchant and asks for its coupons. The coupon-list reply picks the first coupon and asks
 * for its invitation details, which fill the code, QR image, address and phone. The shop and
 * coupon popups clear the old result and restart this chain from the merchant or coupon step.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.mine.InvitionByUserEvent;
import com.vellevel.simulator.model.minevo.MerchantInvitationVO;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.SelectShopPop;
import com.vellevel.simulator.widget.uiview.Create2DCode;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请合作
 */

public class InvitationPartnershipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initView; clicks on ll_back, iv_right_view, ll_copy_shopid, ll_select_shop and
     * ll_select_ticket are all routed to onClick.
     */
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;
    TextView tv_user_name;
    TextView tv_shop_name;
    ImageView iv_shop;
    ImageView iv_ticket;
    TextView tv_ticket_name;
    TextView tv_ticket_name1;
    ImageView iv_qr_code;
    TextView tv_invitation_code;
    TextView tv_shop_address;
    TextView tv_shop_name1;
    TextView tv_shop_phone;
    LinearLayout ll_data_view;
    LinearLayout ll_data_all_view;
    LinearLayout ll_copy_shopid;
    LinearLayout ll_select_shop;
    LinearLayout ll_select_ticket;
    private Context mContext;
    private ClipboardManager cmCopy;
    /**
     * Tags sent with each request and read back from event.getEventCode(), so one subscriber can
     * tell the all-merchants, one-merchant and one-coupon replies apart; they must stay distinct.
     */
    private int eventTypeAll = 100547;
    private int eventMerchantId = 100548;
    private int eventCouId = 100549;
    /**
     * Selected merchant, taken from the first merchant in the all-merchants reply or from a shop
     * popup pick.
     */
    private int merchantId;
    /**
     * The shop popup's item position is used as an index into this list, so listShopName must hold
     * the shop names in the same order.
     */
    private List<MerchantInvitationVO> listInvitationVO;
    private MerchantInvitationVO invitationVO; //邀请码
    //加载框
    private Dialog loadingDialog;
    /**
     * Coupons of the selected merchant; the coupon popup's position indexes this list, matched in
     * order by listTicke.
     */
    private List<MerchantInvitationVO> listMerchantId;
    private SelectShopPop selectShopPop;
    private List<String> listShopName;
    /**
     * Each popup keeps the list object it was built with, so listShopName and listTicke are filled
     * in place rather than replaced.
     */
    private SelectShopPop selectTicketPop;
    private List<String> listTicke;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_partnership;
    }

    @Override
    public void initData() {
        // Relies on initView having already set mContext, the views and loadingDialog; it builds
        // the lists and popups, then starts the request chain.
        tv_title.setText(UIUtils.getString(R.string.invitation_partnership));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_invitation_record));
        //合作商家
        listInvitationVO = new ArrayList<>();
        listMerchantId = new ArrayList<>();
        listShopName = new ArrayList<>();
        selectShopPop = new SelectShopPop(this, listShopName);
        listTicke = new ArrayList<>();
        selectTicketPop = new SelectShopPop(this, listTicke);
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        //二维码view 长按事件
        ll_data_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //获取该view截图
                Bitmap bitmap = Create2DCode.getViewBitmap(v);
                // The bitmap is saved before it is recycled, because recycling first would free
                // the pixels being written; the null check covers a failed capture.
                Create2DCode.saveBitmap(bitmap, UIUtils.getString(R.string.invitation_code));
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // Returning true consumes the long press, so no click fires on release.
                return true;
            }
        });
        //默认查询所有
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The loading dialog shown here is dismissed by the first reply; the chained requests that
        // follow do not show it again.
        MineRequest.getInvitionByUser(eventTypeAll, 0, 0);
    }

    @Override
    public void initView() {
        mContext = this;
        // Created here because initData and both popup handlers call show on it.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        iv_shop = findViewById(R.id.iv_shop);
        iv_ticket = findViewById(R.id.iv_ticket);
        tv_ticket_name = findViewById(R.id.tv_ticket_name);
        tv_ticket_name1 = findViewById(R.id.tv_ticket_name1);
        tv_shop_name1 = findViewById(R.id.tv_shop_name1);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        tv_invitation_code = findViewById(R.id.tv_invitation_code);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        tv_shop_phone = findViewById(R.id.tv_shop_phone);
        ll_data_view = findViewById(R.id.ll_data_view);
        ll_data_all_view = findViewById(R.id.ll_data_all_view);
        ll_copy_shopid = findViewById(R.id.ll_copy_shopid);
        ll_select_shop = findViewById(R.id.ll_select_shop);
        ll_select_ticket = findViewById(R.id.ll_select_ticket);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        ll_copy_shopid.setOnClickListener(this);
        ll_select_shop.setOnClickListener(this);
        ll_select_ticket.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        //防止重复点击
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back: //返回
                finish();
                break;
            case R.id.iv_right_view: //跳转邀请记录
                Intent intent = new Intent(mContext, InvitationRecordActivity.class);
                startActivity(intent);
                break;
            //复制邀请码
            case R.id.ll_copy_shopid:
                // Empty when nothing has loaded yet or initViewData has cleared it, in which case
                // nothing is copied.
                String rfid = tv_invitation_code.getText().toString().trim();
                if (!TextUtils.isEmpty(rfid)) {
                    ClipData mClipData = ClipData.newPlainText(null, rfid);
                    cmCopy.setPrimaryClip(mClipData);
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                break;
            case R.id.ll_select_shop: //选择店铺
                // The popup opens only after the all-merchants reply has filled the list.
                if (listInvitationVO != null && listInvitationVO.size() > 0) {
                    // Dismissing first means a repeated tap re-anchors the popup instead of
                    // stacking a second show.
                    if (selectShopPop != null && selectShopPop.isShowing()) {
                        selectShopPop.dismiss();
                    }
                    int width = ScreenUtils.getScreenWidth(mContext);
                    // The x offset scales 65 units of a 375-wide layout to the screen: on a
                    // 1080-pixel screen 65*1080/375 gives 187 with integer division, so the popup
                    // sits 187 px left of iv_shop and 15 px down.
                    selectShopPop.showAsDropDown(iv_shop, -(65 * width / 375), 15);
                    // The listener is replaced on every open; position indexes listInvitationVO.
                    selectShopPop.setPopItem(new SelectShopPop.onClickPopItem() {
                        @Override
                        public void onPopImte(int position) {
                            MerchantInvitationVO model = listInvitationVO.get(position);
                            tv_user_name.setText(model.getInvitationName());
                            tv_shop_name.setText(model.getShopName());
                            //清除数据,同步优惠券
                            initViewData();
                            iv_qr_code.setImageDrawable(mContext.getResources().getDrawable(R.drawable.imageview_bg));
                            //请求数据划之前 先set数据
                            merchantId = model.getMerchantId();
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            MineRequest.getInvitionByUser(eventMerchantId, merchantId, 0);
                        }
                    });

                }
                break;

            case R.id.ll_select_ticket://选择优惠券
                if (listMerchantId != null && listMerchantId.size() > 0) {
                    if (selectTicketPop != null && selectTicketPop.isShowing()) {
                        selectTicketPop.dismiss();
                    }
                    int wi = ScreenUtils.getScreenWidth(mContext);
                    selectTicketPop.showAsDropDown(iv_ticket, -(65 * wi / 375), 15);
                    selectTicketPop.setPopItem(new SelectShopPop.onClickPopItem() {
                        @Override
                        public void onPopImte(int position) {
                            // Clearing runs before the new coupon name is set so the name
                            // survives; the request uses the coupon's own merchant id rather than
                            // the merchantId field.
                            initViewData();
                            MerchantInvitationVO vo = listMerchantId.get(position);
                            tv_ticket_name.setText(vo.getCouponName());
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            MineRequest.getInvitionByUser(eventCouId, vo.getMerchantId(), vo.getCouId());
                        }
                    });
                }
                break;
        }
    }

    @Subscribe
    public void notifyInvitionByUserEvent(InvitionByUserEvent event) {
        // Dismissed for every reply, success or not, so a failed request never leaves the dialog
        // up.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        //成功
        if (event.getCode() == 200) {
            if (event.getEventCode() == eventTypeAll) {
                // The result is turned back into JSON and parsed with a TypeToken so the generic
                // element type List<MerchantInvitationVO> is kept.
                String json = gson.toJson(event.getResult());
                Type type = new TypeToken<List<MerchantInvitationVO>>() {
                }.getType();
                listInvitationVO = gson.fromJson(json, type);
                if (listInvitationVO != null && listInvitationVO.size() > 0) {
                    // This local shadows the field; the field invitationVO is set only by the
                    // coupon reply.
                    MerchantInvitationVO invitationVO = listInvitationVO.get(0);
                    tv_user_name.setText(invitationVO.getInvitationName());
                    tv_shop_name.setText(invitationVO.getShopName());
                    //显示选择信息
                    for (int i = 0; i < listInvitationVO.size(); i++) {
                        // Names are appended in list order so popup positions line up with
                        // listInvitationVO.
                        listShopName.add(listInvitationVO.get(i).getShopName());
                    }
                    merchantId = invitationVO.getMerchantId();
                    // Chains the coupon-list step for the first merchant without reopening the
                    // loading dialog.
                    MineRequest.getInvitionByUser(eventMerchantId, merchantId, 0);
                }
            } else if (event.getEventCode() == eventMerchantId) {//选中商家 相关优惠券列表
                // The old list is emptied before the field is replaced; if parsing yields null the
                // field becomes null and the coupon popup's guard keeps it closed.
                if (listMerchantId != null) {
                    listMerchantId.clear();
                }
                String json = gson.toJson(event.getResult());
                Type type = new TypeToken<List<MerchantInvitationVO>>() {
                }.getType();
                listMerchantId = gson.fromJson(json, type);
                if (listMerchantId != null && listMerchantId.size() > 0) {
                    // Refilled in place because selectTicketPop holds this list object, and
                    // refreshAdapter makes it show the new names; with no coupons, listTicke keeps
                    // old names but the popup cannot open since listMerchantId is empty.
                    listTicke.clear();
                    for (int i = 0; i < listMerchantId.size(); i++) {
                        listTicke.add(listMerchantId.get(i).getCouponName());
                    }
                    selectTicketPop.refreshAdapter();//刷新adapter
                    MerchantInvitationVO vo = listMerchantId.get(0);
                    tv_ticket_name.setText(vo.getCouponName());
                    // The first coupon is selected by default and its details requested.
                    MineRequest.getInvitionByUser(eventCouId, vo.getMerchantId(), vo.getCouId());
                }
            } else if (event.getEventCode() == eventCouId) {//选中优惠券
                String json = gson.toJson(event.getResult());
                Type type = new TypeToken<List<MerchantInvitationVO>>() {
                }.getType();
                List<MerchantInvitationVO> list = gson.fromJson(json, type);
                if (list != null && list.size() > 0) {
                    // Only the first item of the reply is displayed; the field keeps it.
                    invitationVO = list.get(0);
                    tv_ticket_name1.setText(invitationVO.getCouponName());
                    tv_shop_name1.setText(invitationVO.getShopName());
                    tv_invitation_code.setText("" + invitationVO.getInvitationCode());
                    tv_shop_address.setText(UIUtils.getString(R.string.address) + invitationVO.getShopAddress());
                    tv_shop_phone.setText(UIUtils.getString(R.string.phone) + invitationVO.getShopPhone());
                    GlideLoadUtils.getInstance().glideLoad(mContext, invitationVO.getInvitationImg(), iv_qr_code);
                }
            }
        } else {
            // Any code other than 200 shows the server message centred and leaves every field
            // unchanged.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 清除上次结果数据
     */
    private void initViewData() {
        // Resets every coupon-dependent label and returns the QR image to its placeholder so
        // nothing from the previous selection shows while the new request is pending; the user and
        // shop name labels are left alone.
        tv_ticket_name.setText("");
        tv_ticket_name1.setText("");
        tv_shop_name1.setText("");
        tv_invitation_code.setText("");
        tv_shop_address.setText("");
        tv_shop_phone.setText("");
        iv_qr_code.setImageDrawable(mContext.getResources().getDrawable(R.drawable.imageview_bg));
    }
}
