// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The logged-in user's conversations, latest first, each with its name, last message and unread
 * count; kept current by the conversation listener. A tap opens the chat.
 */
public class TUIConversationFragment extends Fragment {
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            merge(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            merge(conversationList);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TUIConversationService.getInstance();
        ListView listView = new ListView(inflater.getContext());
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                V2TIMConversation conversation = conversations.get(position);
                boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
                ContactUtils.startChatActivity(isGroup ? conversation.getGroupID() : conversation.getUserID(),
                        conversation.getType(), conversation.getShowName(), null);
            }
        });
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        load();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        // One request for the first 100 conversations replaces the whole list, and a failed load
        // is ignored; this stub never pages further, unlike TUIKit's fragment, which loads more
        // conversations as the list scrolls.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                conversations.clear();
                conversations.addAll(result.getConversationList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void merge(List<V2TIMConversation> changed) {
        for (V2TIMConversation conversation : changed) {
            for (int i = 0; i < conversations.size(); i++) {
                if (conversations.get(i).getConversationID().equals(conversation.getConversationID())) {
                    conversations.remove(i);
                    break;
                }
            }
            conversations.add(conversation);
        }
        // Sorted only by last-message time, newest first, and a conversation without a last
        // message counts as 0 so it sinks to the end; TUIKit also keeps pinned conversations at
        // the top, which this stub does not.
        Collections.sort(conversations, (a, b) -> Long.compare(time(b), time(a)));
        adapter.notifyDataSetChanged();
    }

    private static long time(V2TIMConversation conversation) {
        return conversation.getLastMessage() != null ? conversation.getLastMessage().getTimestamp() : 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public V2TIMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row here is two plain text lines: the name with its unread count, then the last
         * message text. There is no avatar or time as in TUIKit's list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                TextView name = new TextView(parent.getContext());
                name.setTypeface(Typeface.DEFAULT_BOLD);
                row.addView(name);
                row.addView(new TextView(parent.getContext()));
            }
            V2TIMConversation conversation = getItem(position);
            String unread = conversation.getUnreadCount() > 0 ? "  (" + conversation.getUnreadCount() + ")" : "";
            ((TextView) row.getChildAt(0)).setText(conversation.getShowName() + unread);
            ((TextView) row.getChildAt(1)).setText(conversation.getLastMessage() != null
                    ? new TUIMessageBean(conversation.getLastMessage()).getExtra() : "");
            return row;
        }
    }
}
