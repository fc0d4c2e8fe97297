/*
 * Collects a coupon choice, an inviter and a phone number and passes them to
 * onClickGeneral.onSure. Tapping the coupon name shows or hides a list of the given coupons.
 * Picking one writes its name into that field, stores its id in couId and hides the list. Sure
 * checks the three fields in order and stops with a centered toast at the first empty one. It does
 * not dismiss the dialog and leaves that to the listener, while cancel notifies and dismisses.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.InvitationNameAdapter;
import com.vellevel.simulator.model.merchantvo.couponvo.CouponInfoBean;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class InvitationCodeAddDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickGeneral general;
    EditText edt_inviter;
    EditText edt_phone_number;
    RelativeLayout rl_select_name;
    RecyclerView rlv_select_name;
    TextView tv_cancel;
    TextView tv_coupon_name;
    TextView tv_sure;
    private InvitationNameAdapter nameAdapter;
    /**
     * Stays 0 until a list item is clicked; it is read only when passed to onSure.
     */
    private int couId;
    /**
     * The same list is given to the adapter, so an adapter position indexes it directly.
     */
    private List<CouponInfoBean> listCouponData;

    public InvitationCodeAddDialog(@NonNull Context context, List<CouponInfoBean> data) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.listCouponData = data;
        setContentView(R.layout.dialog_invitation_code_add);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        initViewId();
        // Must follow initViewId, since the adapter setup uses rlv_select_name and tv_coupon_name.
        initAdapter();
        this.show();
    }

    private void initAdapter() {
        rlv_select_name.setLayoutManager(new LinearLayoutManager(mContext));
        nameAdapter = new InvitationNameAdapter(R.layout.adapter_invitation_name_item, listCouponData, mContext);
        nameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tv_coupon_name.setText(listCouponData.get(position).getCouponName());
                couId = listCouponData.get(position).getCouId();
                rl_select_name.setVisibility(View.GONE);
            }
        });
        rlv_select_name.setAdapter(nameAdapter);
    }

    private void initViewId() {
        tv_coupon_name = findViewById(R.id.tv_coupon_name);
        edt_inviter = findViewById(R.id.edt_inviter);
        edt_phone_number = findViewById(R.id.edt_phone_number);
        rl_select_name = findViewById(R.id.rl_select_name);
        rlv_select_name = findViewById(R.id.rlv_select_name);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_coupon_name.setOnClickListener(this);
        // This container is given the click listener, but onClick has no case for its id, so its
        // taps do nothing.
        rl_select_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_coupon_name:
                if (rl_select_name.getVisibility() == View.VISIBLE) {
                    rl_select_name.setVisibility(View.GONE);
                } else {
                    rl_select_name.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_sure:
                // A non-empty coupon name is the only sign checked that a coupon was chosen; couId
                // itself is never checked.
                String selectName = tv_coupon_name.getText().toString().trim();
                if (TextUtils.isEmpty(selectName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_coupon_name));
                    return;
                }
                String inviter = edt_inviter.getText().toString().trim();
                if (TextUtils.isEmpty(inviter)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.inviter_unable));
                    return;
                }
                String phoneNumber = edt_phone_number.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_phone_hint));
                    return;
                }
                // Unlike cancel, this branch leaves the dialog showing.
                general.onSure(couId, inviter, phoneNumber);
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    public interface onClickGeneral {
        void onCancel();

        void onSure(int couponId, String inviter, String phoneNumber);
    }
}
