// Stand-in for the COS SDK's temporary key (secret id/key, session token, start and expiry in seconds).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startSec;
    private final long expireSec;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startSec, long expireSec) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startSec = startSec;
        this.expireSec = expireSec;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return secretId != null && secretKey != null && now >= startSec && now < expireSec;
    }
}
