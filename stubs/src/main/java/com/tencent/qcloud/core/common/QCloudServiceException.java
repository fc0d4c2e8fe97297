// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.qcloud.core.common;

/** A failure the storage service answered with. */
public class QCloudServiceException extends Exception {
    public QCloudServiceException(String message) {
        super(message);
    }
}
