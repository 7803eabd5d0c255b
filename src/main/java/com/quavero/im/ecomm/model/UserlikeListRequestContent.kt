/*
 * Paging content for the like list, where currentPage starts at one.
 */
package com.quavero.im.ecomm.model

class UserlikeListRequestContent {
    //  页码
    var currentPage:Int =1
}
