package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by CommonRequest.getFileUpload(): on success the result is {"url":[…]}
 * (FileUpdateVo).
 */
public class FileUploadEvent extends BaseRequestEvent {
    /**
     * No fields of its own; the result object is passed on as received.
     */
    public FileUploadEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
