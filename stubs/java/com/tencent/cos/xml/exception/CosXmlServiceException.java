// Stand-in for the COS SDK's server-side failure (an HTTP error status from the store).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public final int statusCode;

    public CosXmlServiceException(int statusCode) {
        super("object store answered HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
