// Stand-in for the COS SDK's fixed-key provider: issues keys valid for the given number of seconds.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider extends BasicLifecycleCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final long durationSec;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long durationSec) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.durationSec = durationSec;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        long now = System.currentTimeMillis() / 1000;
        return new SessionQCloudCredentials(secretId, secretKey, null, now, now + durationSec);
    }
}
