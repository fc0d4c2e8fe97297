// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Events between the kit's parts: a notified (key, subKey) reaches every receiver registered for it. */
public class TUICore {
    private static final Map<String, List<ITUINotification>> receivers = new ConcurrentHashMap<>();

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = receivers.get(key + "/" + subKey);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            receivers.put(key + "/" + subKey, list);
        }
        if (!list.contains(notification)) {
            list.add(notification);
        }
    }

    public static void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = receivers.get(key + "/" + subKey);
        if (list != null) {
            list.remove(notification);
        }
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list = receivers.get(key + "/" + subKey);
        if (list != null) {
            for (ITUINotification notification : list) {
                notification.onNotifyEvent(key, subKey, param);
            }
        }
    }
}
