/*
 * Recommended-user list response. response carries status info and a list of users, each with an
 * id, name, portrait, address, sex and age. Each type only holds values; the accessors pass them
 * through unchanged and apply no validation.
 */
package com.quavero.im.ecomm.model;

import java.util.List;

/**
 * 推荐用户列表响应
 */
public class JingxuanListMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        /**
         * Null until assigned, so a missing list reads as null.
         */
        private List<ContentBean> content;

        public static class ContentBean {
            /**
             * id is a String here, while userid in PlListModele and ShequListMoudle is an int.
             */
            private String id;
            private String name;
            private String portrait;
            private String address;
            /**
             * sex and age are primitive ints, so a missing value reads as 0 and looks the same as
             * an explicit 0.
             */
            private int sex;
            private int age;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
