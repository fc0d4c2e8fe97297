/*
 * Shows a paged list of notification messages with swipe-to-delete rows. Pages are requested
 * through MessageRequest, and the results arrive as EventBus events that fill or trim one shared
 * list bound to the adapter. A tap routes by msgType. Article types open the article screen
 * directly and type 9 opens a user homepage. Dynamic-post types first request the post details and
 * open a details screen only when DynamicPublishInfoEvent arrives. Flags record which replies this
 * fragment is waiting for. Handled messages are then deleted, and each confirmed deletion posts an
 * android.os.Message on EventBus so a message count can be lowered.
 */
package com.vellevel.simulator.fragment.messageui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicAnswersDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.adapter.uimessage.MessageDynamicAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.dynamic.DynamicPublishInfoEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.CustomMsgDeleteAllEvent;
import com.vellevel.simulator.event.message.CustomMsgDeleteEvent;
import com.vellevel.simulator.event.message.CustomMsgInformEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.messagevo.MsgInformVO;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageDynamicFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views stay null until initData binds them from the inflated layout, so nothing may
     * touch them earlier.
     */
    SmartRefreshLayout refreshFind;
    SlideRecyclerView rlv_message_dynamic;
    LinearLayout ll_no_data_view;
    TextView tv_nodata_title;

    private MessageDynamicAdapter dynamicAdapter;
    /**
     * The adapter is built on this same list, so the handlers change it in place and then call
     * notifyDataSetChanged instead of supplying a new list.
     */
    private List<MsgInformVO> listData;
    private View view;
    /**
     * Shown before delete and attention requests; the matching event handlers dismiss it.
     */
    private Dialog loadingDialog;
    /**
     * Id of the message whose dynamic details are being fetched; it is deleted once the details
     * screen opens.
     */
    private int msgId;

    // 总条数
    private int totalNum = 0;
    // 当前页
    private int currPage = 1;
    // 总页数
    private int totalPage = 1;
    // 每页数量
    private int pageSize = 20;

    private int collectIndex;
    /**
     * Set just before an attention request from a row; notifyDynamicAttentionEvent ignores
     * UserAttentionEvent unless this is set, then clears it.
     */
    private boolean isAttentionFlag = false;
    /**
     * Passed to the dynamic details screen as the "isScrollFlag" extra; getItemClick sets it false
     * only for msgType "6".
     */
    private boolean isScrollFlag = false;
    /**
     * True from the details request in getItemClick until its DynamicPublishInfoEvent is handled
     * or the fragment stops; while false, that event is ignored here.
     */
    private boolean msgDynamicFlag = false;

    public MessageDynamicFragment(int collectIndex) {
        this.collectIndex = collectIndex;
    }

    @Override
    public View initView() {
        // The layout is inflated once and cached, so later calls return the same view hierarchy.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_message_dynamic, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Views are bound here rather than in initView, so initData must run after initView has
        // set view.
        refreshFind = view.findViewById(R.id.refresh_find);
        rlv_message_dynamic = view.findViewById(R.id.rlv_message_dynamic);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        tv_nodata_title.setOnClickListener(this);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // 初始化动态列表
        initDynamicAdapter();
        initRefreshFind();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // refresh is false, so notifyCustomMsgInformEvent takes currPage and totalPage from the
        // response; the first call asks for page 1 with 20 rows.
        MessageRequest.getCustomMsgInform(currPage, pageSize, false);
    }

    /**
     * 初始化动态列表
     */
    private void initDynamicAdapter() {
        rlv_message_dynamic.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        dynamicAdapter = new MessageDynamicAdapter(R.layout.adapter_message_dynamic_item, listData, mContext);
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes any row whose delete menu was swiped open before the tap navigates away.
                rlv_message_dynamic.closeMenu();
                // 跳转页面
                getItemClick(listData.get(position));
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 删除
                    case R.id.tv_delete:
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        rlv_message_dynamic.closeMenu();
                        // The list is not changed here; the row is removed only when
                        // CustomMsgDeleteEvent confirms it, matched by msgId.
                        MessageRequest.getCustomMsgDelete(listData.get(position).getMsgId());
                        break;
                    // 关注
                    case R.id.iv_attention:
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // Set before the request so that the reply is accepted by
                        // notifyDynamicAttentionEvent.
                        isAttentionFlag = true;
                        // Reads "status" from the row's itemJson as a String. "2" sends 1 as the
                        // second argument and any other value sends 0. A missing key throws
                        // NullPointerException on equals.
                        if (((String) GsonUtil.parseJsonToMap(listData.get(position).getItemJson()).get("status")).equals("2")) {
                            DynamicPublishRequest.getUserAttention(listData.get(position).getUserId(), 1, listData.get(position).getMsgId());
                        } else {
                            DynamicPublishRequest.getUserAttention(listData.get(position).getUserId(), 0, listData.get(position).getMsgId());
                        }
                        break;
                }
            }
        });
        rlv_message_dynamic.setAdapter(dynamicAdapter);
    }

    /**
     * 跳转页面
     */
    private void getItemClick(MsgInformVO msgInformVO) {
        // Branches on msgType as a string. Types 1–4, 14 and 15 open an article, 5–8 and 10–13, 16
        // and 17 fetch a dynamic post, and 9 opens a homepage. Any other type does nothing.
        HashMap<String, Object> maps = GsonUtil.parseJsonToMap(msgInformVO.getItemJson());
        if (msgInformVO.getMsgType().equals("1") || msgInformVO.getMsgType().equals("2") || msgInformVO.getMsgType().equals("3")
                || msgInformVO.getMsgType().equals("4") || msgInformVO.getMsgType().equals("14") || msgInformVO.getMsgType().equals("15")) {//文章
            // articleId must be present in itemJson (Gson reads its number as a Double); a missing
            // key throws a NullPointerException.
            int articleId = ((Number) maps.get("articleId")).intValue();
            // A non-positive id opens nothing; for example, articleId 0.0 in the JSON becomes 0
            // and is skipped.
            if (articleId > 0) {
                Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                intent.putExtra("articleId", articleId);
                // Every article type except "2" asks the article screen to scroll.
                if (!msgInformVO.getMsgType().equals("2")) {
                    intent.putExtra("isScrollFlag", true);
                }
                mContext.startActivity(intent);
            }
        } else if (msgInformVO.getMsgType().equals("5") || msgInformVO.getMsgType().equals("6") || msgInformVO.getMsgType().equals("7") || msgInformVO.getMsgType().equals("8")) {//动态
            // "id" must be a JSON string; if it is missing or empty, no request is sent and the
            // tap has no effect.
            String trainOrRawId = (String) maps.get("id");
            if (!TextUtils.isEmpty(trainOrRawId)) {
                // For example, type "5" gives isScrollFlag true and type "6" gives false; the
                // value is read later in notifyDynamicPublishInfoEvent.
                if (!msgInformVO.getMsgType().equals("6")) {
                    isScrollFlag = true;
                } else {
                    isScrollFlag = false;
                }
                msgDynamicFlag = true;
                msgId = msgInformVO.getMsgId();
                DynamicPublishRequest.getDynamicPublishInfo(trainOrRawId);
            }
        } else if (msgInformVO.getMsgType().equals("9")) {
            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
            intent.putExtra("userId", msgInformVO.getUserId());
            mContext.startActivity(intent);
            // Unlike the dynamic branches, the delete is sent right after starting the activity,
            // without waiting for another reply.
            MessageRequest.getCustomMsgDelete(msgInformVO.getMsgId());
        } else if (msgInformVO.getMsgType().equals("10") || msgInformVO.getMsgType().equals("11") || msgInformVO.getMsgType().equals("12")
                || msgInformVO.getMsgType().equals("13") || msgInformVO.getMsgType().equals("16") || msgInformVO.getMsgType().equals("17")) {
            String trainOrRawId = (String) maps.get("id");
            if (!TextUtils.isEmpty(trainOrRawId)) {
                isScrollFlag = true;
                msgDynamicFlag = true;
                msgId = msgInformVO.getMsgId();
                DynamicPublishRequest.getDynamicPublishInfo(trainOrRawId);
            }
        }
    }

    /**
     * Pull-down restarts at page 1; load-more moves forward while pages remain. With currPage 2
     * and totalPage 3, page 3 is requested; at currPage 3 a toast is shown instead.
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currPage = 1;
                MessageRequest.getCustomMsgInform(currPage, pageSize, false);
                // The header is closed after a fixed delay, whether or not the response has
                // arrived.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (currPage < totalPage) {
                    currPage += 1;
                    MessageRequest.getCustomMsgInform(currPage, pageSize, false);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer is likewise closed after a fixed delay, both when a page is requested
                // and when none remain.
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    /**
     * 初始化空布局
     */
    private void initNoDataView() {
        // Swaps the list for the empty view. Tapping the empty view's title starts a refresh
        // through onClick.
        if (listData.size() <= 0) {
            ll_no_data_view.setVisibility(View.VISIBLE);
            rlv_message_dynamic.setVisibility(View.GONE);
            tv_nodata_title.setText(UIUtils.getString(R.string.no_message_refresh));
        } else {
            ll_no_data_view.setVisibility(View.GONE);
            rlv_message_dynamic.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void notifyCustomMsgInformEvent(CustomMsgInformEvent msgInformEvent) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (msgInformEvent.getCode() == 200) {
            // The untyped result is turned back into JSON and parsed as BaseListResponse, and the
            // list field is converted the same way into MsgInformVO objects.
            BaseListResponse baseListResponse = gson.fromJson(gson.toJson(msgInformEvent.getResult()), BaseListResponse.class);
            if (baseListResponse != null) {
                // Only non-refresh responses move the paging position; a refresh response keeps
                // the local currPage and totalPage.
                if (!msgInformEvent.isRefresh()) {
                    currPage = baseListResponse.getCurrPage();
                    totalPage = baseListResponse.getTotalPage();
                }
                totalNum = baseListResponse.getTotal();
                // A first page or a refresh replaces the rows; later pages append. For example, a
                // page 2 response adds its 20 rows after the first 20.
                if (currPage == 1 || msgInformEvent.isRefresh()) {
                    listData.clear();
                }
                // A null or empty list adds nothing, so a cleared first page leaves listData empty
                // and initNoDataView shows the empty view.
                if (baseListResponse.getList() != null && ((List) baseListResponse.getList()).size() > 0) {
                    List<MsgInformVO> messageListVO = gson.fromJson(gson.toJson(baseListResponse.getList()), new TypeToken<List<MsgInformVO>>() {
                    }.getType());
                    listData.addAll(messageListVO);
                }
                dynamicAdapter.notifyDataSetChanged();
            }
            // 初始化空布局
            initNoDataView();
        } else {
            UIUtils.showToastCenter(mContext, msgInformEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyCustomMsgDeleteAllEvent(CustomMsgDeleteAllEvent customMsgDeleteAllEvent) {
        if (customMsgDeleteAllEvent.getCode() == 200) {
            // Uses the larger of the server total and the loaded rows. For example, totalNum 45
            // with 20 rows loaded posts 45, and totalNum 0 with 3 rows posts 3.
            Integer count = totalNum >= listData.size() ? totalNum : listData.size();
            Message message = Message.obtain();
            // 100579 is the message code that subscribers on EventBus read as "decrease the
            // message count by obj".
            message.what = 100579;
            message.obj = count;
            // The count is posted before the list is cleared, because listData.size() is read for
            // it above.
            EventBus.getDefault().post(message);
            listData.clear();
            dynamicAdapter.notifyDataSetChanged();
            // 初始化空布局
            initNoDataView();
        } else {
            UIUtils.showToastCenter(mContext, customMsgDeleteAllEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyCustomMsgDeleteEvent(CustomMsgDeleteEvent customMsgDeleteEvent) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (customMsgDeleteEvent.getCode() == 200) {
            // Lowers the count by one for each confirmed delete, then removes the first row whose
            // msgId matches; if no row matches, the list is left as it is.
            minusCount();
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getMsgId() == customMsgDeleteEvent.getMsgId()) {
                    listData.remove(i);
                    break;
                }
            }
            dynamicAdapter.notifyDataSetChanged();
            // 初始化空布局
            initNoDataView();
        } else {
            UIUtils.showToastCenter(mContext, customMsgDeleteEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyDynamicPublishInfoEvent(DynamicPublishInfoEvent dynamicPublishInfoEvent) {
        // The flag is cleared before the result code is checked, so a failed reply also ends the
        // pending state and later events are ignored.
        if (msgDynamicFlag) {
            msgDynamicFlag = false;
            if (dynamicPublishInfoEvent.getCode() == 200) {
                DynamicDetailsVo dynamicDetailsVo = gson.fromJson(gson.toJson(dynamicPublishInfoEvent.getResult()), DynamicDetailsVo.class);
                if (dynamicDetailsVo != null) {
                    Intent intent;
                    // Type 3 opens the parameter screen, type 5 the answers screen, and any other
                    // type the general details screen.
                    if (dynamicDetailsVo.getType() == 3) {
                        intent = new Intent(mContext, DynamicParamDetailsActivity.class);// 参数动态
                    } else if (dynamicDetailsVo.getType() == 5) {
                        intent = new Intent(mContext, DynamicAnswersDetailsActivity.class);// 问答
                    } else {
                        intent = new Intent(mContext, DynamicDetailsActivity.class);
                    }
                    intent.putExtra("dynamicId", dynamicDetailsVo.getId());
                    intent.putExtra("isScrollFlag", isScrollFlag);
                    mContext.startActivity(intent);
                    // msgId was stored in getItemClick when the details request was sent, so the
                    // message that led here is the one deleted.
                    MessageRequest.getCustomMsgDelete(msgId);
                }
            } else {
                UIUtils.showToastCenter(mContext, dynamicPublishInfoEvent.getMessage());
            }
        }
    }

    /**
     * 动态列表关注
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent eventMessage) {
        if (isAttentionFlag) {
            isAttentionFlag = false;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // On success, hasAttention 1 shows the cancel toast and any other value the success
            // toast. The notification is then deleted by the msgId carried back in the event,
            // which getUserAttention was given. Nothing is sent while listData is empty.
            if (eventMessage.getCode() == 200) {
                if (listData != null && listData.size() > 0) {
                    if (eventMessage.getHasAttention() == 1) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                    }
                    // 删除对应通知
                    MessageRequest.getCustomMsgDelete(eventMessage.getMsgId());
                }
            } else {
                UIUtils.showToastCenter(mContext, eventMessage.getMessage());
            }
        }
    }

    /**
     * Posts the same 100579 code as the delete-all handler, with obj 1.
     */
    public void minusCount() {
        Message message = Message.obtain();
        message.what = 100579;
        message.obj = 1;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata_title:
                // autoRefresh runs the OnRefreshListener set in initRefreshFind, which requests
                // page 1 again.
                refreshFind.autoRefresh();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes a details reply that arrives after the fragment stops open no screen and delete
        // nothing.
        msgDynamicFlag = false;
    }
}
