/*
 * Dislike request content whose likeid throws if it is read before assignment.
 */
package com.quavero.im.ecomm.model

class UseradddislikeRequestContent {
    //用户id
    lateinit var likeid:String
}
