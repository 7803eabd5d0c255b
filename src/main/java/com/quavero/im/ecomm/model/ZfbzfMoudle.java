/*
 * Nested beans for an order response whose ResponseBean pairs BaseResponseInfo with a ContentBean
 * holding one String, data. Nothing is parsed or checked here; every field is null until set.
 */
package com.quavero.im.ecomm.model;

/**
 * 支付宝下单响应
 */
public class ZfbzfMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        private ContentBean content;

        public static class ContentBean {
            /**
             * The whole payload is this one String, passed on unchanged.
             */
            private String data;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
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
