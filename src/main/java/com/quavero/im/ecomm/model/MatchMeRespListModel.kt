/*
 * Groups a list of UserInfoModel under a time string; the list starts empty.
 */
package com.quavero.im.ecomm.model

import java.util.ArrayList

class MatchMeRespListModel:BaseResponse() {
//    日期
     var time=""
     var userList:List<UserInfoModel> = ArrayList()
}
