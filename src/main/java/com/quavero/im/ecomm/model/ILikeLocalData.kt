/*
 * Pairs a date string with a user list; both must be set before reading.
 */
package com.quavero.im.ecomm.model

/**
 * userlike 本地实体模型
 */
class ILikeLocalData {
    lateinit var mDate:String
    lateinit var mList:List<UserInfoModel>
}
