// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

/** A one-to-one chat. */
public class TUIC2CChatActivity extends TUIBaseChatActivity {
}
