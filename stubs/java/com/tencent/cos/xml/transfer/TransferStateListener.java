// Stand-in for the COS SDK's task state listener (called off the main thread).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
