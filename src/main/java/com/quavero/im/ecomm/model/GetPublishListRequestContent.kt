/*
 * Request content carrying a page number that starts at 1.
 */
package com.quavero.im.ecomm.model

class GetPublishListRequestContent {
    var currentPage = 1
}
