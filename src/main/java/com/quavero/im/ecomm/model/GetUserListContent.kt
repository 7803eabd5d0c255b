/*
 * Nullable text fields, isvip and age default to 0, and imageslist is one String.
 */
package com.quavero.im.ecomm.model

/**
 * 首页用户卡片
 */
class GetUserListContent {
    var id: String? = null
    var name: String? = null
    var portrait: String? = null
    var address: String? = null
    var constellation: String? = null
    var isvip: Int = 0
    var imageslist: String? = null
    var distance: String? = null
    var age: Int = 0
}
