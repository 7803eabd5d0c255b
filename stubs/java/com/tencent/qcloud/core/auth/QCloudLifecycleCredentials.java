// Stand-in for the COS SDK's credentials with a validity window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** True while now lies inside the key's start and expiry times. */
    boolean isValid();
}
