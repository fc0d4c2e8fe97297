// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Creating groups, their profiles and member lists. */
public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 0x01;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 0x02;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 0x04;

    private static final int MEMBER_PAGE = 100;
    private static int groupSequence;

    private final IMStore store;

    V2TIMGroupManager(IMStore store) {
        this.store = store;
    }

    /** Creates a group owned by the logged-in user, with memberList (may be null) as first members. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        final IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final String groupID;
        synchronized (store) {
            if (info.groupID != null && !info.groupID.isEmpty()) {
                if (store.groups.containsKey(info.groupID)) {
                    IMStore.fail(callback, IMStore.ERR_GROUP_ID_IN_USE, "group id in use");
                    return;
                }
                groupID = info.groupID;
            } else {
                // Generated IDs take the "@TGS#" prefix of the SDK's server-assigned IDs, but here
                // they are a process-wide counter plus the current time in milliseconds mod 100000
                // in base 36, so they can repeat across runs.
                groupID = "@TGS#" + (++groupSequence) + Long.toString(System.currentTimeMillis() % 100000, 36);
            }
            V2TIMGroupInfo stored = new V2TIMGroupInfo();
            stored.groupID = groupID;
            stored.groupType = info.groupType;
            stored.groupName = info.groupName;
            stored.introduction = info.introduction;
            stored.faceUrl = info.faceUrl;
            stored.groupAddOpt = info.groupAddOpt;
            stored.supportTopic = info.supportTopic;
            stored.owner = self.userID;
            IMStore.Group group = new IMStore.Group(stored);
            addMember(group, self.userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo member : memberList) {
                    addMember(group, member.getUserID(), member.getRole());
                }
            }
            store.groups.put(groupID, group);
        }
        IMStore.post(() -> {
            for (V2TIMGroupListener listener : V2TIMManager.getInstance().groupListeners()) {
                listener.onGroupCreated(groupID);
            }
        });
        IMStore.succeed(callback, groupID);
    }

    void addMember(IMStore.Group group, String userID, int role) {
        IMStore.User user = store.user(userID);
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.userID = userID;
        member.nickName = user.nickName;
        member.faceUrl = user.faceUrl;
        member.role = role;
        member.joinTime = System.currentTimeMillis() / 1000;
        group.members.put(userID, member);
    }

    /** Copy of the group's profile, with its owner and member count. */
    V2TIMGroupInfo copyInfo(IMStore.Group group) {
        V2TIMGroupInfo copy = new V2TIMGroupInfo();
        V2TIMGroupInfo info = group.info;
        copy.groupID = info.groupID;
        copy.groupType = info.groupType;
        copy.groupName = info.groupName;
        copy.introduction = info.introduction;
        copy.faceUrl = info.faceUrl;
        copy.groupAddOpt = info.groupAddOpt;
        copy.supportTopic = info.supportTopic;
        copy.owner = info.owner;
        copy.memberCount = group.members.size();
        IMStore.User self = store.self();
        copy.recvOpt = self != null && group.notNotified.contains(self.userID)
                ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        return copy;
    }

    /** Changes the fields of info that are set; the logged-in user must be a member. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        IMStore.User self = store.self();
        if (self == null) {
            IMStore.fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final String groupID = info.groupID;
        final List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        synchronized (store) {
            IMStore.Group group = groupID == null ? null : store.groups.get(groupID);
            if (group == null) {
                IMStore.fail(callback, IMStore.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            // Any member may change the profile here, whatever the group type or the member's
            // role; in the SDK, group types such as Public and Meeting limit this to the owner and
            // admins.
            if (!group.members.containsKey(self.userID)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "not a group member");
                return;
            }
            V2TIMGroupInfo stored = group.info;
            if (info.groupName != null) {
                stored.groupName = info.groupName;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, info.groupName));
            }
            if (info.introduction != null) {
                stored.introduction = info.introduction;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, info.introduction));
            }
            if (info.faceUrl != null) {
                stored.faceUrl = info.faceUrl;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, info.faceUrl));
            }
            if (info.groupAddOpt != null) {
                stored.groupAddOpt = info.groupAddOpt;
            }
            if (info.supportTopic != null) {
                stored.supportTopic = info.supportTopic;
            }
        }
        if (!changes.isEmpty()) {
            IMStore.post(() -> {
                for (V2TIMGroupListener listener : V2TIMManager.getInstance().groupListeners()) {
                    listener.onGroupInfoChanged(groupID, changes);
                }
            });
        }
        IMStore.succeed(callback);
    }

    /**
     * Unlike the SDK, which fails its calls with a not-logged-in error before login, this stub
     * answers without checking for a logged-in user, as getGroupMemberList below also does.
     */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (store) {
            for (String groupID : groupIDList) {
                IMStore.Group group = store.groups.get(groupID);
                if (group == null) {
                    results.add(new V2TIMGroupInfoResult(IMStore.ERR_GROUP_NOT_FOUND, "group not found", null));
                } else {
                    results.add(new V2TIMGroupInfoResult(0, "OK", copyInfo(group)));
                }
            }
        }
        IMStore.succeed(callback, results);
    }

    /** Members passing filter (V2TIM_GROUP_MEMBER_FILTER_*), a page from nextSeq. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        List<V2TIMGroupMemberFullInfo> matching = new ArrayList<>();
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null) {
                IMStore.fail(callback, IMStore.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (V2TIMGroupMemberFullInfo member : group.members.values()) {
                boolean pass = filter == V2TIM_GROUP_MEMBER_FILTER_ALL
                        || (filter & V2TIM_GROUP_MEMBER_FILTER_OWNER) != 0 && member.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                        || (filter & V2TIM_GROUP_MEMBER_FILTER_ADMIN) != 0 && member.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                        || (filter & V2TIM_GROUP_MEMBER_FILTER_COMMON) != 0 && member.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                if (pass) {
                    matching.add(member);
                }
            }
        }
        int start = (int) Math.min(Math.max(nextSeq, 0), matching.size());
        int end = Math.min(matching.size(), start + MEMBER_PAGE);
        IMStore.succeed(callback, new V2TIMGroupMemberInfoResult(end >= matching.size() ? 0 : end,
                new ArrayList<>(matching.subList(start, end))));
    }
}
