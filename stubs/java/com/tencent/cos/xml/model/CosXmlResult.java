// Stand-in for the COS SDK's result: HTTP status, message and the object's URL in the store.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
