/*
 * One bottom-dialog entry: a title, a color, an index, a 14f font size and an optional listener.
 */
package com.quavero.im.ecomm.model

import com.quavero.im.ecomm.logic.OnBottomItemClickListener

class BottomDialogItemModel {
    lateinit var title : String
    var titleColor : Int = 0
    var index = 0
    var fontSize = 14f
    var listener: OnBottomItemClickListener? = null
}
