/*
 * Shows a paged contact list and shares a pending item with whichever contact the user taps. The
 * share payload (id, type, text) comes from intent extras. Page requests go through
 * MessageRequest, and their results come back as MsgAddressListEvent to notifyMsgAddressListEvent,
 * which fills listUserInfo for the adapter. A tap opens a one-to-one chat with that contact. One
 * second later the handler posts the share payload as an android.os.Message on the default
 * EventBus.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimessage.ContactsFriendAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.message.MsgAddressListEvent;
import com.vellevel.simulator.model.messagevo.ContactsInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomHelloMessage;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录页面
 */
public class IMShareContactsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = IMShareContactsActivity.class.getSimpleName();
    LinearLayout ll_back;
    TextView tv_title;
    RecyclerView rlv_contacts;
    SmartRefreshLayout refreshFind;
    private Dialog loadingDialog;
    private Context mContext;

    private ContactsFriendAdapter friendAdapter;
    /**
     * The same list instance is given to friendAdapter, so it must be changed in place
     * (clear/addAll) and then notified; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<ContactsUserVo> listUserInfo;
    /**
     * Holds the requested page until a response arrives, then the server's page number replaces
     * it.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent with every request and compared against each incoming event, so only replies for this
     * search type are applied.
     */
    private int seachType = 1;
    private String seachName = "";
    private MyHandler myHandler;
    private String shareMsgId, shareType, shareText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imshare_contacts;
    }

    @Override
    public void initData() {
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        tv_title.setText(UIUtils.getString(R.string.vellevel_friend));
        shareMsgId = getIntent().getStringExtra("shareMsgId");
        shareType = getIntent().getStringExtra("shareType");
        shareText = getIntent().getStringExtra("shareText");
        // A missing or empty extra falls back to a localized default, so the shared payload always
        // carries text.
        if (TextUtils.isEmpty(shareText)) {
            shareText = UIUtils.getString(R.string.friend_share);
        }
        // The handler and adapter are built before the first request, so that the event callback
        // finds listUserInfo and friendAdapter in place.
        initHandler();
        initAdapter();
        initRefreshFind();
        // Asks for the first page with an empty search name; the result arrives asynchronously in
        // notifyMsgAddressListEvent.
        MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
    }

    @Override
    public void initView() {
        // initData reads mContext and the views found here, so this method must run before
        // initData.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_contacts = findViewById(R.id.rlv_contacts);
        ll_back.setOnClickListener(this);
    }

    @Subscribe
    public void notifyMsgAddressListEvent(MsgAddressListEvent event) {
        // Events for another search type return before the dialog is dismissed, leaving this
        // screen's state untouched.
        if (event.getSeachType() != seachType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The untyped result is serialized to JSON and parsed back to get a typed
            // ContactsInfoVo.
            ContactsInfoVo bean = gson.fromJson(gson.toJson(event.getResult()), ContactsInfoVo.class);
            if (bean != null) {
                // Server values replace the local paging. For example, a reply with currPage 1 and
                // totalPage 3 clears the list, refills it, and allows two more load-more requests.
                currPage = bean.getCurrPage();
                totalPage = bean.getTotalPage();
                if (currPage == 1) {
                    listUserInfo.clear();
                }
                if (bean.getList() != null && bean.getList().size() > 0) {
                    listUserInfo.addAll(bean.getList());
                }
            }
            // The adapter is notified even when the parsed bean is null, in which case the list is
            // unchanged.
            friendAdapter.notifyDataSetChanged();
        } else {
            // A non-200 code only shows the server message; paging and list stay as they were.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    private void initAdapter() {
        rlv_contacts.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        friendAdapter = new ContactsFriendAdapter(R.layout.adapter_contacts_friend_item, listUserInfo, mContext);
        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes listUserInfo directly, which is valid because it is the
                // adapter's backing list.
                ContactUtils.startChatActivity(listUserInfo.get(i).getUserNum(), V2TIMConversation.V2TIM_C2C, listUserInfo.get(i).getNickName(), "Community");
                // Gives the chat screen one second before message 1001 reaches the handler built
                // in initHandler.
                myHandler.sendEmptyMessageDelayed(1001, 1000);
            }
        });
        rlv_contacts.setAdapter(friendAdapter);
    }

    private void initHandler() {
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1001) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    // Type "7" forwards shareMsgId as shareJson unchanged. Every other type wraps
                    // text, link, type and version in a CustomHelloMessage and sends its JSON
                    // form. Subscribers tell the two apart by message.what.
                    if (shareType.equals("7")) {
                        bundle.putString("shareJson", shareMsgId);
                        bundle.putString("text", shareText);
                        message.setData(bundle);
                        message.what = 900930;
                    } else {
                        CustomHelloMessage helloMessage = new CustomHelloMessage();
                        helloMessage.text = shareText;
                        helloMessage.link = shareMsgId;
                        helloMessage.type = shareType;
                        helloMessage.version = TUIChatConstants.version;

                        bundle.putString("shareJson", GsonUtil.objToStr(helloMessage));
                        bundle.putString("text", shareText);
                        message.setData(bundle);
                        message.what = 900929;
                    }
                    // Goes to every EventBus subscriber that accepts an android.os.Message.
                    EventBus.getDefault().post(message);
                }
            }
        };
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        //刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the matching reply clear the list before refilling.
                // The spinner closes after 1000 ms whether or not the reply has arrived.
                currPage = 1;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                refreshFind.finishRefresh(1000);
            }
        });
        //加载更多
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with currPage 2 and totalPage 3, page 3 is requested. At 3 of 3 no
                // request is made and a toast says there is no more data.
                if (currPage < totalPage) {
                    currPage++;
                    MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The view is handled only when isFastClick returns true; otherwise a toast is shown and
        // the click is ignored.
        if (UIUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
        }
    }


}
