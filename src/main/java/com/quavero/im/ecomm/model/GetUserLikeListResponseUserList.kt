/*
 * The class has no members, so its instances carry no data.
 */
package com.quavero.im.ecomm.model

class GetUserLikeListResponseUserList {

}
