// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomHelloMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A chat with one user or one group: the history, new messages as they come, and a text box.
 * Talks to the app over EventBus with android.os.Message: after each send it posts 900925
 * ("ImMessage", "groupTitle"); a tap on someone else's message posts 900901 ("IMUserId"), on a
 * shared link 900928 ("finalLink", "finalType"); 900929/900930 ("shareJson", "text") send a shared
 * link into this chat. A long press on someone else's message asks the app for that user (900902,
 * "IMUserId"); with the answer (900903, the relation in obj) it offers follow or unfollow (900905,
 * "userId", "hasAttention"), block (900907, "userId", "IMUserId") and report (900909, "userId",
 * "itemIndex").
 */
public class TUIBaseChatActivity extends AppCompatActivity {
    protected String chatId;
    protected int chatType;
    protected String chatName;
    protected TextView titleView;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private ArrayAdapter<V2TIMMessage> adapter;
    private EditText input;
    private String askedUser;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongsHere(msg)) {
                messages.add(msg);
                adapter.notifyDataSetChanged();
                markRead();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra(TUIChatConstants.CHAT_ID);
        chatType = getIntent().getIntExtra(TUIChatConstants.CHAT_TYPE, V2TIMConversation.V2TIM_C2C);
        chatName = getIntent().getStringExtra(TUIChatConstants.CHAT_NAME);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(chatName != null ? chatName : chatId);
        titleView.setTextSize(18);
        root.addView(titleView);

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<V2TIMMessage>(this, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                V2TIMMessage message = getItem(position);
                String who = message.isSelf() ? "" : message.getSender() + ": ";
                String failed = message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? " (!)" : "";
                row.setText(who + new TUIMessageBean(message).getExtra() + failed);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMessageClick(messages.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                V2TIMMessage message = messages.get(position);
                if (message.isSelf()) {
                    return false;
                }
                askedUser = message.getSender();
                Bundle bundle = new Bundle();
                bundle.putString("IMUserId", askedUser);
                postToApp(900902, bundle);
                return true;
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    input.setText("");
                    send(V2TIMManager.getMessageManager().createTextMessage(text));
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);

        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        EventBus.getDefault().register(this);
        loadHistory();
    }

    protected boolean isGroup() {
        return chatType == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean belongsHere(V2TIMMessage msg) {
        return isGroup() ? chatId.equals(msg.getGroupID()) : msg.getGroupID() == null && chatId.equals(msg.getUserID());
    }

    private void loadHistory() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> page) {
                messages.clear();
                for (int i = page.size() - 1; i >= 0; i--) {
                    messages.add(page.get(i));
                }
                adapter.notifyDataSetChanged();
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage(desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, 50, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, 50, null, callback);
        }
    }

    private void send(final V2TIMMessage message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
        V2TIMManager.getMessageManager().sendMessage(message, isGroup() ? null : chatId, isGroup() ? chatId : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        adapter.notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ImMessage", new TUIMessageBean(sent));
                        bundle.putString("groupTitle", chatName);
                        postToApp(900925, bundle);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        adapter.notifyDataSetChanged();
                        ToastUtil.toastLongMessage(desc);
                    }
                });
    }

    private void onMessageClick(V2TIMMessage message) {
        Bundle bundle = new Bundle();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem().getData() != null) {
            CustomHelloMessage hello = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), CustomHelloMessage.class);
            if (hello != null && hello.link != null) {
                bundle.putString("finalLink", hello.link);
                bundle.putString("finalType", hello.type);
                postToApp(900928, bundle);
                return;
            }
        }
        if (!message.isSelf()) {
            bundle.putString("IMUserId", message.getSender());
            postToApp(900901, bundle);
        }
    }

    private static void postToApp(int what, Bundle data) {
        Message message = Message.obtain();
        message.what = what;
        message.setData(data);
        EventBus.getDefault().post(message);
    }

    /** The actions on the user whose relation the app sent back: follow or unfollow, block, report. */
    private void showUserActions(Map<?, ?> relation) {
        final int userId = ((Number) relation.get("userId")).intValue();
        final int following = ((Number) relation.get("hasAttention")).intValue() == 1 || ((Number) relation.get("hasFriend")).intValue() == 1 ? 1 : 0;
        final String imUserId = askedUser;
        String[] actions = {following == 1 ? "Unfollow" : "Follow", "Block", "Report"};
        new AlertDialog.Builder(this).setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                if (which == 0) {
                    bundle.putInt("hasAttention", following);
                    postToApp(900905, bundle);
                } else if (which == 1) {
                    bundle.putString("IMUserId", imUserId);
                    postToApp(900907, bundle);
                } else {
                    bundle.putInt("itemIndex", 0);
                    postToApp(900909, bundle);
                }
            }
        }).show();
    }

    /** A link the app shares into this chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMessage(Message message) {
        if (message.what == 900903 && askedUser != null && message.obj instanceof Map) {
            showUserActions((Map<?, ?>) message.obj);
            askedUser = null;
        }
        if (message.what == 900929 || message.what == 900930) {
            String json = message.getData().getString("shareJson");
            if (json != null) {
                send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8),
                        message.getData().getString("text"), null));
            }
        }
    }

    private void markRead() {
        V2TIMCallback ignore = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatId, ignore);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, ignore);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        markRead();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        EventBus.getDefault().unregister(this);
    }
}
