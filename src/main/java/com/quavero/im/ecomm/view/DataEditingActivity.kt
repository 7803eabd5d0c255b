/*
 * Profile editing screen. initEvent sets DataEditingPresenter and sends taps on the head picture
 * to it. initPage sets the title and calls the presenter's initPage, so it needs the presenter
 * from initEvent. Activity results are forwarded to the presenter. Two companion entry points
 * start the screen, one with extras and one without.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.DataEditingPresenter
import com.obvofen.elecbike.reg.base.BaseActivity
import org.raphets.roundimageview.RoundImageView

class DataEditingActivity : BaseActivity<DataEditingPresenter>() {

    private fun showHeadPic() {

    }

    /**
     * Results from flows the presenter starts come back here and are handed to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayout(): Int {
        return R.layout.activity_data_editing
    }

    override fun initEvent() {
        setPresenter(DataEditingPresenter(this))
        findViewById<RoundImageView>(R.id.headPicIV).setOnClickListener { mPresenter.onHeadPicClicked() }
    }

    override fun initPage() {
        setPageTitle( getString(R.string.str_title_data_editing) )

        mPresenter.initPage()
    }

    companion object {
        @JvmStatic fun start(context: Context) = context.startActivity(Intent(context, DataEditingActivity::class.java))
        fun actionStart(context: AppCompatActivity, bundle: Bundle) {
            val intent = Intent(context, DataEditingActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
