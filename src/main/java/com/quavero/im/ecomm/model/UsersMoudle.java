/*
 * Models a user detail response as nested plain beans. The outer object wraps ResponseBean, which
 * pairs the shared BaseResponseInfo with a ContentBean. That ContentBean holds profile fields and
 * a list of PublishListBean entries. The nesting follows the response.info / response.content
 * shape that SendPublicActivity also reads by hand from raw JSON. No method does more than read or
 * write its own field, so nothing is checked or derived here. A caller walks getResponse,
 * getContent and then the leaf getters, and must null-check each step.
 */
package com.quavero.im.ecomm.model;

import java.util.List;

/**
 * 用户详情响应
 */
public class UsersMoudle {
    /**
     * Null until setResponse is called; every getter chain starts from here.
     */
    private ResponseBean response;

    public static class ResponseBean {
        /**
         * The same BaseResponseInfo type appears in WechatMoudle and ZfbzfMoudle, so status
         * handling can be shared across these responses.
         */
        private BaseResponseInfo info;
        private ContentBean content;

        public static class ContentBean {
            /**
             * String fields stay null and int fields stay 0 when never set, so a missing age or
             * sex cannot be told apart from an explicit 0.
             */
            private String portrait;
            private String name;
            private String aboutme;
            private String address;
            /**
             * imageslist is one String, not a list; any splitting into separate images falls to
             * the caller.
             */
            private String imageslist;
            private int sex;
            private int age;
            /**
             * isLikeed and issLikeed are two independent fields; nothing here links or checks them
             * against each other.
             */
            private int isLikeed;
            private int issLikeed;
            /**
             * Null until set; getPublishList hands back the stored list object itself, so changes
             * made through it are seen by every holder.
             */
            private List<PublishListBean> publishList;

            public static class PublishListBean {
                private int id;
                private String content;
                /**
                 * Kept as a long; this class fixes no unit for it.
                 */
                private long createtime;
                /**
                 * Like imageslist, held as one String.
                 */
                private String imagelist;
                private int num;
                private int commentnum;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public String getImagelist() {
                    return imagelist;
                }

                public void setImagelist(String imagelist) {
                    this.imagelist = imagelist;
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
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAboutme() {
                return aboutme;
            }

            public void setAboutme(String aboutme) {
                this.aboutme = aboutme;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getImageslist() {
                return imageslist;
            }

            public void setImageslist(String imageslist) {
                this.imageslist = imageslist;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getIsLikeed() {
                return isLikeed;
            }

            public void setIsLikeed(int isLikeed) {
                this.isLikeed = isLikeed;
            }

            public int getIssLikeed() {
                return issLikeed;
            }

            public void setIssLikeed(int issLikeed) {
                this.issLikeed = issLikeed;
            }

            public List<PublishListBean> getPublishList() {
                return publishList;
            }

            public void setPublishList(List<PublishListBean> publishList) {
                this.publishList = publishList;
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
