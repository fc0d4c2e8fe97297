/*
 * Carries a String downloadId next to the base result, fixed at construction; a null argument is
 * stored as is and returned unchanged by getDownloadId.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by ParamCommunityRequest.getBleConfParamDownload().
 */
public class ConfParamDownloadEvent extends BaseRequestEvent {
    private String downloadId;

    public ConfParamDownloadEvent(int code, String message, Object result, String downloadId) {
        super(code, message, result);
        this.downloadId = downloadId;
    }

    public String getDownloadId() {
        return downloadId;
    }
}
