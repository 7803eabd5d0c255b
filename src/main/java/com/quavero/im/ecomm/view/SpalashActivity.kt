/*
 * Runs a full-screen splash: it hides the action bar and the status bar, waits one second, then
 * routes to the main page or to the login screen depending on the saved user data. It finishes
 * itself afterwards, so Back does not return to it.
 */
package com.quavero.im.ecomm.view

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.utils.SPUtils

class SpalashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Hide actionBar and statusBar
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        // On API 30 and above the insets controller hides the status bar; older versions use the
        // fullscreen system UI flag.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewCompat.getWindowInsetsController(window.decorView)
                ?.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        setContentView(R.layout.activity_spalash)
        toActivity()
    }

    //to logIn or mainPage
    fun toActivity(){
        Handler(Looper.getMainLooper()).postDelayed({
            val userData = SPUtils.getUserData()
            // A missing user record and an empty or null token both fall through to the login
            // screen.
            if (userData != null && !TextUtils.isEmpty(userData?.userToken)) {
                MainPageActivity.actionStart(this, null)
            } else {
                 OneLoginActivity.actionStart(this)
            }
            finish()
        }, 1000)
    }


}
