// Stand-in for EasyPay's payment info: order data handed to a payment channel.
package com.xgr.easypay.base;

public interface IPayInfo {
    boolean isComplete();
}
