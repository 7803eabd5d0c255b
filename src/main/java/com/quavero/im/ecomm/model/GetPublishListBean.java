/*
 * Request body for a paged post list, nested as request.common and request.content. common holds
 * an action name and a request time; content holds only the page number. No defaults are set, so
 * each nested object must be created and assigned.
 */
package com.quavero.im.ecomm.model;

/**
 * 动态列表请求
 */
public class GetPublishListBean {
    private RequestBean request;

    public static class RequestBean {
        private CommonBean common;
        private ContentBean content;

        public static class CommonBean {
            /**
             * action and reqtime are free-form strings; nothing here checks their values.
             */
            private String action;
            private String reqtime;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getReqtime() {
                return reqtime;
            }

            public void setReqtime(String reqtime) {
                this.reqtime = reqtime;
            }
        }

        public static class ContentBean {
            /**
             * A primitive int that starts at 0, while GetLikeListRequestContent starts its page at
             * 1.
             */
            private int currentPage;

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }
        }

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }
    }

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }
}
