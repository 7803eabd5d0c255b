package com.quavero.im.ecomm.logic

import com.quavero.im.ecomm.model.FilterLocalModel

interface OnFilterDialogCloseListener {
    /**
     * The model is non-null by type, so a closing dialog must always supply one.
     */
    fun onClosed(model:FilterLocalModel)
}
