/*
 * Search request carrying a SearchListRequestContent age range, which must be set first.
 */
package com.quavero.im.ecomm.model

class SearchListRequestModel : BaseRequestModel(){
    lateinit var content: SearchListRequestContent
}
