/*
 * Shows an editable sign-up form for one activity and submits the user's entries. initData
 * requests the form fields for acId, and the reply comes back through notifyEditActivityInfoEvent,
 * which fills the shared applyInfoList. The submit button checks that list item by item and then
 * sends it with acId, apId and status. The reply to that save arrives in
 * notifyActivitiesUserSaveEvent, which closes the screen on code 200. Both handlers dismiss the
 * loading dialog that the requests opened.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ActivitiesInfoEditAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.activities.ActivitiesUserSaveEvent;
import com.vellevel.simulator.event.merchant.activities.EditActivityInfoEvent;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyInfo;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ParticipateActivitiesActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    RecyclerView rlv_add_view;
    TextView tv_submit;
    TextView tv_title;

    private List<ActivitesApplyInfo> applyInfoList;
    private ActivitiesInfoEditAdapter infoEditAdapter;
    /**
     * Sent with the save request: it stays "1" unless the intent's applyCheck marks the
     * registration, in which case initView sets it to "2".
     */
    private String status = "1";
    /**
     * Read from the intent in initView; each falls back to 0 when the extra is absent.
     */
    private int acId, apId;
    private Context mContext;
    private Dialog loadingDialog;
    private String infoJson;

    /**
     * The adapter keeps a reference to applyInfoList, so later code must add to this same list
     * instance and notify the adapter rather than assign a new list.
     */
    private void initAdapter() {
        applyInfoList = new ArrayList<>();
        rlv_add_view.setLayoutManager(new LinearLayoutManager(this));
        infoEditAdapter = new ActivitiesInfoEditAdapter(R.layout.adapter_activities_info_edit, applyInfoList, mContext);
        rlv_add_view.setAdapter(infoEditAdapter);
    }

    /**
     * 返回 layout 中的 layoutid
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_participate_activities;
    }

    @Override
    public void initData() {
        // loadingDialog and acId are set in initView, so they must exist before this runs;
        // notifyEditActivityInfoEvent dismisses the dialog when the reply arrives.
        loadingDialog.show();
        DynamicActivitiesRequest.getEditActivityInfo(acId);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rlv_add_view = (RecyclerView) findViewById(R.id.rlv_add_view);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.participate_activities));

        acId = getIntent().getIntExtra("acId", 0);
        apId = getIntent().getIntExtra("apId", 0);
        String applyCheck = getIntent().getStringExtra("applyCheck");
        // Both "1" and "1.0" count, so the flag still matches if the value went through a
        // floating-point form.
        if (applyCheck.equals("1") || applyCheck.equals("1.0")) {
            status = "2";
        }

        initAdapter();
    }

    @Subscribe
    public void notifyActivitiesUserSaveEvent(ActivitiesUserSaveEvent event) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            Message msg = new Message();
            msg.what = 100557;
            EventBus.getDefault().post(msg);
            UIUtils.showToastSafe(UIUtils.getString(R.string.successful_activity_registration));
            finish();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Subscribe
    public void notifyEditActivityInfoEvent(EditActivityInfoEvent event) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The result is re-serialised and parsed again with a TypeToken to turn the loosely
            // typed result into typed ActivitesApplyInfo items.
            String json = gson.toJson(event.getResult());
            List<ActivitesApplyInfo> infoList = gson.fromJson(json,
                    new TypeToken<List<ActivitesApplyInfo>>() {
                    }.getType());
            if (infoList != null && infoList.size() > 0) {
                for (int i = 0; i < infoList.size(); i++) {
                    // Preselects the first option of every choice item (itemType "2") that has
                    // options, so such items pass the submit check unless the user clears it; e.g.
                    // options [A, B] start as A marked "1".
                    if (infoList.get(i).getItemType().equals("2")
                            && infoList.get(i).getList().size() > 0) {
                        infoList.get(i).getList().get(0).setHasOption("1");
                    }
                }
                // Items are appended, not replaced, so a second reply would add the fields twice.
                applyInfoList.addAll(infoList);
                infoEditAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps only show a toast and are ignored, which also blocks duplicate
        // submits.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // Items with fillType "2" are skipped. Items with itemType "1" need non-empty
                // itemValue, and any other type needs at least one option with hasOption "1". The
                // first failing item shows its name in a toast and stops the loop, so only one
                // error appears at a time.
                boolean checkFlag = false;
                for (int i = 0; i < applyInfoList.size(); i++) {
                    if (applyInfoList.get(i).getFillType().equals("2")) {
                        continue;
                    } else {
                        if (applyInfoList.get(i).getItemType().equals("1")) {
                            if (TextUtils.isEmpty(applyInfoList.get(i).getItemValue())) {
                                checkFlag = true;
                                UIUtils.showToastSafe(applyInfoList.get(i).getItemName() + UIUtils.getString(R.string.can_not_empty));
                                break;
                            }
                        } else {
                            boolean isFlag = false;
                            for (int j = 0; j < applyInfoList.get(i).getList().size(); j++) {
                                if (applyInfoList.get(i).getList().get(j).getHasOption().equals("1")) {
                                    isFlag = true;
                                }
                            }
                            if (!isFlag) {
                                checkFlag = true;
                                UIUtils.showToastSafe(applyInfoList.get(i).getItemName() + UIUtils.getString(R.string.unknown_sources));
                                break;
                            }

                        }
                    }
                }
                if (checkFlag) {
                    return;
                }
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The whole list is sent as edited; the result returns through
                // notifyActivitiesUserSaveEvent.
                DynamicActivitiesRequest.getActivitiesUserSave(acId, apId, status, infoJson, applyInfoList);

                break;
        }
    }
}
