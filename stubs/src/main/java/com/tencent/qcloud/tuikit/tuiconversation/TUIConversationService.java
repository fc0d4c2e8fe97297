// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuiconversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.Map;

/**
 * The conversation part of the kit: drops a group's conversation when the app reports the group
 * dismissed (event "eventGroup"/"eventMemberGroupDismiss" with "groupId"), and holds the app's
 * login-status listener (see TUIContactService for when it hears anything).
 */
public class TUIConversationService implements ITUINotification {
    private static TUIConversationService instance;
    private onListeningLoginStatus listeningLoginStatus;

    public static synchronized TUIConversationService getInstance() {
        if (instance == null) {
            instance = new TUIConversationService();
            TUICore.registerEvent("eventGroup", "eventMemberGroupDismiss", instance);
        }
        return instance;
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        Object groupId = param == null ? null : param.get("groupId");
        if (groupId != null && V2TIMManager.getInstance().getLoginUser() != null) {
            V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    public void setListeningLoginStatus(onListeningLoginStatus listeningLoginStatus) {
        this.listeningLoginStatus = listeningLoginStatus;
    }

    public onListeningLoginStatus getListeningLoginStatus() {
        return listeningLoginStatus;
    }
}
