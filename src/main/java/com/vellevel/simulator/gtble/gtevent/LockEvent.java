/*
 * Event carrying a lock state, an index and two int values. Each setter returns this, so they
 * chain, e.g. new LockEvent().setLock(State.LOCK).setIndex(2). No field is range-checked. An unset
 * lock keeps the default 0, which equals State.UNLOCK, so it reads as unlocked.
 */
package com.vellevel.simulator.gtble.gtevent;

import com.vise.xsnow.event.IEvent;

public class LockEvent implements IEvent {
    /**
     * 是否上锁
     * <p>
     * {@link com.vellevel.simulator.gtble.gtconfig.WindBoosterConfig.State}
     */
    private int lock;
    /**
     * 索引
     */
    private int index;
    private int value;
    private int lowValue;

    public int getLock() {
        return lock;
    }

    public LockEvent setLock(int lock) {
        this.lock = lock;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public LockEvent setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getValue() {
        return value;
    }

    public LockEvent setValue(int value) {
        this.value = value;
        return this;
    }

    public int getLowValue() {
        return lowValue;
    }

    public LockEvent setLowValue(int lowValue) {
        this.lowValue = lowValue;
        return this;
    }
}
