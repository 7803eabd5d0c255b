/*
 * Request carrying UserlikeListRequestContent paging content, which must be set before use.
 */
package com.quavero.im.ecomm.model

class UserlikeListRequestModel : BaseRequestModel(){
    lateinit var content: UserlikeListRequestContent
}
