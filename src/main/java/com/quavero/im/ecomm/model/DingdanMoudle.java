/*
 * Holds an order-list response. response carries a status info object and a list of orders, each
 * with an id, goods title, creation time, amount and status. Every accessor only reads or writes
 * its field, with no checks or conversion.
 */
package com.quavero.im.ecomm.model;

import java.util.List;

/**
 * 订单列表响应
 */
public class DingdanMoudle {
    private ResponseBean response;

    public static class ResponseBean {
        private BaseResponseInfo info;
        /**
         * Null until assigned, so a payload with no list reads as null, not as an empty list.
         */
        private List<ContentBean> content;

        public static class ContentBean {
            private String orderId;
            private String goodsTitle;
            /**
             * Kept as a raw long; no date conversion happens here.
             */
            private long createTime;
            /**
             * Kept as text, so this model does no numeric parsing or rounding.
             */
            private String amount;
            /**
             * Primitive int, so a missing status reads as 0.
             */
            private int status;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public void setGoodsTitle(String goodsTitle) {
                this.goodsTitle = goodsTitle;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
