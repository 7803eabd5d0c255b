/*
 * Reads and writes three SharedPreferences files through BaseApplication's context. "settings"
 * serves string and boolean lookups, "app_action" holds the first-launch flag, and "user_data"
 * keeps a UserData JSON string under login_data. Readers return defaults rather than null: an
 * empty string, false, true for isFirst, and a new UserData.
 */
package com.quavero.im.ecomm.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.model.UserData

object SPUtils {
    /**
     * File name; LOGIN_DATA is the key inside that file.
     */
    val NAME_USER_DATA = "user_data"
    val LOGIN_DATA = "login_data"
    val SP_FILE_SETTINGS = "settings"
    /**
     * 是否显示设置引导页面
     */
    val SP_NAME_IS_GUIDING_SHOWS = "is_guiding_shows"
    val SP_FILE_APP_ACTION = "app_action"
    val SP_KEY_IS_FIRST = "is_first"

    /**
     * Opened by name on every call; Android hands back the same instance for a name within a
     * process.
     */
    fun getSettings(): SharedPreferences {
        return BaseApplication.getContext().getSharedPreferences(SP_FILE_SETTINGS, Context.MODE_PRIVATE)
    }

    fun getSettingString(key: String): String? {
        return getSettings().getString(key, "")
    }

    /**
     * Reads true until setFirst(false) has been stored.
     */
    val isFirst: Boolean
        get() = BaseApplication.getContext().getSharedPreferences(SP_FILE_APP_ACTION, Context.MODE_PRIVATE).getBoolean(SP_KEY_IS_FIRST, true)

    fun setFirst(isFirst: Boolean) {
        val sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_FILE_APP_ACTION, Context.MODE_PRIVATE)
        val edit = sharedPreferences.edit()
        edit.putBoolean(SP_KEY_IS_FIRST, isFirst)
        // apply updates the in-memory value at once and writes to disk later, so isFirst sees the
        // new value right away.
        edit.apply()
    }

    /**
     * A missing key reads false, so the result is never null.
     */
    fun getSettingBoolean(key: String): Boolean? {
        return getSettings().getBoolean(key, false)
    }

    /**
     * 获取用户信息
     */
    val userData: UserData
        get() {

            val json = BaseApplication.getContext().getSharedPreferences(NAME_USER_DATA, Context.MODE_PRIVATE).getString(LOGIN_DATA, "")
            // Empty or missing data yields a new UserData without parsing, and so does data that
            // does not parse.
            return if (!TextUtils.isEmpty(json)) GsonUtils.fromJson(json!!, UserData::class.java) ?: UserData() else UserData()
        }

    /**
     * Clears every key in user_data, not only login_data.
     */
    fun clearUserData() {
        BaseApplication.getContext().getSharedPreferences(NAME_USER_DATA, Context.MODE_PRIVATE).edit().clear().apply()

    }


    /**
     * JvmName keeps these functions from clashing on the JVM with the getters generated for
     * userData and realUserData.
     */
    @JvmName("userDataOf") fun getUserData(): UserData = userData
    @JvmName("realUserDataOf") fun getRealUserData(): UserData = realUserData

    /**
     * Delegates to userData and always yields a UserData object.
     */
    val realUserData: UserData
        get() {
            val data = userData
            return if (data != null) {
                data
            } else {
                UserData()
            }
        }
}
