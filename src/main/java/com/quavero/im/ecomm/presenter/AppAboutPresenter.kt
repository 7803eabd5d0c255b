/*
 * An empty presenter that only passes its activity to BasePresenter.
 */
package com.quavero.im.ecomm.presenter

import com.obvofen.elecbike.reg.base.BaseActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class AppAboutPresenter(mView: BaseActivity<*>): BasePresenter(mView) {
}
