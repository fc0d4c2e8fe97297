// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuicontact;

/** Told when the kit sees the IM login status change (V2TIMManager.V2TIM_STATUS_*). */
public interface onListeningLoginStatus {
    void getLoginStatus(int loginStatus);
}
