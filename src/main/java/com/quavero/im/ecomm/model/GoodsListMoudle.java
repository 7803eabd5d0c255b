/*
 * Membership goods list response. response holds status info and a list of goods, each with a
 * numeric id, description, label, price and original price. Both prices stay strings, so any
 * arithmetic or formatting happens outside this model.
 */
package com.quavero.im.ecomm.model;

import java.util.List;

/**
 * 会员商品列表响应
 */
public class GoodsListMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        /**
         * Null until assigned, so a missing list and an empty list are different states.
         */
        private List<ContentBean> content;

        public static class ContentBean {
            /**
             * Primitive int, so an unset id reads as 0.
             */
            private int goodsId;
            private String descs;
            private String label;
            /**
             * Compared as strings, prices sort by text, not by value: "9.9" comes after "19.9", so
             * parse both before comparing price with originalPrice.
             */
            private String price;
            private String originalPrice;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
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
