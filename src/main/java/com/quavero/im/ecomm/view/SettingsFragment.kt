/*
 * Builds the settings screen from an XML preference resource and ties the "logOut" preference to a
 * confirmation dialog. Confirming the dialog clears the stored user data and shows a loading
 * dialog. One second later it opens the login screen, posts "closeAct" on the default EventBus and
 * finishes the host. The host activity is cast to SettingsActvity, so this fragment must be hosted
 * there.
 */
package com.quavero.im.ecomm.view

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.blankj.utilcode.util.ToastUtils
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.presenter.DialogUtils
import com.quavero.im.ecomm.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference_settings)
        // If the resource has no preference keyed "logOut", the safe call skips it and no listener
        // is attached.
        findPreference<Preference>("logOut")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                showLogOutDialog()
                // Returning false reports the click as not handled, so the preference's default
                // click handling still runs.
                return@OnPreferenceClickListener false
            }
    }

    fun showLogOutDialog() {
        AlertDialog.Builder(requireActivity())
            .setCancelable(true)
            .setTitle("提示")
            .setMessage("确定要退出吗？")
            .setNegativeButton("取消")
            { dialog, which -> dialog.dismiss() }
            .setPositiveButton("确定")
            { dialog, which ->
                dialog.dismiss()
                handleLogOut()
            }.show()
    }

    private fun handleLogOut() {
        DialogUtils.getInstance().loadingDialog(activity as SettingsActvity)
        // The data is cleared at once, before the delay, so it is already gone even if the screen
        // closes during the wait.
        SPUtils.clearUserData()
        // The Handler binds to the calling thread's looper, which is the main thread here, so the
        // delayed block can touch views and start activities.
        Handler().postDelayed({
            DialogUtils.dismissDialog()
            ToastUtils.showShort("退出登录成功[未做接口调用]")
            LoginActivity.actionStart(activity as SettingsActvity, null)
            EventBus.getDefault().post("closeAct")
            (activity as SettingsActvity).finish()
        }, 1000)
    }
}
