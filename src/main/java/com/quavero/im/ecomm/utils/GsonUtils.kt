package com.quavero.im.ecomm.utils

import com.google.gson.Gson

object GsonUtils {

    /**
     * @param jsonString 需要解析的JSON字符串
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(jsonString: String, cls: Class<T>): T {
        // If parsing throws, null is returned, as Gson itself returns for empty input, so callers
        // can check for it.
        var t: T = null as T
        try {
            t = Gson().fromJson(jsonString, cls)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return t
    }

    /**
     * Returns null when serialization throws.
     */
    fun <T> toJson(src: T): String? {
        var t: String? = null
        try {
            t = Gson().toJson(src)
        } catch (e: Exception) {
        }
        return t
    }

}
