/*
 * Two callbacks that report a like or a dislike for an item position.
 */
package com.quavero.im.ecomm.logic

interface OnSwipedListener {
    fun onLiked(position: Int)
    fun onDisLiked(position: Int)
}
