/*
 * Reports one boolean outcome, false until setSuccess(true) is called; the setter chains.
 */
package com.vellevel.simulator.gtble.gtevent;

import com.vise.xsnow.event.IEvent;

public class ResetEvent  implements IEvent {
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public ResetEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}
