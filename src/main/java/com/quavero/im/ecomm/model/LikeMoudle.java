/*
 * Like-action response. response holds status info and one content object that carries the
 * matching flag. The accessors only store and return values.
 */
package com.quavero.im.ecomm.model;

/**
 * 喜欢响应；matching为1表示互相喜欢
 */
public class LikeMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        private ContentBean content;

        public static class ContentBean {
            /**
             * Boxed Integer, so it can be null as well as 0 or 1; a Java check such as matching ==
             * 1 unboxes it and throws NullPointerException when it is null.
             */
            private Integer matching;

            public Integer getMatching() {
                return matching;
            }

            public void setMatching(Integer matching) {
                this.matching = matching;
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
