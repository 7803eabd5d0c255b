/*
 * Supplies credentials to the qcloud core library through BasicLifecycleCredentialProvider. Each
 * call to fetchNewCredentials builds a new SessionQCloudCredentials from the same literal id, key,
 * token and time window.
 */
package com.quavero.im.ecomm;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 自定义 Provider，返回固定的临时密钥。
 */
public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
    /**
     * The window runs from 1556182000 to 1556183496, which is 1,496 seconds, and it never changes
     * between calls.
     */
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // SessionQCloudCredentials 最后两个参数为 secretKey 的开始与结束时间戳（秒）。
        return new SessionQCloudCredentials("SECRETID", "SECRETKEY",
                "SESSIONTOKEN", 1556182000L, 1556183496L);

    }
}
