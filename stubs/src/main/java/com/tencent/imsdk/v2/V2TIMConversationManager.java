// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The logged-in user's conversations. */
public class V2TIMConversationManager {
    private final IMStore store;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(IMStore store) {
        this.store = store;
    }

    List<V2TIMConversationListener> listeners() {
        return listeners;
    }

    /** Makes listener the only conversation listener. */
    public void setConversationListener(V2TIMConversationListener listener) {
        listeners.clear();
        addConversationListener(listener);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** count conversations from position nextSeq, latest activity first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<IMStore.Conv> all = store.sortedConversations(self);
        List<V2TIMConversation> page = new ArrayList<>();
        // nextSeq is a plain offset into the activity-sorted list in this stub, and the returned
        // nextSeq is just the end offset, while the SDK treats nextSeq as an opaque cursor that
        // the caller passes back from the previous result.
        int start = (int) Math.max(0, Math.min(nextSeq, all.size()));
        int end = Math.min(all.size(), start + Math.max(count, 0));
        for (int i = start; i < end; i++) {
            page.add(store.snapshot(all.get(i)));
        }
        IMStore.succeed(callback, new V2TIMConversationResult(end, end >= all.size(), page));
    }

    /** Deletes the conversation and its history for the logged-in user. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (store) {
            self.conversations.remove(conversationID);
        }
        store.notifyTotalUnread(self);
        IMStore.succeed(callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMStore.succeed(callback, store.totalUnread(self));
    }
}
