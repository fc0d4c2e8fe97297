// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberChangeInfo implements Serializable {
    private final String userID;
    private final long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) {
        this.userID = userID;
        this.muteTime = muteTime;
    }

    public String getUserID() {
        return userID;
    }

    public long getMuteTime() {
        return muteTime;
    }
}
