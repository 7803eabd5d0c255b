/*
 * Response carrying an optional MatchMeRespContent, which stays null until assigned.
 */
package com.quavero.im.ecomm.model

/**
 * 匹配列表数据源
 */
class MatchMeResp:BaseResponse() {
    var  content: MatchMeRespContent?=null
}
