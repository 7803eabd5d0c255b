/*
 * Like request content whose likeid must be assigned before it is read.
 */
package com.quavero.im.ecomm.model

class UseraddlikeRequestContent {
    //用户id
    lateinit var likeid:String
}
