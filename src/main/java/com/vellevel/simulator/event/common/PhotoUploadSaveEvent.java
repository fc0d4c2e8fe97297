/*
 * Adds an int uploadFlag beside the base result, fixed by the only constructor and returned by
 * getUploadFlag; no setter exists.
 */
package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PhotoWallRequest.getPhotoUploadSave().
 */
public class PhotoUploadSaveEvent extends BaseRequestEvent {
    private int uploadFlag;

    public PhotoUploadSaveEvent(int code, String message, Object result, int uploadFlag) {
        super(code, message, result);
        this.uploadFlag = uploadFlag;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }
}
