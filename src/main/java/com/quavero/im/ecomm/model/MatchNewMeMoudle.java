/*
 * Match list response. response holds status info and a list of matched users, each with an id,
 * name, portrait, age, sex, vip flag, address, constellation and creation time. The entry fields
 * line up with UserInfoModel, which adds dateStr; no code here copies one type into the other.
 */
package com.quavero.im.ecomm.model;

import java.util.List;

/**
 * 匹配列表响应
 */
public class MatchNewMeMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        /**
         * Null until assigned, so an absent list differs from an empty one.
         */
        private List<ContentBean> content;

        public static class ContentBean {
            private String id;
            private String name;
            private String portrait;
            /**
             * age, sex and isvip are primitive ints, so unset values read as 0.
             */
            private int age;
            private int sex;
            private int isvip;
            private String address;
            private String constellation;
            /**
             * Raw long with no formatting here; UserInfoModel keeps a separate dateStr String
             * beside its own createtime.
             */
            private long createtime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getIsvip() {
                return isvip;
            }

            public void setIsvip(int isvip) {
                this.isvip = isvip;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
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
