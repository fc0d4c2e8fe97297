// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuichat;

public class TUIChatConstants {
    /** Version written into custom message JSON. */
    public static final int version = 4;

    public static final String CHAT_ID = "chatId";
    public static final String CHAT_TYPE = "chatType";
    public static final String CHAT_NAME = "chatName";
    public static final String GROUP_TYPE = "groupType";
}
