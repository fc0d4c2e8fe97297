// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The in-memory IM "server" shared by every login in this process: users with their conversations,
 * friends and black lists, and groups with their members. Callbacks and listeners run on the main
 * thread after the change they report.
 */
final class IMStore {
    static final int ERR_FILE_NOT_FOUND = 6004;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_BLOCKED_BY_PEER = 20007;
    static final int ERR_IN_SELF_BLACKLIST = 30515;
    static final int ERR_IN_PEER_BLACKLIST = 30525;

    static final String C2C_PREFIX = "c2c_";
    static final String GROUP_PREFIX = "group_";

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final ExecutorService workers = Executors.newCachedThreadPool();

    static final class User {
        final String userID;
        String nickName = "";
        String faceUrl;
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final Map<String, Conv> conversations = new LinkedHashMap<>();

        User(String userID) {
            this.userID = userID;
        }
    }

    static final class Conv {
        final String id;
        final int type;
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        long orderKey = nextOrderKey();

        Conv(int type, String peer) {
            this.type = type;
            this.peer = peer;
            this.id = (type == V2TIMConversation.V2TIM_C2C ? C2C_PREFIX : GROUP_PREFIX) + peer;
        }
    }

    static final class Group {
        final V2TIMGroupInfo info;
        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        /** Members who receive the group's messages without being notified. */
        final Set<String> notNotified = new LinkedHashSet<>();

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }
    }

    private static long orderSequence;

    /** Grows with every conversation update, so newer activity sorts first even within one second. */
    static synchronized long nextOrderKey() {
        return ++orderSequence;
    }

    final Map<String, User> users = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();

    static void post(Runnable runnable) {
        main.post(runnable);
    }

    static void worker(Runnable runnable) {
        workers.execute(runnable);
    }

    static void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void succeed(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    synchronized User user(String userID) {
        User user = users.get(userID);
        if (user == null) {
            user = new User(userID);
            users.put(userID, user);
        }
        return user;
    }

    /** The user logged in now, or null. */
    synchronized User self() {
        String login = V2TIMManager.getInstance().getLoginUser();
        return login == null ? null : user(login);
    }

    synchronized Conv conversation(User user, int type, String peer, boolean create) {
        String id = (type == V2TIMConversation.V2TIM_C2C ? C2C_PREFIX : GROUP_PREFIX) + peer;
        Conv conv = user.conversations.get(id);
        if (conv == null && create) {
            conv = new Conv(type, peer);
            user.conversations.put(id, conv);
        }
        return conv;
    }

    synchronized V2TIMConversation snapshot(Conv conv) {
        String showName = conv.peer;
        String faceUrl = null;
        if (conv.type == V2TIMConversation.V2TIM_C2C) {
            User peer = user(conv.peer);
            if (peer.nickName != null && !peer.nickName.isEmpty()) {
                showName = peer.nickName;
            }
            faceUrl = peer.faceUrl;
        } else {
            Group group = groups.get(conv.peer);
            if (group != null) {
                if (group.info.groupName != null && !group.info.groupName.isEmpty()) {
                    showName = group.info.groupName;
                }
                faceUrl = group.info.faceUrl;
            }
        }
        V2TIMMessage last = conv.messages.isEmpty() ? null : conv.messages.get(conv.messages.size() - 1);
        return new V2TIMConversation(conv.id, conv.type,
                conv.type == V2TIMConversation.V2TIM_C2C ? conv.peer : null,
                conv.type == V2TIMConversation.V2TIM_GROUP ? conv.peer : null,
                showName, faceUrl, conv.unread, last);
    }

    /** The logged-in user's conversations, latest activity first. */
    synchronized List<Conv> sortedConversations(User user) {
        List<Conv> list = new ArrayList<>(user.conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    synchronized long totalUnread(User user) {
        long total = 0;
        for (Conv conv : user.conversations.values()) {
            total += conv.unread;
        }
        return total;
    }

    /** Tells the logged-in user's conversation listeners about a new or changed conversation. */
    void notifyConversation(User user, Conv conv, boolean isNew) {
        final List<V2TIMConversation> changed = Collections.singletonList(snapshot(conv));
        final long total = totalUnread(user);
        final V2TIMConversationManager manager = V2TIMManager.getConversationManager();
        post(() -> {
            for (V2TIMConversationListener listener : manager.listeners()) {
                if (isNew) {
                    listener.onNewConversation(changed);
                } else {
                    listener.onConversationChanged(changed);
                }
                listener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    void notifyTotalUnread(User user) {
        final long total = totalUnread(user);
        final V2TIMConversationManager manager = V2TIMManager.getConversationManager();
        post(() -> {
            for (V2TIMConversationListener listener : manager.listeners()) {
                listener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    /**
     * Sends a message from the logged-in user to a user or a group: it lands in the history of the
     * sender and of every receiver (unread for them), unless onlineUserOnly, and the callback hears
     * the outcome.
     */
    String send(final V2TIMMessage message, String receiver, String groupID, final boolean onlineUserOnly,
                V2TIMOfflinePushInfo offlinePushInfo, final V2TIMValueCallback<V2TIMMessage> callback) {
        final User self = self();
        final boolean isGroup = groupID != null && !groupID.isEmpty();
        int error = 0;
        String desc = null;
        synchronized (this) {
            if (self == null) {
                error = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (!isGroup && (receiver == null || receiver.isEmpty())) {
                error = ERR_INVALID_PARAMETERS;
                desc = "no receiver";
            } else {
                message.sender = self.userID;
                message.nickName = self.nickName;
                message.faceUrl = self.faceUrl;
                message.receiver = isGroup ? null : receiver;
                message.groupID = isGroup ? groupID : null;
                message.timestamp = System.currentTimeMillis() / 1000;
                message.offlinePushInfo = offlinePushInfo;
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
                if (isGroup) {
                    Group group = groups.get(groupID);
                    if (group == null) {
                        error = ERR_GROUP_NOT_FOUND;
                        desc = "group not found";
                    } else if (!group.members.containsKey(self.userID)) {
                        error = ERR_NO_PERMISSION;
                        desc = "not a group member";
                    }
                } else if (user(receiver).blackList.contains(self.userID)) {
                    error = ERR_BLOCKED_BY_PEER;
                    desc = "blocked by peer";
                }
            }
        }
        final int code = error;
        final String reason = desc;
        post(() -> {
            if (code != 0) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                if (code == ERR_BLOCKED_BY_PEER) {
                    Conv conv = conversation(self, V2TIMConversation.V2TIM_C2C, message.receiver, true);
                    synchronized (IMStore.this) {
                        conv.messages.add(message);
                        conv.orderKey = nextOrderKey();
                    }
                    notifyConversation(self, conv, conv.messages.size() == 1);
                }
                if (callback != null) {
                    callback.onError(code, reason);
                }
                return;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            // When onlineUserOnly is set, this stub delivers to no one: no history entry, unread
            // count or receive event for any member, though the callback still reports success.
            // The real IM SDK still hands such a message to receivers who are online and only
            // skips storing it and offline delivery.
            if (!onlineUserOnly) {
                deliver(self, message, isGroup);
            }
            if (callback instanceof V2TIMSendCallback) {
                ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100);
            }
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
        return message.msgID;
    }

    private void deliver(User sender, V2TIMMessage message, boolean isGroup) {
        List<String> receivers = new ArrayList<>();
        synchronized (this) {
            if (isGroup) {
                Group group = groups.get(message.groupID);
                if (group != null) {
                    receivers.addAll(group.members.keySet());
                }
            } else {
                receivers.add(sender.userID);
                if (!message.receiver.equals(sender.userID)) {
                    receivers.add(message.receiver);
                }
            }
        }
        for (String userID : receivers) {
            User user = user(userID);
            String peer = isGroup ? message.groupID : userID.equals(sender.userID) ? message.receiver : sender.userID;
            Conv conv;
            boolean isNew;
            synchronized (this) {
                isNew = conversation(user, isGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer, false) == null;
                conv = conversation(user, isGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer, true);
                conv.messages.add(message);
                conv.orderKey = nextOrderKey();
                if (!userID.equals(sender.userID)) {
                    conv.unread++;
                }
            }
            if (user == self()) {
                notifyConversation(user, conv, isNew);
                if (!userID.equals(sender.userID)) {
                    for (V2TIMAdvancedMsgListener listener : V2TIMManager.getMessageManager().listeners()) {
                        listener.onRecvNewMessage(message);
                    }
                }
            }
        }
    }
}
