// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.qcloud.core.auth;

/** Credentials valid for a time window (seconds since the epoch). */
public interface QCloudLifecycleCredentials extends QCloudCredentials {
    String getSecretKey();

    /** "start;end" of the validity window. */
    String getKeyTime();

    boolean isValid();
}
