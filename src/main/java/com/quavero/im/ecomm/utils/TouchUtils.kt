package com.quavero.im.ecomm.utils

object TouchUtils {


    //判断是否快速点击
    var LAST_CLICK_TIME: Long = 0
    val CLICK_TIME_INTERVAL = 600//间隔时间（毫秒）

    /**
     * Returns true within 600 ms of the last click that was let through; a click let through
     * records its time.
     */
    fun isFastClick(): Boolean {
        if (LAST_CLICK_TIME == 0L) {
            LAST_CLICK_TIME = System.currentTimeMillis()
            return false
        }
        val clickInterval = System.currentTimeMillis() - LAST_CLICK_TIME
        if (clickInterval >= CLICK_TIME_INTERVAL) LAST_CLICK_TIME = System.currentTimeMillis()
        return clickInterval < CLICK_TIME_INTERVAL
    }
}
