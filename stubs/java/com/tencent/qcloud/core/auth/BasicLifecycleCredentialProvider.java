// Stand-in for the COS SDK's provider that fetches new credentials when the cached ones expired.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials cached;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (cached == null || !cached.isValid()) {
            cached = fetchNewCredentials();
        }
        if (cached == null || !cached.isValid()) {
            throw new QCloudClientException("credentials are missing or expired");
        }
        return cached;
    }
}
