// Stand-in for the Tencent IM service's server-side REST API (not served here), which the app's backend calls
// to manage groups; it works on the same in-memory IM as the SDK stand-in.
package com.tencent.imsdk.v2;

/** Group operations done by the backend as the IM administrator, whoever is logged in on the device. */
public final class IMRestApi {
    private static int groupSequence;

    private IMRestApi() {
    }

    private static IMStore store() {
        return V2TIMManager.getInstance().store();
    }

    /** Creates a group owned by owner and returns its ID. */
    public static String createGroup(String owner, String type, String name, String introduction, String faceUrl) {
        IMStore store = store();
        synchronized (store) {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.groupID = "@TGS#" + (++groupSequence) + Long.toString(System.nanoTime() % 100000, 36);
            info.groupType = type;
            info.groupName = name;
            info.introduction = introduction;
            info.faceUrl = faceUrl;
            info.owner = owner;
            IMStore.Group group = new IMStore.Group(info);
            V2TIMManager.getGroupManager().addMember(group, owner, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            store.groups.put(info.groupID, group);
            return info.groupID;
        }
    }

    /** Adds the user to the group; false when there is no such group. */
    public static boolean addMember(String groupID, String userID) {
        IMStore store = store();
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null) {
                return false;
            }
            if (!group.members.containsKey(userID)) {
                V2TIMManager.getGroupManager().addMember(group, userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
            return true;
        }
    }

    public static void removeMember(String groupID, String userID) {
        IMStore store = store();
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group != null) {
                group.members.remove(userID);
                group.notNotified.remove(userID);
            }
        }
    }

    /** How a member receives the group's messages (V2TIMMessage.V2TIM_RECEIVE_*). */
    public static void setReceiveOpt(String groupID, String userID, int opt) {
        IMStore store = store();
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null || !group.members.containsKey(userID)) {
                return;
            }
            if (opt == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE) {
                group.notNotified.add(userID);
            } else {
                group.notNotified.remove(userID);
            }
        }
    }

    /** Makes a member the owner; the former owner stays as a member. */
    public static void changeOwner(String groupID, String userID) {
        IMStore store = store();
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null || !group.members.containsKey(userID)) {
                return;
            }
            V2TIMGroupMemberFullInfo old = group.members.get(group.info.owner);
            if (old != null) {
                old.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            }
            group.members.get(userID).role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
            group.info.owner = userID;
        }
    }

    /** Changes the profile fields that are not null. */
    public static void setProfile(String groupID, String name, String introduction, String faceUrl) {
        IMStore store = store();
        synchronized (store) {
            IMStore.Group group = store.groups.get(groupID);
            if (group == null) {
                return;
            }
            if (name != null) {
                group.info.groupName = name;
            }
            if (introduction != null) {
                group.info.introduction = introduction;
            }
            if (faceUrl != null) {
                group.info.faceUrl = faceUrl;
            }
        }
    }

    public static void destroyGroup(String groupID) {
        IMStore store = store();
        synchronized (store) {
            store.groups.remove(groupID);
        }
    }
}
