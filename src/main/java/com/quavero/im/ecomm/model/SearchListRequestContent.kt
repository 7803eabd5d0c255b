/*
 * Lower and upper age bounds for a search, both defaulting to zero.
 */
package com.quavero.im.ecomm.model

class SearchListRequestContent {
    var startage:Int = 0
    var endage:Int = 0
}
