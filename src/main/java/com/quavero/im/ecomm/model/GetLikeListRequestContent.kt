/*
 * Request content whose currentPage stays 1 until a caller changes it.
 */
package com.quavero.im.ecomm.model

class GetLikeListRequestContent {
    //  页码
    var currentPage: Int = 1
}
