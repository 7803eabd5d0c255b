/*
 * Opens the home filter layout as its own screen with the action bar hidden. actionStart launches
 * it from a given activity and copies the given bundle into the intent's extras.
 */
package com.quavero.im.ecomm.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavero.im.ecomm.R

class HomeFilterDialogActivity : AppCompatActivity() {
    var mSelectedGenderIndex = 1;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_home_filter)
        supportActionBar?.hide()
    }

    companion object {
        public fun actionStart(
            context: AppCompatActivity,
            bundle: Bundle
        ) {
            val intent = Intent(context, HomeFilterDialogActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
