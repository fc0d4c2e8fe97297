// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Friends and black list of the logged-in user. A user on someone's black list cannot message them. */
public class V2TIMFriendshipManager {
    private final IMStore store;
    private final List<V2TIMFriendshipListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMFriendshipManager(IMStore store) {
        this.store = store;
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        listeners.remove(listener);
    }

    /** Adds the user as a friend; both ways when the add type is V2TIM_FRIEND_TYPE_BOTH. */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        final IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final String userID = application.getUserID();
        if (userID == null || userID.isEmpty()) {
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "no user");
            return;
        }
        V2TIMFriendOperationResult result;
        synchronized (store) {
            IMStore.User peer = store.user(userID);
            if (self.blackList.contains(userID)) {
                result = new V2TIMFriendOperationResult(userID, IMStore.ERR_IN_SELF_BLACKLIST, "user is in your black list");
            } else if (peer.blackList.contains(self.userID)) {
                result = new V2TIMFriendOperationResult(userID, IMStore.ERR_IN_PEER_BLACKLIST, "you are in the user's black list");
            } else {
                // The friend is added at once, with no request to the peer; in the SDK, the peer's
                // add-friend setting can require the peer to accept before the friendship exists.
                self.friends.add(userID);
                if (application.getAddType() == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) {
                    peer.friends.add(self.userID);
                }
                result = new V2TIMFriendOperationResult(userID, 0, "OK");
            }
        }
        if (result.getResultCode() == 0) {
            final List<V2TIMFriendInfo> added = new ArrayList<>();
            added.add(new V2TIMFriendInfo(userID));
            IMStore.post(() -> {
                for (V2TIMFriendshipListener listener : listeners) {
                    listener.onFriendListAdded(added);
                }
            });
        }
        IMStore.succeed(callback, result);
    }

    /** Blocks the users; a blocked user stops being a friend on both sides. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final List<V2TIMFriendOperationResult> results = new ArrayList<>();
        final List<V2TIMFriendInfo> blocked = new ArrayList<>();
        final List<String> unfriended = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                self.blackList.add(userID);
                if (self.friends.remove(userID)) {
                    unfriended.add(userID);
                }
                store.user(userID).friends.remove(self.userID);
                blocked.add(new V2TIMFriendInfo(userID));
                results.add(new V2TIMFriendOperationResult(userID, 0, "OK"));
            }
        }
        IMStore.post(() -> {
            for (V2TIMFriendshipListener listener : listeners) {
                if (!unfriended.isEmpty()) {
                    listener.onFriendListDeleted(unfriended);
                }
                listener.onBlackListAdd(blocked);
            }
        });
        IMStore.succeed(callback, results);
    }

    public void deleteFromBlackList(final List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                self.blackList.remove(userID);
                results.add(new V2TIMFriendOperationResult(userID, 0, "OK"));
            }
        }
        IMStore.post(() -> {
            for (V2TIMFriendshipListener listener : listeners) {
                listener.onBlackListDeleted(userIDList);
            }
        });
        IMStore.succeed(callback, results);
    }
}
