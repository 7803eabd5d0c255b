/*
 * Search request content with a start age and an end age, both defaulting to 0.
 */
package com.quavero.im.ecomm.model

class GetSearchListRequestContent {
    var startage : Int = 0
    var endage : Int = 0
}
