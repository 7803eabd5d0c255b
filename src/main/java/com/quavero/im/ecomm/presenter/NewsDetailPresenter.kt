/*
 * Binds a BaseActivity to BasePresenter and adds no behaviour of its own.
 */
package com.quavero.im.ecomm.presenter

import com.obvofen.elecbike.reg.base.BaseActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class NewsDetailPresenter(mView: BaseActivity<*>) : BasePresenter(mView) {

}
