// Stand-in for ViseXSnow (not served here): its small in-process event bus, separate from greenrobot EventBus.
package com.vise.xsnow.event;

/** Marks a class whose objects travel on BusManager's bus. */
public interface IEvent {
}
