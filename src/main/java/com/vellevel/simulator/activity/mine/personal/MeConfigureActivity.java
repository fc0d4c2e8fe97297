/*
 * Shows the user's saved device configurations in a pull-to-refresh list, and shows one
 * configuration's values in a side drawer when its row is tapped. initData shows the loading
 * dialog and asks BleEquipConfRequest for the list. The answer arrives as a
 * UserEquipConfListEvent, which refills listConfigData, the list the adapter displays. Deleting
 * goes through a confirm dialog, a delete request and a UserEquipConfDeleteEvent; its success
 * branch requests the list again so the deleted row disappears. The drawer starts locked closed,
 * and its listener callbacks switch the lock mode.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.MeConfigureAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.bleconf.UserEquipConfDeleteEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.network.BleEquipConfRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.MeConfigureShareDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设备配置方案
 */
public class MeConfigureActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_config_name)
    TextView tv_config_name;//配置名称
    @BindView(R.id.tv_text0)
    TextView tv_text0;
    @BindView(R.id.tv_text1)
    TextView tv_text1;//扭矩
    @BindView(R.id.tv_text11)
    TextView tv_text11;
    @BindView(R.id.tv_text2)
    TextView tv_text2;//阻尼
    @BindView(R.id.tv_text3)
    TextView tv_text3;//摩擦
    @BindView(R.id.tv_text4)
    TextView tv_text4;//惯量
    @BindView(R.id.tv_text5)
    TextView tv_text5; //速率
    @BindView(R.id.tv_text6)
    TextView tv_text6;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.rlv_configure)
    RecyclerView rlv_configure;
    /**
     * Set in initView before the list and refresh setup, which build views and dialogs from it.
     */
    private Context mContext;
    /**
     * Shown before the list request in initData; both event handlers dismiss it whatever the
     * result code.
     */
    private Dialog loadingDialog;
    private MeConfigureAdapter configureAdapter;
    /**
     * The adapter is given this same list object, and it is only cleared and refilled, never
     * reassigned. A new list object would leave the adapter showing the old rows.
     */
    private List<CustomEquipConfVO> listConfigData;
    private MeConfigureShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_configure;
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        tv_title.setText(UIUtils.getString(R.string.me_configure));
        //外层滑动
        initRefreshFind();
        // Creates listConfigData and the adapter that the event handlers below fill and refresh.
        initConfigureAdapter();
    }

    @Override
    public void initData() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Nothing is returned here; the result comes back through notifyUserEquipConfListEvent.
        BleEquipConfRequest.getUserEquipConfList();
    }

    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void initConfigureAdapter() {
        rlv_configure.setLayoutManager(new LinearLayoutManager(mContext));
        listConfigData = new ArrayList<>();
        configureAdapter = new MeConfigureAdapter(R.layout.adapter_me_config_item, listConfigData, mContext);
        // position is taken at click time, but the dialogs read listConfigData.get(position) only
        // later, when the user confirms or picks. The index then refers to whatever the list holds
        // at that moment.
        configureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.iv_delete_flag){
                //删除配置
                GeneralDialog dialog = new GeneralDialog(mContext, UIUtils.getString(R.string.affirm_delete));
                dialog.setGeneral(new GeneralDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        // Sends only the configuration's id; the rows are reloaded when the delete
                        // event reports code 200.
                        BleEquipConfRequest.getUserEquipConfDelete(listConfigData.get(position).getConfId());
                        dialog.dismiss();
                    }
                });
            }else if (view.getId() == R.id.iv_share_menu) {
                shareDialog = new MeConfigureShareDialog(mContext);
                shareDialog.setClickShareItem(new MeConfigureShareDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int type) {
                        ShareItemClick(type, listConfigData.get(position));
                    }
                });
            }
        });
        // Fills the drawer's text fields from the tapped row's configuration.
        configureAdapter.setOnItemClickListener((adapter, view, position) -> {
            //设置配置的信息 显示在右侧栏目
            mDrawerLayout.J(Gravity.RIGHT);
            initDrawerView(listConfigData.get(position));
        });
        rlv_configure.setAdapter(configureAdapter);
        //抽屉布局功能
        initDrawerLayout();
    }

    private void ShareItemClick(int type, CustomEquipConfVO vo) {
    }

    private void initDrawerLayout() {
        // Callback a sets the drawer to unlocked and b sets it back to locked closed; c and d do
        // nothing.
        mDrawerLayout.a(new DrawerLayout.d_2() {
            @Override
            public void c(int newState) {
            }
            @Override
            public void d(View drawerView, float slideOffset) {
            }
            @Override
            public void a(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            @Override
            public void b(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        //默认是滑动关闭的模式
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initDrawerView(CustomEquipConfVO vo) {
        // A null configuration leaves the drawer's previous text in place.
        if (vo != null) {
            tv_config_name.setText(UIUtils.getString(R.string.publish_configure) + "：" + vo.getConfName());
            // Each value gets its unit appended, so an angle of 90 shows as "90°" and a torque of
            // 60 as "60%". The remaining values also use "%".
            tv_text0.setText(vo.getAngle() + "°");
            tv_text1.setText(vo.getTorque() + "%");
            tv_text11.setText(vo.getFeedback() + "%");
            tv_text2.setText(vo.getDamp() + "%");
            tv_text3.setText(vo.getFriction() + "%");
            tv_text4.setText(vo.getInertia() + "%");
            tv_text5.setText(vo.getSpeed() + "%");
            // The invert flag selects one of two string resources instead of showing true or
            // false.
            tv_text6.setText(UIUtils.getString(vo.isInvert() ? R.string.invert_lose : R.string.invert_just));
        }
    }

    private void initRefreshFind() {
        //下拉样式
        refreshFind.Q(new ClassicsHeader(mContext));
        //上拉
        refreshFind.O(new RefreshsFooter(mContext));
        refreshFind.K(true);
        refreshFind.N(new com.scwang.smartrefresh.layout.d.c_2() {
            @Override
            public void g(j refreshLayout) {
                // Requests the list again; the new rows arrive through
                // notifyUserEquipConfListEvent.
                BleEquipConfRequest.getUserEquipConfList();
                refreshFind.u(2000);
            }
        });
    }

    @Subscribe
    public void notifyUserEquipConfListEvent(UserEquipConfListEvent event) {
        // Dismissed before the code is checked so that a failed request does not leave the dialog
        // on screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The result is serialised back to JSON and parsed with a TypeToken, so it becomes a
            // List<CustomEquipConfVO> whatever generic form event.getResult() had.
            List<CustomEquipConfVO> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<CustomEquipConfVO>>() {
            }.getType());
            // The size check only skips clearing a list that is already empty. Afterwards the list
            // holds exactly the new result.
            if (listConfigData.size() > 0) {
                listConfigData.clear();
            }
            listConfigData.addAll(list);
            configureAdapter.notifyDataSetChanged();
        } else {
            // Any code other than 200 shows the server message in a centred toast and leaves the
            // current rows unchanged.
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserEquipConfDeleteEvent(UserEquipConfDeleteEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The rows are reloaded from a fresh list request rather than removed from the local
            // list directly.
            BleEquipConfRequest.getUserEquipConfList();
            UIUtils.showToastSafe(UIUtils.getString(R.string.configure_delete_succeed));
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }
}
