/*
 * Request body carrying a single user id, which defaults to 0.
 */
package com.quavero.im.ecomm.model

class UserMessRequestContent {
    //用户id
    var id: Int = 0
}
