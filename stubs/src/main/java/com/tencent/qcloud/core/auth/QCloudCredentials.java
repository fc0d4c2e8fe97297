// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
