/*
 * Implementers react to a single callback that asks them to display a dialog.
 */
package com.quavero.im.ecomm.logic

interface FilterListener {
    /**
     * 展示弹窗
     */
    fun showDialog()
}
