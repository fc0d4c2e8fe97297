package com.vellevel.simulator.gtble.gtevent;

import o4.c_2;

/**
 * Event that reports whether a reset succeeded; it is false unless set.
 */
public class ResetEvent  implements c_2 {
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public ResetEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}
