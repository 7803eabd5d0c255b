/*
 * Post list response. response holds status info and a list of posts, each with an author, text,
 * an image list string, creation time, two counters, an isgooded flag and a showTime string. Only
 * the entry type is Serializable, so a single post can go into a Bundle or Intent extra, but the
 * wrappers cannot.
 */
package com.quavero.im.ecomm.model;

import java.io.Serializable;
import java.util.List;

/**
 * 动态列表响应
 */
public class ShequListMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        /**
         * Null until assigned, so a missing list reads as null.
         */
        private List<ContentBean> content;

        /**
         * No serialVersionUID is declared, so Java computes one from the class shape; adding or
         * removing fields makes older serialized copies unreadable.
         */
        public static class ContentBean implements Serializable {
            private int id;
            private int userid;
            private String name;
            private String portrait;
            /**
             * The post text; it is separate from ResponseBean.content, which is the list.
             */
            private String content;
            /**
             * One String, not a List; any splitting into separate images happens outside this
             * class.
             */
            private String imagelist;
            private long createtime;
            /**
             * num and commentnum are plain counters; their setters store any int as given, with no
             * range check.
             */
            private int num;
            private int commentnum;
            private int isgooded;
            /**
             * Kept apart from createtime; nothing here derives one from the other, so the two can
             * disagree.
             */
            private String showTime;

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

            public String getImagelist() {
                return imagelist;
            }

            public void setImagelist(String imagelist) {
                this.imagelist = imagelist;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getCommentnum() {
                return commentnum;
            }

            public void setCommentnum(int commentnum) {
                this.commentnum = commentnum;
            }

            public int getIsgooded() {
                return isgooded;
            }

            public void setIsgooded(int isgooded) {
                this.isgooded = isgooded;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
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
