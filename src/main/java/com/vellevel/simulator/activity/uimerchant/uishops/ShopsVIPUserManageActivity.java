/*
 * Shows a merchant's VIP customers as a paged list, with pull-to-refresh, load-more, a typed phone
 * search and a QR-code scan search. initData uses mContext and the views that initView binds, so
 * initView must run first. List requests are tagged with eventList and single-customer lookups
 * with eventSeach. Both replies come back through the EventBus subscriber, which tells them apart
 * by event type and rebuilds listUserVo, the list behind the adapter. currPage, totalPage and
 * seachName are shared by every handler: a search resets paging to 1, and later refresh or
 * load-more requests reuse the last seachName as their filter.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.adapter.uimerchant.ShopsVIPUserAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.vipcard.SecahCustomInfoEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.merchant.MerchantVipCardRequest;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户管理
 */
public class ShopsVIPUserManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page to request next. Each list reply overwrites it with the server's page, and refresh and
     * every search reset it to 1.
     */
    private int currPage = 1;
    /**
     * Taken from each list reply, and load-more stops once currPage reaches it. Its start value of
     * 1 means load-more before any reply only shows the no-more-data toast.
     */
    private int totalPage = 1;
    private int pageSize = 20;
    private int merchantId;
    /**
     * Filter sent with every list request, where empty means no filter. A typed search sets it
     * with an 86 prefix, a scan sets it as is, and emptying the search box clears it.
     */
    private String seachName = "";
    /**
     * Request tags that come back as the event type and decide how a reply is parsed. They must
     * differ from each other.
     */
    private int eventList = 1001;
    private int eventSeach = 1002;
    LinearLayout ll_back;
    ImageView iv_right_view;
    TextView tv_title;
    TextView tv_vip_count;
    RecyclerView rlv_vip_card;
    SmartRefreshLayout refreshFind;
    LinearLayout ll_delete_view;
    private ShopsVIPUserAdapter vipUserAdapter;
    /**
     * The same instance is handed to the adapter and then changed in place, so it must not be
     * reassigned after initAdapter.
     */
    private List<UserInfoVo> listUserVo;
    private TextView tv_search;
    private ImageView iv_delete;
    EditText et_search_text;
    ImageView iv_search;
    private Context mContext;
    private Dialog loadingDialog;
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shops_vipuser_manage;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.vip_user));
        iv_right_view.setVisibility(View.VISIBLE);


        // Defaults to 0 when the extra is missing. It is sent with every list request and passed
        // on to the card screen.
        merchantId = getIntent().getIntExtra("merchantId",0);
        // 添加输入框监听事件
        initSearchEdt();

        // Shows a count of 0 until the first list reply arrives.
        tv_vip_count.setText(mContext.getResources().getString(R.string.vipuser_count, 0));

        initAdapter();
        initRefreshFind();

        // AndroidX only allows registerForActivityResult before the activity reaches STARTED, so
        // the launcher is registered here during setup.
        initLauncher();

        // Requests page 1 with no filter; the reply is handled by notifySecahCustomInfoEvent.
        MerchantVipCardRequest.getCustomCardUserList(currPage, pageSize, merchantId, seachName, eventList);
    }


    private void initAdapter() {
        // 初始化显示
        rlv_vip_card.setLayoutManager(new LinearLayoutManager(mContext));
        listUserVo = new ArrayList<>();
        vipUserAdapter = new ShopsVIPUserAdapter(R.layout.adapter_shops_vip_user_item, listUserVo, mContext);
        vipUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() { // 点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a mobile number do not respond to clicks.
                if (TextUtils.isEmpty(listUserVo.get(position).getMobile())){
                    return;
                }
                Intent intent = new Intent(mContext,ShopsUserVipCardActivity.class);
                intent.putExtra("userName",listUserVo.get(position).getNickname());
                intent.putExtra("customId",listUserVo.get(position).getCustomId().intValue());
                String mobileStr = listUserVo.get(position).getMobile();
                // 手机号码中间部分用*星号表示：从第6位开始到倒数第四位之前的数字
                if (mobileStr.length()>9){
                    intent.putExtra("mobile",mobileStr.substring(0,5) + "****" + mobileStr.substring(mobileStr.length()-4));
                }else {
                    intent.putExtra("mobile",mobileStr);
                }
                intent.putExtra("merchantId",merchantId);
                startActivity(intent);
            }
        });

        rlv_vip_card.setAdapter(vipUserAdapter);
    }


    private void initLauncher() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The result is silently ignored unless it is RESULT_OK with data and a non-empty
                // SCAN_RESULT.
                if (result.getResultCode() == RESULT_OK) {// 扫码回调
                    if (result.getData() == null) {
                        return;
                    }
                    Intent intent = result.getData();
                    String scan_result = intent.getStringExtra("SCAN_RESULT");
                    if (TextUtils.isEmpty(scan_result)) {
                        return;
                    }
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    currPage = 1;
                    // The scanned text is used without the 86 prefix that a typed search adds. It
                    // stays in seachName, so later refreshes filter by it.
                    seachName = scan_result;
                    MerchantVipCardRequest.getSecahCustomInfo(seachName, eventSeach);
                }
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        // 下拉刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page 1 with the current filter. The 1000 ms finish delay is fixed and
                // does not wait for the reply.
                currPage = 1;
                MerchantVipCardRequest.getCustomCardUserList(currPage, pageSize, merchantId, seachName, eventList);
                refreshFind.finishRefresh(1000);
            }
        });

        // 上拉加载
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With currPage 2 and totalPage 3 this requests page 3. At 3 of 3 it only shows
                // the no-more-data toast, and currPage is then corrected by the server's reply.
                if (currPage < totalPage) {
                    currPage++;

                    MerchantVipCardRequest.getCustomCardUserList(currPage, pageSize, merchantId, seachName, eventList);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * 初始化搜索框
     */
    private void initSearchEdt() {
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入框不为空，出现清除按钮
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                    // Emptying the box drops the filter but does not reload the list; the next
                    // refresh shows all customers.
                    seachName = "";
                }
            }
        });
    }

    @Override
    public void initView() {
        mContext = this;
        // This dialog is shown before each search request and dismissed when any reply arrives.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);

        iv_right_view = findViewById(R.id.iv_right_view);
        iv_search = findViewById(R.id.iv_search);
        et_search_text = findViewById(R.id.et_search_text);
        ll_delete_view = findViewById(R.id.ll_delete_view);
        tv_vip_count = findViewById(R.id.tv_vip_count);

        refreshFind = findViewById(R.id.refresh_layout);
        rlv_vip_card = findViewById(R.id.rlv_vip_card);
        tv_search = findViewById(R.id.tv_search);
        iv_delete = findViewById(R.id.iv_delete);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);

        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Subscribe
    public void notifySecahCustomInfoEvent(SecahCustomInfoEvent event) {
        // Dismissed first for every reply, whether it succeeded or failed, and whether it is a
        // list or a search.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            if (event.getEventType() == eventList){
                // The untyped result is serialized and parsed again with gson to turn it into a
                // BaseListResponse.
                BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (response != null) {
                    List<UserInfoVo> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<UserInfoVo>>() {
                    }.getType());

                    totalPage = response.getTotalPage();
                    currPage = response.getCurrPage();

                    // Page 1 replaces the rows and later pages append, so a refresh does not
                    // duplicate entries.
                    if (currPage == 1) {
                        listUserVo.clear();
                    }
                    if (list != null && list.size() > 0) {
                        listUserVo.addAll(list);
                    }
                    vipUserAdapter.notifyDataSetChanged();
                    if (listUserVo.size()>0){
                        // Shows the server's total rather than the loaded rows: 45 customers with
                        // 20 loaded shows 45.
                        tv_vip_count.setText(mContext.getResources().getString(R.string.vipuser_count, response.getTotal()));
                    }else {
                        tv_vip_count.setText(mContext.getResources().getString(R.string.vipuser_count, 0));
                        // The not-found toast appears only when a filter was active and nothing
                        // matched.
                        if (!TextUtils.isEmpty(seachName)){
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.not_found_this_userinfo));
                        }
                    }
                }
            }else {
                // Any event type other than eventList is taken as a single-customer lookup. The
                // list is replaced by that one customer, so the count becomes 1.
                UserInfoVo userInfo = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
                currPage = 1;
                listUserVo.clear();
                if (userInfo != null) {
                    listUserVo.add(userInfo);
                    tv_vip_count.setText(mContext.getResources().getString(R.string.vipuser_count, listUserVo.size()));
                }else {
                    tv_vip_count.setText(mContext.getResources().getString(R.string.vipuser_count, 0));
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.not_found_this_userinfo));
                }
                vipUserAdapter.notifyDataSetChanged();

            }
        } else {
            // On a code other than 200 the server message is shown, or a generic error if it is
            // empty. The list is left unchanged.
            if (TextUtils.isEmpty(event.getMessage())){
                UIUtils.showToastCenter(mContext,mContext.getResources().getString(R.string.unknown_error));
            }else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false, the click is dropped and only a toast is shown.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_view:// 扫码查询
                // The scanner opens only when the camera permission check with request code 101
                // returns true; otherwise this click does nothing more.
                if (PermissionUts.getPremissionCamera(this, 101)) {
                    Intent intent = new Intent(mContext, QrCodeActivity.class);
                    launcher.launch(intent);
                }
                break;
            case R.id.iv_search:
            case R.id.tv_search:// 输入查询
                String phone = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_text));
                    return;
                }
                if (loadingDialog !=null && !loadingDialog.isShowing()){
                    loadingDialog.show();
                }
                currPage = 1;
                int areaCode = 86;
                // Both search buttons land here and prepend 86 to the typed number, so 13812345678
                // is sent as 8613812345678.
                seachName = areaCode + phone;
                MerchantVipCardRequest.getSecahCustomInfo(seachName, eventSeach);
                break;
            case R.id.iv_delete:
                // Emptying the text fires afterTextChanged, which hides the delete view and clears
                // seachName.
                et_search_text.setText("");
                break;
            default:
                break;
        }
    }

}
