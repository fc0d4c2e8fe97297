// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuicontact;

/**
 * Holds the app's login-status listener. The in-memory IM never drops a login by itself (no kick
 * off, no expired signature), so the listener only hears a status that the kit is told about.
 */
public class TUIContactService {
    private static final TUIContactService instance = new TUIContactService();
    private onListeningLoginStatus listeningLoginStatus;

    public static TUIContactService getInstance() {
        return instance;
    }

    public void setListeningLoginStatus(onListeningLoginStatus listeningLoginStatus) {
        this.listeningLoginStatus = listeningLoginStatus;
    }

    public onListeningLoginStatus getListeningLoginStatus() {
        return listeningLoginStatus;
    }
}
