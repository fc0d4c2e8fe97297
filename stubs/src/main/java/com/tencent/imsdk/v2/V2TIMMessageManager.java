// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Creates, sends and lists messages, and keeps the read state of the logged-in user. */
public class V2TIMMessageManager {
    private final IMStore store;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(IMStore store) {
        this.store = store;
    }

    List<V2TIMAdvancedMsgListener> listeners() {
        return listeners;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /** duration in seconds; snapshotPath is a still of the video. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath));
    }

    /** Sends to receiver (one-to-one) or, when groupID is set, to that group; returns the message ID. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority is not passed to the store, so it has no effect here, unlike in the Tencent IM
        // SDK.
        return store.send(message, receiver, groupID, onlineUserOnly, offlinePushInfo, callback);
    }

    /** Up to count messages older than lastMsg (or the newest when it is null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    private void history(int type, String peer, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (store) {
            IMStore.Conv conv = store.conversation(self, type, peer, false);
            if (conv != null) {
                int end = conv.messages.size();
                if (lastMsg != null) {
                    for (int i = 0; i < conv.messages.size(); i++) {
                        if (conv.messages.get(i).msgID.equals(lastMsg.msgID)) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                    page.add(conv.messages.get(i));
                }
            }
        }
        IMStore.succeed(callback, page);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    /**
     * Only the unread count is reset, and nothing marks the peer's messages as read; in the
     * Tencent IM SDK, a C2C read report raises onRecvC2CReadReceipt on the sender's side.
     */
    private void markAsRead(int type, String peer, V2TIMCallback callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMStore.Conv conv = store.conversation(self, type, peer, false);
        if (conv != null && conv.unread > 0) {
            synchronized (store) {
                conv.unread = 0;
            }
            store.notifyConversation(self, conv, false);
        }
        IMStore.succeed(callback);
    }

    public void markAllMessageAsRead(V2TIMCallback callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (IMStore.Conv conv : store.sortedConversations(self)) {
            if (conv.unread > 0) {
                synchronized (store) {
                    conv.unread = 0;
                }
                store.notifyConversation(self, conv, false);
            }
        }
        IMStore.succeed(callback);
    }

    /** Marks received messages that asked for a receipt as read for their senders. */
    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        if (store.self() == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Only flips peerRead on the objects passed in and notifies no listener, whereas the
        // Tencent IM SDK delivers receipts to the sender through onRecvMessageReadReceipts.
        for (V2TIMMessage message : messageList) {
            if (!message.isSelf() && message.needReadReceipt) {
                message.peerRead = true;
            }
        }
        IMStore.succeed(callback);
    }

    /** Empties the logged-in user's history with userID; the conversation stays. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clearHistory(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clearHistory(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    private void clearHistory(int type, String peer, V2TIMCallback callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMStore.Conv conv = store.conversation(self, type, peer, false);
        if (conv != null) {
            synchronized (store) {
                conv.messages.clear();
                conv.unread = 0;
            }
            store.notifyConversation(self, conv, false);
        }
        IMStore.succeed(callback);
    }
}
