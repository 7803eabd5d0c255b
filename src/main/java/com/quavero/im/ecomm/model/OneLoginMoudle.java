/*
 * One-tap login response. response holds status info and content, whose state is an int and whose
 * mess carries a UserData. It has the same shape as RegisterResponseModel's body, but uses Java
 * accessors and nullable fields in place of lateinit.
 */
package com.quavero.im.ecomm.model;

/**
 * 一键登录响应
 */
public class OneLoginMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        private ContentBean content;

        public static class ContentBean {
            /**
             * Primitive int, so an absent state reads as 0.
             */
            private int state;
            /**
             * Null when not set; the UserData fields inside are nullable too.
             */
            private UserData mess;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public UserData getMess() {
                return mess;
            }

            public void setMess(UserData mess) {
                this.mess = mess;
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
