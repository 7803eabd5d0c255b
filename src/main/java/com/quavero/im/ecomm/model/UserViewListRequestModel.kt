/*
 * Request carrying UserViewListRequestContent paging content, which must be set before use.
 */
package com.quavero.im.ecomm.model

class UserViewListRequestModel : BaseRequestModel(){
    lateinit var content: UserViewListRequestContent
}
