/*
 * Screen opened through actionStart with optional extras. Its layout comes from getLayout, its
 * only setup is creating NewsDetailPresenter in initEvent, and initPage does nothing.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.NewsDetailPresenter
import com.obvofen.elecbike.reg.base.BaseActivity

class NewsDetailActivity : BaseActivity<NewsDetailPresenter>() {

    override fun initPage() {
    }

    override fun initEvent() {
        setPresenter(NewsDetailPresenter(this))
    }

    companion object {
        /**
         * Extras are copied into the Intent only when a bundle is given; a null bundle starts the
         * screen without extras.
         */
        fun actionStart(context: Context, bundle: Bundle?) {
            val i = Intent(context, NewsDetailActivity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_news_detail
    }


}
