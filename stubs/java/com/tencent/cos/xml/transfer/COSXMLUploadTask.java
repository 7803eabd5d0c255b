// Stand-in for the COS SDK's upload task: reads the file and puts it to the stand-in object store on
// a background thread, started from the main looper so that listeners set right after upload() hear it.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class COSXMLUploadTask {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
        new Handler(Looper.getMainLooper()).post(() -> new Thread(this::run, "cos-upload").start());
    }

    public void setCosXmlProgressListener(CosXmlProgressListener l) {
        progressListener = l;
    }

    public void setCosXmlResultListener(CosXmlResultListener l) {
        resultListener = l;
    }

    public void setTransferStateListener(TransferStateListener l) {
        stateListener = l;
    }

    private void state(TransferState s) {
        if (stateListener != null) {
            stateListener.onStateChanged(s);
        }
    }

    private void run() {
        state(TransferState.IN_PROGRESS);
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            if (srcPath == null) {
                throw new IllegalArgumentException("no source file");
            }
            // Reads the whole file into memory and sends it in one put. The SDK's transfer manager
            // instead splits large files into a multipart upload.
            byte[] data = new byte[(int) new File(srcPath).length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(srcPath))) {
                in.readFully(data);
            }
            int code = service.putObject(request.bucket, request.cosPath, data, (done, total) -> {
                if (progressListener != null) {
                    progressListener.onProgress(done, total);
                }
            });
            if (code >= 200 && code < 300) {
                CosXmlResult r = new CosXmlResult();
                // Reports 200 and OK for any 2xx status the store gave. The SDK's result carries
                // the response's own code and message.
                r.httpCode = 200;
                r.httpMessage = "OK";
                r.accessUrl = CosXmlService.objectUrl(request.bucket, request.cosPath);
                state(TransferState.COMPLETED);
                if (resultListener != null) {
                    resultListener.onSuccess(request, r);
                }
                return;
            }
            serviceError = new CosXmlServiceException(code);
        } catch (Exception e) {
            clientError = new CosXmlClientException("upload of " + srcPath + " failed: " + e.getMessage(), e);
        }
        state(TransferState.FAILED);
        if (resultListener != null) {
            resultListener.onFail(request, clientError, serviceError);
        }
    }
}
