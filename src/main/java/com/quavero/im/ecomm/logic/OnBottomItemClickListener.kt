/*
 * A click callback that receives an integer index identifying which item was clicked.
 */
package com.quavero.im.ecomm.logic

interface OnBottomItemClickListener {
    fun onClick(index:Int)
}
