package com.quavero.im.ecomm.view.card

import android.content.Context
import android.util.TypedValue

/**
 * Sizes of the card stack: how many cards show, and how much smaller and lower each card under
 * the top one is.
 */
object CardConfig {
    const val MAX_SHOW_COUNT = 4
    const val SCALE_GAP = 0.05f
    var TRANS_Y_GAP = 0

    /**
     * The vertical step is 15 dp, turned into pixels for this screen.
     */
    fun initConfig(context: Context) {
        TRANS_Y_GAP = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
        ).toInt()
    }
}
