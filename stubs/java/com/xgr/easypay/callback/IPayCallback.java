// Stand-in for EasyPay's IPayCallback: outcome of one payment.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int errCode, String msg);

    void cancel();
}
