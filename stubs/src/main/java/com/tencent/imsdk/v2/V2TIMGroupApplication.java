// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

/** A request to join a group. */
public class V2TIMGroupApplication {
    private final String groupID;
    private final String fromUser;
    private final String fromUserNickName;
    private final String requestMsg;

    public V2TIMGroupApplication(String groupID, String fromUser, String fromUserNickName, String requestMsg) {
        this.groupID = groupID;
        this.fromUser = fromUser;
        this.fromUserNickName = fromUserNickName;
        this.requestMsg = requestMsg;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getRequestMsg() {
        return requestMsg;
    }
}
