/*
 * Request data carrying UseraddlikeRequestContent, which throws if it is read unset.
 */
package com.quavero.im.ecomm.model

class UseraddlikeRequestData : BaseRequestModel(){
    lateinit var content: UseraddlikeRequestContent
}
