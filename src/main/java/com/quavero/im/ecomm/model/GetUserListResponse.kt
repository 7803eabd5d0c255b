package com.quavero.im.ecomm.model

class GetUserListResponse {
    lateinit var response: GetUserListResponseModel
}
