// Stand-in for the COS SDK's progress listener (called off the main thread).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
