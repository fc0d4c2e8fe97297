/*
 * Shows a list of topics loaded from the server and lets the user open a topic's detail screen,
 * open the create-topic screen, or type into a search box. initView binds the views and click
 * listeners. initData sets the title and right button, wires the search box watcher, sets up the
 * refresh layout and the list adapter, and then sends the topic list request tagged with
 * eventType. The reply arrives in the @Subscribe handler as a TopicListEvent, whose parsed items
 * are appended to the list the adapter renders. initAllTopic runs before the request, so the list
 * and adapter already exist when a reply is handled.
 */
package com.vellevel.simulator.activity.uidynamic.uitopic;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.uitopic.AllTopicInfoAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.TopicListEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.utils.ToastUtils;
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
 * @desc: 所有话题
 */
public class AllTopicActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout ll_back;//返回按钮
    TextView tv_title;//标题
    TextView tv_right_view;//右边按钮
    ImageView iv_search;//搜索
    EditText et_search_text;
    ImageView iv_delete;//删除按钮

    SmartRefreshLayout refreshFind;//刷新加载
    RecyclerView rlv_all_topic;//所有话题列表


    private Context mContext;
    private Dialog loadingDialog;

    /**
     * Tag sent with the topic list request and compared in notifyTopicListEvent, so
     * TopicListEvents carrying any other type are ignored by this screen.
     */
    private int eventType = 1501;

    //第一页,第一页每次显示的的数目
    private int currPage = 1;
    private int pageSize = 20;

    private int topicId = 0;
    private int type = 1;

    /**
     * Trimmed search text: set when the search icon is tapped and reset to an empty string when
     * the delete icon clears the box.
     */
    private String seachName;

    /**
     * Backing list handed to the adapter; the item click handler reads it by position, so it must
     * hold the same rows, in the same order, that the adapter shows.
     */
    private List<DynamicTopicVo> listAllTopicData;

    private AllTopicInfoAdapter topicInfoAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_all_topic;
    }

    @Override
    public void initView() {
        mContext = this;
        //初始化加载图
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        iv_search = findViewById(R.id.iv_search);//搜索
        et_search_text = findViewById(R.id.et_search_text);
        iv_delete = findViewById(R.id.iv_delete);//删除按钮
        //刷新加载
        refreshFind = findViewById(R.id.refresh_layout);
        //所有话题
        rlv_all_topic = findViewById(R.id.rlv_all_topic);

        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
    }

    @Override
    public void initData() {

        tv_title.setText(UIUtils.getString(R.string.all_topics));

        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.create_topic));

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the box has text; tapping it sets the text
                // to "", which runs this watcher again and hides the icon.
                if (s.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });

        initRefreshFind();

        initAllTopic();

        //请求接口
        DynamicRequest.getTopicList(eventType);

    }

    private void initAllTopic() {
        rlv_all_topic.setLayoutManager(new LinearLayoutManager(mContext));
        // This one instance is shared with the adapter and is only ever added to, never replaced,
        // which is why notifyDataSetChanged in the event handler shows the new rows.
        listAllTopicData = new ArrayList();

        topicInfoAdapter = new AllTopicInfoAdapter(R.layout.adapter_all_topic_inof_item, listAllTopicData, mContext);
        topicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                // position indexes listAllTopicData, so the tapped row's userId and topicId are
                // passed to TopicDetailsActivity as extras under those keys.
                intent.putExtra("userId", listAllTopicData.get(position).getUserId());
                intent.putExtra("topicId", listAllTopicData.get(position).getTopicId());
                startActivity(intent);
            }
        });

        rlv_all_topic.setAdapter(topicInfoAdapter);
    }

    private void initRefreshFind() {
        //自定义刷新头部
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshFind.setRefreshHeader(classicsHeader);

        RefreshsFooter refreshsFooter = new RefreshsFooter(mContext);
        refreshFind.setRefreshFooter(refreshsFooter);

        refreshFind.setEnableRefresh(true);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // Ends the pull-down header animation after a 1000 ms delay; this listener does
                // not change the list contents.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载
                // Ends the load-more footer after a 500 ms delay, again without touching the list.
                refreshLayout.finishLoadMore(500);
            }
        });
    }


    @Subscribe
    public void notifyTopicListEvent(TopicListEvent event) {
        // Only replies to the request tagged with this screen's eventType are handled; other list
        // events pass through untouched.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The result is turned back into JSON and parsed with a TypeToken, so whatever
                // generic object the event carries becomes a typed List<DynamicTopicVo>.
                List<DynamicTopicVo> listInfo = gson.fromJson(gson.toJson(event.getResult()),
                        new TypeToken<List<DynamicTopicVo>>() {
                        }.getType());
                // Items are appended after any rows already present, so each successful reply
                // grows the list rather than replacing it.
                listAllTopicData.addAll(listInfo);
                topicInfoAdapter.notifyDataSetChanged();
            } else {
                // Any code other than 200 shows the event's message as a centered toast, and the
                // list is left as it was.
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_delete://删除搜索框内容
                et_search_text.setText("");
                seachName = "";
                break;
            case R.id.iv_search://搜索话题

                seachName = et_search_text.getText().toString().trim();
                // Text that is empty after trimming, for example "   ", shows a toast and returns
                // before the loading dialog can appear.
                if (TextUtils.isEmpty(seachName)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.search));
                    return;
                }

                // The isShowing check keeps show from being called on a dialog that is already on
                // screen.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                break;
            case R.id.tv_right_view:
                Intent intent = new Intent(mContext, TopicAddActivity.class);
                startActivity(intent);
                break;

        }
    }


}
