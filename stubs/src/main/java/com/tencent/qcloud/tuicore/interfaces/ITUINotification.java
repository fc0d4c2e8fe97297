// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
