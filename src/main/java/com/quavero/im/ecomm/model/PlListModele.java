/*
 * Comment list response. response holds status info and a list of comments, each with an id,
 * author userid, name, portrait, text, creation time and isgooded flag. The entries mirror
 * ShequListMoudle posts without the image, count and showTime fields, and unlike those posts they
 * are not Serializable.
 */
package com.quavero.im.ecomm.model;

import java.util.List;

/**
 * 评论列表响应
 */
public class PlListModele {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        /**
         * Null until assigned, so a missing list reads as null.
         */
        private List<ContentBean> content;

        public static class ContentBean {
            private int id;
            private int userid;
            private String name;
            private String portrait;
            /**
             * The comment text; it is separate from ResponseBean.content, which is the list.
             */
            private String content;
            /**
             * Raw long; no conversion happens here.
             */
            private long createtime;
            /**
             * Primitive int flag, so an absent value reads as 0.
             */
            private int isgooded;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getIsgooded() {
                return isgooded;
            }

            public void setIsgooded(int isgooded) {
                this.isgooded = isgooded;
            }
        }

        public BaseResponseInfo getInfo() {
            return info;
        }

        public void setInfo(BaseResponseInfo info) {
            this.info = info;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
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
