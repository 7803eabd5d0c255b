/*
 * User list and filter request, nested as request.common and request.content. common carries the
 * action and request time; content carries seven optional filters as boxed Integers. A boxed
 * filter keeps null apart from a set value of 0, which a primitive int could not.
 */
package com.quavero.im.ecomm.model;

/**
 * 用户列表/筛选查询请求；未设置的筛选条件为null
 */
public class UserListBean {
    private RequestBean request;

    public static class RequestBean {
        private CommonBean common;
        private ContentBean content;

        public static class CommonBean {
            private String action;
            /**
             * Strings set by the caller; nothing here checks their format.
             */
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
             * Boxed, so null and 0 stay distinct when the request is built.
             */
            private Integer distance;
            /**
             * isnewuser, isactive and isrealavatar are Integer flags; nothing here limits them to
             * 0 or 1.
             */
            private Integer isnewuser;
            private Integer isactive;
            private Integer isrealavatar;
            /**
             * startage and endage are set separately, and no check keeps startage at or below
             * endage, so 30 and 20 are stored as given.
             */
            private Integer startage;
            private Integer endage;
            /**
             * Any Integer is stored; no code here limits it to known values.
             */
            private Integer sex;

            public Integer getDistance() {
                return distance;
            }

            public void setDistance(Integer distance) {
                this.distance = distance;
            }

            public Integer getIsnewuser() {
                return isnewuser;
            }

            public void setIsnewuser(Integer isnewuser) {
                this.isnewuser = isnewuser;
            }

            public Integer getIsactive() {
                return isactive;
            }

            public void setIsactive(Integer isactive) {
                this.isactive = isactive;
            }

            public Integer getIsrealavatar() {
                return isrealavatar;
            }

            public void setIsrealavatar(Integer isrealavatar) {
                this.isrealavatar = isrealavatar;
            }

            public Integer getStartage() {
                return startage;
            }

            public void setStartage(Integer startage) {
                this.startage = startage;
            }

            public Integer getEndage() {
                return endage;
            }

            public void setEndage(Integer endage) {
                this.endage = endage;
            }

            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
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
