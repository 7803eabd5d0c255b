/*
 * Outer request model wrapping RegisterRequestData under request, which throws if read unset.
 */
package com.quavero.im.ecomm.model

/**
 * 注册请求模型
 */

class RegisterRequestModel{

    lateinit var request: RegisterRequestData
}
