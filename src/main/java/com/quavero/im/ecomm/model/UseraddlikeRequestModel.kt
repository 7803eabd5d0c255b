/*
 * Outer model wrapping UseraddlikeRequestData under request, which must be assigned first.
 */
package com.quavero.im.ecomm.model

class UseraddlikeRequestModel{

    lateinit var request: UseraddlikeRequestData
}
