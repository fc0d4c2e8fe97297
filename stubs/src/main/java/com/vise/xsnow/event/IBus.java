// Stand-in for ViseXSnow (not served here): its small in-process event bus, separate from greenrobot EventBus.
package com.vise.xsnow.event;

public interface IBus {
    void register(Object subscriber);

    void unregister(Object subscriber);

    boolean isRegistered(Object subscriber);

    void post(IEvent event);
}
