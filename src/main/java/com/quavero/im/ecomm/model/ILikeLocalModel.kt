/*
 * Holds a list of ILikeLocalData entries, starting as an empty ArrayList.
 */
package com.quavero.im.ecomm.model

import java.util.ArrayList

/**
 * likeuser 本地缓存实体
 */
class ILikeLocalModel {
    var mList: List<ILikeLocalData> = ArrayList()
}
