/*
 * Supplies the qcloud storage SDK with session credentials by extending its lifecycle credential
 * provider, where fetchNewCredentials returns one fixed secret id, secret key and session token
 * plus a start and end time in epoch seconds.
 */
package com.vellevel.simulator.network.txystorage;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
    /**
     * The same literal values come back on every call, so no refresh ever yields a different key
     * or a later expiry.
     */
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // 返回固定的临时密钥信息（含起止时间）
        return new SessionQCloudCredentials("SECRETID", "SECRETKEY",
                "SESSIONTOKEN",1556182000L, 1556183496L);
    }

}
