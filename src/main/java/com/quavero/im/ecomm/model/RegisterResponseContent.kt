package com.quavero.im.ecomm.model

class RegisterResponseContent {
    //0未完善 1已完善 2需完善资料
    var state: Int = 0
    var mess: UserData? = null
}
