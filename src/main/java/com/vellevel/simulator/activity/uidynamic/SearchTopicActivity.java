/*
 * Shows a list of topics fetched by an asynchronous request and returns the user's pick to
 * subscribers of the default EventBus. initData sets up the adapter over the shared listData and
 * then sends DynamicRequest.getTopicList tagged with eventType. The reply arrives as a
 * TopicListEvent, whose handler accepts only events carrying that same tag and appends the decoded
 * topics to listData before refreshing the adapter. Tapping a row posts a Message whose data holds
 * topicName and topicId, then closes the screen.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.SearchTopicAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.TopicListEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that lists topics and hands the chosen one back to whoever listens on EventBus for
 * message code 100535.
 */
public class SearchTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references are bound in initView by findViewById and stay null until then, so initData,
     * the text watcher and onClick depend on initView having run first.
     */
    LinearLayout ll_back;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    RecyclerView rlv_topic_view;

    private SearchTopicAdapter topicAdapter;
    /**
     * listData is shared by the event handler, which appends to it, and by the item click, which
     * reads from it by position.
     */
    private List<DynamicTopicVo> listData;

    private Context mContext;
    /**
     * This tag is sent with the topic request and compared with each TopicListEvent, so events
     * carrying any other type are ignored.
     */
    private int eventType = 100543;

    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_topic;
    }

    @Override
    public void initData() {
        // listData and topicAdapter are assigned before the request goes out, so a reply handled
        // afterwards finds both non-null.
        initTopicAdapter();
        DynamicRequest.getTopicList(eventType);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        rlv_topic_view = (RecyclerView) findViewById(R.id.rlv_topic_view);

        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field has text; typing one character
                // makes it visible, and deleting that character hides it again.
                if (editable.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets up the topic list; picking a topic sends it back and closes the page.
     */
    private void initTopicAdapter() {

        rlv_topic_view.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        topicAdapter = new SearchTopicAdapter(R.layout.adapter_search_topic_item, listData, mContext);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain Message is the EventBus payload; subscribers tell it apart by its what
                // value and read the name and id from its data bundle.
                Message message = new Message();
                message.what = 100535;
                Bundle bundle = new Bundle();
                bundle.putString("topicName", listData.get(position).getTopicName());
                bundle.putInt("topicId", listData.get(position).getTopicId());
                message.setData(bundle);
                EventBus.getDefault().post(message);// 发送消息
                finish();
            }
        });
        rlv_topic_view.setAdapter(topicAdapter);
    }

    @Subscribe
    public void notifyTopicListEvent(TopicListEvent event) {
        // Events whose type differs from this screen's eventType are skipped entirely, including
        // the dialog dismissal.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Code 200 counts as success; any other code shows the event's message as a centred
            // toast and leaves the list untouched.
            if (event.getCode() == 200) {
                // event.getResult() is serialised back to JSON and parsed with a TypeToken to get
                // typed DynamicTopicVo objects; gson comes from the base class.
                List<DynamicTopicVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<DynamicTopicVo>>() {
                }.getType());
                // A null or empty result leaves listData unchanged, but the adapter is still
                // notified; results are appended, so a second matching reply with 4 topics after
                // one with 3 gives 7 rows.
                if (list != null && list.size() > 0) {
                    listData.addAll(list);
                }
                topicAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.iv_search:// 搜索
                // Blank or whitespace-only input, such as three spaces, shows a prompt toast and
                // returns early.
                if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                    ToastUtils.showShort(UIUtils.getString(R.string.please_input_topic));
                    return;
                }
                break;
            case R.id.iv_delete:// 删除
                // Setting empty text fires afterTextChanged, which hides this delete icon again.
                et_search_text.setText("");
                break;
        }
    }
}
