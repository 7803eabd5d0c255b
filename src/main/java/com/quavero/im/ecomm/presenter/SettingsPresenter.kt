/*
 * Adds nothing to BasePresenter beyond passing the activity through.
 */
package com.quavero.im.ecomm.presenter

import com.obvofen.elecbike.reg.base.BaseActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class SettingsPresenter(view: BaseActivity<*>) : BasePresenter(view) {
}
