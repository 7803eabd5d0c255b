/*
 * Request content whose currentPage stays 1 until a caller changes it.
 */
package com.quavero.im.ecomm.model

class GetMatchingMeRequestContent {
    //  页码
    var currentPage: Int = 1
}
