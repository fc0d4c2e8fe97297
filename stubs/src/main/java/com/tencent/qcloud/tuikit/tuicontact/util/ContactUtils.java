// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

public class ContactUtils {
    /** Opens the chat with a user (V2TIMConversation.V2TIM_C2C) or a group; groupType may be null. */
    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Context context = TUIConfig.getAppContext();
        Intent intent = new Intent(context, chatType == V2TIMConversation.V2TIM_GROUP ? TUIGroupChatActivity.class : TUIC2CChatActivity.class);
        intent.putExtra(TUIChatConstants.CHAT_ID, chatId);
        intent.putExtra(TUIChatConstants.CHAT_TYPE, chatType);
        intent.putExtra(TUIChatConstants.CHAT_NAME, chatName);
        intent.putExtra(TUIChatConstants.GROUP_TYPE, groupType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
