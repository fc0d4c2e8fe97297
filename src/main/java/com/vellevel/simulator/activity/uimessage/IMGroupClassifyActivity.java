/*
 * Shows a pull-to-refresh list of group categories and lets the user pick one, then hands the pick
 * back over EventBus. initView binds the views before initData runs. initData reads eventType from
 * the intent, builds the adapter over listData and fires the first IMGroupRequest.getIMGroupType
 * call. Results arrive asynchronously as IMGroupTypeEvent and replace listData in place. Tapping a
 * row marks it as the single selection and finishes; onPause then posts that item as a Message, so
 * the caller receives the choice as this screen leaves the foreground.
 */
package com.vellevel.simulator.activity.uimessage;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimessage.IMGroupClassifyAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.message.IMGroupTypeEvent;
import com.vellevel.simulator.model.messagevo.IMGroupClassifyVo;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * describe:找组群
 */
public class IMGroupClassifyActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_group_type;

    private Dialog loadingDialog;
    private Context mContext;
    private IMGroupClassifyAdapter classifyAdapter;
    private List<IMGroupClassifyVo> listData;
    /**
     * Paging counters read only by the load-more listener; with both at 1, currPage < totalPage is
     * false, so load-more shows the no-more-data toast.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Tags each request and filters replies so that only IMGroupTypeEvent with the same type is
     * applied; initData overwrites it from the intent extra, which falls back to 0 when absent.
     */
    private int eventType = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imgroup_classify;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.chat_group_type));
        eventType = getIntent().getIntExtra("eventType", 0);
        initAdapter();
        initRefreshFind();
        IMGroupRequest.getIMGroupType(eventType);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rlv_group_type = (RecyclerView) findViewById(R.id.rlv_group_type);
        ll_back.setOnClickListener(this);
    }

    /**
     * Posts the first item whose selectFlag is set as Message.obj: eventType 1002 gives
     * what=100572, any other value gives 100571. It posts nothing when the list is null, empty or
     * has no selection, and at most one message per call because of the early return.
     */
    private void saveSelectType() {
        if (listData!=null&&listData.size()>0){
            for (int i=0;i<listData.size();i++){
                if (listData.get(i).isSelectFlag()){
                    Message message=Message.obtain();
                    if (eventType== 1002){
                        message.what= 100572;
                    }else {
                        message.what= 100571;
                    }
                    message.obj=listData.get(i);
                    EventBus.getDefault().post(message);
                    return;
                }
            }
        }
    }

    private void initAdapter() {
        rlv_group_type.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        classifyAdapter = new IMGroupClassifyAdapter(R.layout.adapter_imgroup_classify, listData, mContext);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps at most one item
                // selected, which saveSelectType relies on; finish() then triggers onPause, which
                // posts the choice.
                for (int i=0;i<listData.size();i++){
                   listData.get(i).setSelectFlag(false);
                }
                listData.get(position).setSelectFlag(true);
                classifyAdapter.notifyDataSetChanged();
                finish();
            }
        });
        rlv_group_type.setAdapter(classifyAdapter);
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast instead of
        // being handled.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
        }
    }

    //刷新加载
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets currPage and re-requests the list; finishRefresh(1000) closes
                // the header after a delay whether or not the reply has come, because the list
                // itself updates only through the event handler.
                currPage = 1;
                IMGroupRequest.getIMGroupType(eventType);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads another page only while currPage is below totalPage; otherwise it toasts
                // and closes the footer after 300 ms.
                if (currPage < totalPage) {
                    currPage++;
                    IMGroupRequest.getIMGroupType(eventType);
                    refreshlayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshlayout.finishLoadMore(300);
                }
            }
        });
    }


    @Subscribe
    public void notifyIMGroupTypeEvent(IMGroupTypeEvent event) {
        // Events for another eventType are ignored. On code 200 the result is round-tripped
        // through Gson with a TypeToken to get typed items. listData is cleared and refilled in
        // place because the adapter holds this same list, so notifyDataSetChanged is enough; a
        // null or empty result leaves the list empty. Any other code only shows the event message.
        if (event.getEventType()==eventType) {
            if (event.getCode() == 200) {
                List<IMGroupClassifyVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<IMGroupClassifyVo>>() {}.getType());
                listData.clear();
                if (list != null && list.size() > 0) {
                    listData.addAll(list);
                }
                classifyAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posting here rather than in the click handler means the selection is sent every time the
        // screen pauses, including after the finish() from a row tap.
        saveSelectType();
    }
}
