/*
 * Defines a base HTTP callback that dismisses the shared dialog through DialogUtils on success, on
 * request failure and on response failure, so subclasses inherit that cleanup.
 */
package com.quavero.im.ecomm.network

import com.quavero.im.ecomm.logic.IOKHttpCallBack
import com.quavero.im.ecomm.presenter.DialogUtils

abstract class OKHttpCallBack : IOKHttpCallBack {
    override fun onSucceed(responseString: String) {
        DialogUtils.dismissDialog()
    }

    override fun onReqFailed(responseString: String) {
        DialogUtils.dismissDialog()
    }

    override fun onRespFailed(responseString: String) {
        DialogUtils.dismissDialog()
    }
}
