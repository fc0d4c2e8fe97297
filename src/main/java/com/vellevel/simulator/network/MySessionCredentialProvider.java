/*
 * Supplies credentials to the Tencent Cloud SDK's lifecycle provider, which calls
 * fetchNewCredentials whenever it needs a fresh set. This version always returns the same fixed
 * session credentials.
 */
package com.vellevel.simulator.network;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // The last two arguments are the validity start and end in epoch seconds, a window of 1496
        // seconds.
        return new SessionQCloudCredentials("SECRETID", "SECRETKEY","SESSIONTOKEN", 1556182000L, 1556183496L);

    }
}
