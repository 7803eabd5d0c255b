/*
 * Request header holding a mutable action name and a fixed yyyyMMddHHmmss timestamp taken once at
 * construction.
 */
package com.quavero.im.ecomm.model

import com.quavero.im.ecomm.utils.DateUtils

class BaseRequestCommon(mAction:String){
    var action:String = mAction
    val reqtime = DateUtils.getFormatDateString("yyyyMMddHHmmss")
}
