/*
 * Fields match MatchNewMeMoudle entries plus dateStr; createtime defaults to 0L and the text
 * fields to null.
 */
package com.quavero.im.ecomm.model

/**
 * 喜欢/匹配列表中的用户
 */
class UserInfoModel {
    var id: String? = null
    var name: String? = null
    var portrait: String? = null
    var age: Int = 0
    var sex: Int = 0
    var isvip: Int = 0
    var address: String? = null
    var constellation: String? = null
    var createtime: Long = 0L
    var dateStr: String? = null
}
