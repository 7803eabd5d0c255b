// Stand-in for EasyPay's Alipay channel.
package com.xgr.alipay.alipay;

import com.xgr.easypay.base.IPayStrategy;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {
    @Override
    public String getName() {
        return "alipay";
    }
}
