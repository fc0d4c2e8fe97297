// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    /** A message someone else sent to the user logged in, or to one of that user's groups. */
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
