/*
 * Request carrying UpdateUserMessRequestContent, which must be assigned before it is read.
 */
package com.quavero.im.ecomm.model

/**
 * 更新用户信息请求
 */
class UpdateUserMessRequest :BaseRequestModel(){
    lateinit var content: UpdateUserMessRequestContent
}
