// Stand-in for EasyPay's payment channel type (WeChat, Alipay), paired with its info type.
package com.xgr.easypay.base;

public interface IPayStrategy<T extends IPayInfo> {
    String getName();
}
