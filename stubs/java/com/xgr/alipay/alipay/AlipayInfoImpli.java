// Stand-in for EasyPay's Alipay order info: the signed order string from the server.
package com.xgr.alipay.alipay;

import com.xgr.easypay.base.IPayInfo;

public class AlipayInfoImpli implements IPayInfo {
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public boolean isComplete() {
        return orderInfo != null && !orderInfo.isEmpty();
    }
}
