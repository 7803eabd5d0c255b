/*
 * Paging content for the view list, where currentPage starts at one.
 */
package com.quavero.im.ecomm.model

class UserViewListRequestContent {
    //  页码
    var currentPage:Int =1
}
