/*
 * Nested beans for an order response whose ResponseBean pairs BaseResponseInfo with a ContentBean
 * of six String values: appid, partnerid, prepayId, nonceStr, timestamp and sign. The accessors
 * only read and write fields, so values pass through untouched, and any value not set stays null.
 */
package com.quavero.im.ecomm.model;

/**
 * 微信支付下单响应
 */
public class WechatMoudle {
    /**
     * Null until setResponse runs; callers must check it before reading info or content.
     */
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        private ContentBean content;

        public static class ContentBean {
            private String appid;
            private String partnerid;
            private String prepayId;
            private String nonceStr;
            /**
             * Kept as a String, so no number parsing happens here and the text reaches the caller
             * exactly as stored.
             */
            private String timestamp;
            /**
             * Stored with the other five values and never checked or recomputed by this class.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public void setPrepayId(String prepayId) {
                this.prepayId = prepayId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        public BaseResponseInfo getInfo() {
            return info;
        }

        public void setInfo(BaseResponseInfo info) {
            this.info = info;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }
}
