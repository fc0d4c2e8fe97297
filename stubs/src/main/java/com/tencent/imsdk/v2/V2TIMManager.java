// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login and group membership, and the way to the other managers. One user is logged in at a time;
 * what others sent while they were away waits in their conversations, unread, until they log in.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager instance = new V2TIMManager();

    private final IMStore store = new IMStore();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(store);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(store);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(store);
    private final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(store);
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    IMStore store() {
        return store;
    }

    public static V2TIMMessageManager getMessageManager() {
        return instance.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return instance.conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return instance.groupManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return instance.friendshipManager;
    }

    /** The in-memory IM needs no set-up, so this always succeeds. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        // Ignores context, sdkAppID and config and always returns true, whereas the Tencent IM SDK
        // returns false when it cannot initialise.
        return true;
    }

    /** Logs userID in (replacing whoever was logged in); userSig must be present. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "userID and userSig are required");
            return;
        }
        // Any non-empty userSig is accepted as is, whereas the Tencent IM SDK has its server
        // verify the signature before login succeeds.
        loginUser = userID;
        IMStore.User self = store.user(userID);
        IMStore.succeed(callback);
        store.notifyTotalUnread(self);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        IMStore.succeed(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        // LOGINING is never returned here, because login sets the user before it returns; the
        // Tencent IM SDK reports it while a login is still in progress.
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    List<V2TIMGroupListener> groupListeners() {
        return groupListeners;
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /** Joins at once unless the group forbids joining (requests needing approval are approved here). */
    public void joinGroup(final String groupID, String message, V2TIMCallback callback) {
        // The message argument is dropped here, whereas the Tencent IM SDK sends it to the group's
        // admins with a join request that needs approval.
        final IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final List<V2TIMGroupMemberInfo> joined = new ArrayList<>();
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null) {
                IMStore.fail(callback, IMStore.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (group.members.containsKey(self.userID)) {
                IMStore.fail(callback, IMStore.ERR_ALREADY_MEMBER, "already group member");
                return;
            }
            if (group.info.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "group does not take new members");
                return;
            }
            groupManager.addMember(group, self.userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            joined.add(group.members.get(self.userID));
        }
        IMStore.post(() -> {
            for (V2TIMGroupListener listener : groupListeners) {
                listener.onMemberEnter(groupID, joined);
            }
        });
        IMStore.succeed(callback);
    }

    /** Leaves the group; its owner cannot leave (the owner dismisses it instead). */
    public void quitGroup(final String groupID, V2TIMCallback callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null) {
                IMStore.fail(callback, IMStore.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (!group.members.containsKey(self.userID)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "not a group member");
                return;
            }
            if (self.userID.equals(group.info.owner)) {
                IMStore.fail(callback, IMStore.ERR_OWNER_CANNOT_QUIT, "the owner cannot quit");
                return;
            }
            group.members.remove(self.userID);
        }
        IMStore.post(() -> {
            for (V2TIMGroupListener listener : groupListeners) {
                listener.onQuitFromGroup(groupID);
            }
        });
        IMStore.succeed(callback);
    }

    /** Only the owner can dismiss the group. */
    public void dismissGroup(final String groupID, V2TIMCallback callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final V2TIMGroupMemberInfo opUser;
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null) {
                IMStore.fail(callback, IMStore.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (!self.userID.equals(group.info.owner)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "only the owner can dismiss the group");
                return;
            }
            opUser = group.members.get(self.userID);
            store.groups.remove(groupID);
        }
        IMStore.post(() -> {
            for (V2TIMGroupListener listener : groupListeners) {
                listener.onGroupDismissed(groupID, opUser);
            }
        });
        IMStore.succeed(callback);
    }

    /** Sends a text to a group the logged-in user belongs to; returns the message ID. */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = messageManager.createTextMessage(text);
        if (groupID == null || groupID.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "no group");
            return message.getMsgID();
        }
        // priority is not passed on to the store, so it has no effect here, unlike in the Tencent
        // IM SDK, which weighs it when a group is busy.
        return store.send(message, null, groupID, false, null, callback);
    }
}
