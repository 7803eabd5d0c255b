/*
 * User profile response. response holds status info and one content object with an id, name,
 * portrait, aboutme, vip flag and expiration. The accessors pass values through unchanged and
 * check nothing.
 */
package com.quavero.im.ecomm.model;

/**
 * 用户信息响应
 */
public class UserInfoMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        /**
         * Null until assigned.
         */
        private ContentBean content;

        public static class ContentBean {
            /**
             * An int id here, while list models such as JingxuanListMoudle carry ids as Strings.
             */
            private int id;
            private String name;
            private String portrait;
            private String aboutme;
            /**
             * Boxed Integer, so it can be null; unboxing a null into an int throws
             * NullPointerException.
             */
            private Integer isvip;
            /**
             * Primitive long, so an unset value reads as 0; no unit is applied here.
             */
            private long expiration;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getAboutme() {
                return aboutme;
            }

            public void setAboutme(String aboutme) {
                this.aboutme = aboutme;
            }

            public Integer getIsvip() {
                return isvip;
            }

            public void setIsvip(Integer isvip) {
                this.isvip = isvip;
            }

            public long getExpiration() {
                return expiration;
            }

            public void setExpiration(long expiration) {
                this.expiration = expiration;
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
