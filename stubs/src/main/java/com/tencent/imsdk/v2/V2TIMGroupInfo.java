// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

/** Group profile. Fields left unset (null) keep their value when passed to setGroupInfo. */
public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    String groupID;
    String groupType;
    String groupName;
    String introduction;
    String faceUrl;
    Integer groupAddOpt;
    Boolean supportTopic;
    String owner;
    int memberCount;
    int recvOpt;

    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }

    public String getGroupType() { return groupType; }
    public void setGroupType(String groupType) { this.groupType = groupType; }

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }

    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public int getGroupAddOpt() { return groupAddOpt != null ? groupAddOpt : V2TIM_GROUP_ADD_ANY; }
    public void setGroupAddOpt(int groupAddOpt) { this.groupAddOpt = groupAddOpt; }

    public boolean isSupportTopic() { return supportTopic != null && supportTopic; }
    public void setSupportTopic(boolean supportTopic) { this.supportTopic = supportTopic; }

    public String getOwner() { return owner; }

    public int getMemberCount() { return memberCount; }

    /** How the logged-in user receives this group's messages (V2TIMMessage.V2TIM_RECEIVE_*). */
    public int getRecvOpt() { return recvOpt; }
}
