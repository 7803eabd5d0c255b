package com.quavero.im.ecomm.logic

import com.quavero.im.ecomm.model.FilterLocalModel

interface OnFilterDialogCloseListener {
    /**
     * Null when the dialog is closed without choosing.
     */
    fun onClosed(model:FilterLocalModel?)
}
