// Stand-in for the COS SDK's service: puts objects to the stand-in server's object store at
// <ecomm.server>/store/<bucket>/<key> (system property ecomm.server, default https://shop.example).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CosXmlService {
    /** Progress of one put: bytes sent so far, total. */
    public interface Progress {
        void onProgress(long complete, long target);
    }

    private final QCloudCredentialProvider credentials;

    /**
     * The context and config are ignored here, while the COS SDK takes its region and endpoint
     * from the config.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentials) {
        this.credentials = credentials;
    }

    public static String objectUrl(String bucket, String key) {
        return System.getProperty("ecomm.server", "https://shop.example") + "/store/" + bucket + "/" + key;
    }

    /** Uploads the bytes; returns the HTTP status. */
    public int putObject(String bucket, String key, byte[] data, Progress progress) throws QCloudClientException, IOException {
        String secretId = credentials.getCredentials().getSecretId();
        HttpURLConnection c = (HttpURLConnection) new URL(objectUrl(bucket, key)).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setFixedLengthStreamingMode(data.length);
        c.setRequestProperty("Content-Type", "application/octet-stream");
        // Only the secret id is sent, with no request signature, whereas the COS SDK signs each
        // request with the secret key.
        c.setRequestProperty("Authorization", "q-ak=" + secretId);
        try (OutputStream o = c.getOutputStream()) {
            for (int off = 0; off < data.length; off += 16384) {
                int n = Math.min(16384, data.length - off);
                o.write(data, off, n);
                progress.onProgress(off + n, data.length);
            }
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            while (in != null && in.read() >= 0) {
                // drain the reply
            }
        }
        return code;
    }
}
