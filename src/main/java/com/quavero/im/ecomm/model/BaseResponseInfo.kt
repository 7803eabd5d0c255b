/*
 * Response status with a lateinit message and an integer code that defaults to 0.
 */
package com.quavero.im.ecomm.model

class BaseResponseInfo {
    lateinit var msg: String
    var code = 0
}
