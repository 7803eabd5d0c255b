/*
 * Request carrying UseradddislikeRequestContent, which must be assigned before it is read.
 */
package com.quavero.im.ecomm.model

class UseradddislikeRequestModel : BaseRequestModel(){
    lateinit var content: UseradddislikeRequestContent
}
