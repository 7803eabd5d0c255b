/*
 * Response content whose list of MatchMeRespListModel entries starts as an empty ArrayList.
 */
package com.quavero.im.ecomm.model

import java.util.ArrayList

class MatchMeRespContent:BaseResponse() {
    var list:List<MatchMeRespListModel> = ArrayList()
}
