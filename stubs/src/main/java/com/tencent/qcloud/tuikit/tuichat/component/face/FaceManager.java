// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.widget.TextView;

/**
 * Shows message text. The kit's emoji images are not part of this stand-in, so emoji codes such as
 * "[smile]" stay as text.
 */
public class FaceManager {
    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        textView.setText(content);
    }
}
