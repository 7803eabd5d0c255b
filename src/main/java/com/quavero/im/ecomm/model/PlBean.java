/*
 * Comment-list request, nested as request.common and request.content. common names the action and
 * the request time; content gives the page number and a publishid. No nested object is built by
 * default, so each must be created and set.
 */
package com.quavero.im.ecomm.model;

/**
 * 评论列表请求
 */
public class PlBean {
    private RequestBean request;

    public static class RequestBean {
        /**
         * Both parts are null until assigned.
         */
        private CommonBean common;
        private ContentBean content;

        public static class CommonBean {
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
             * Primitive int that starts at 0 unless set.
             */
            private int currentPage;
            /**
             * Same int type as the ShequListMoudle entry ids, so no conversion is needed between
             * them.
             */
            private int publishid;

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getPublishid() {
                return publishid;
            }

            public void setPublishid(int publishid) {
                this.publishid = publishid;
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
