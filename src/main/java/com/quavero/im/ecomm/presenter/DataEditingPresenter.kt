/*
 * Handles head-picture changes on the data editing screen: the bottom dialog offers the album or
 * the camera, and results from both go through the crop screen. The cropped file is uploaded
 * through initCOSService, and onCosUploadSucceed shows the new picture in headPicIV. Unlike
 * CompleteDataPresenter, album picks are cropped too, and the URL is only displayed, not kept in a
 * field.
 */
package com.quavero.im.ecomm.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.logic.OnBottomItemClickListener
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.GetCosClientRequestData
import com.quavero.im.ecomm.model.GetCosClientRequestModel
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.utils.BitmapUtils
import com.quavero.im.ecomm.utils.GlideUtils
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.utils.IntentUtils
import com.obvofen.elecbike.reg.base.BaseActivity
import com.obvofen.elecbike.reg.base.BasePresenter

import java.io.File

import org.raphets.roundimageview.RoundImageView

class DataEditingPresenter(mView: BaseActivity<*>) : BasePresenter(mView), OnBottomItemClickListener {
    fun onHeadPicClicked() {
        super.showBottomDialog(this)
    }

    fun initPage() {

    }

    fun toAlbum() {
        // IntentUtils.toAlbum opens the picker; the chosen image's Uri comes back as data.data
        // under ALBUM_REQUEST_CODE.
        IntentUtils.toAlbum(mView, IntentUtils.ALBUM_REQUEST_CODE)
    }

    fun takeCapture() {
        dispatchTakePictureIntent()
    }

    @Deprecated("")
    fun getCosClient() {
        // Posts a getCosclient request with empty content; the anonymous callback overrides
        // nothing, so only OKHttpCallBack's default handling sees the reply.
        val request = GetCosClientRequestModel()
        val data = GetCosClientRequestData()
        data.common = BaseRequestCommon("getCosclient")
        data.content = Any()
        request.request = data
        loading()
        HttpUtils.getInstance().post("getCosclient", GsonUtils.toJson(request), object : OKHttpCallBack() {})
    }

    fun updateHeadPic(url: String) {
        GlideUtils.showWithFade(BaseApplication.context, url, mView.findViewById<RoundImageView>(R.id.headPicIV))
    }

    fun uploadFile() {
        this.initCOSService()
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.resolveActivity(mView.packageManager)?.also {
            mView.startActivityForResult(takePictureIntent, IntentUtils.CAPTURE_REQUEST_CODE)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled, and the three request codes map to camera, album and crop
        // results.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentUtils.CAPTURE_REQUEST_CODE) {
                // With no EXTRA_OUTPUT the camera returns only the thumbnail and no data Uri, so the
                // thumbnail is saved to the cache and the crop screen is given its provider Uri.
                data!!.getParcelableExtra<Bitmap>("data")?.run {
                    val file = File(BitmapUtils.saveBitmap(this, System.currentTimeMillis().toString()))
                    IntentUtils.toResizeImage(mView, FileProvider.getUriForFile(BaseApplication.context, BaseApplication.context.packageName + ".provider", file))
                }
            } else if (requestCode == IntentUtils.ALBUM_REQUEST_CODE) {
                // The album Uri goes straight to the crop screen, whose result returns as
                // RESIZE_REQUEST_CODE.
                IntentUtils.toResizeImage(mView, data!!.data)
            } else if (requestCode == IntentUtils.RESIZE_REQUEST_CODE) {
                getResizeImage(data)
            }
        }
    }

    override fun onCosUploadSucceed(url: String) {
        super.onCosUploadSucceed(url)
        updateHeadPic(url)
    }

    private fun getResizeImage(data: Intent?) {
        data ?: return
        // The crop result's Uri path is stored in mFilePath for uploadFile.
        this.mFilePath = data.data!!.path!!
        if (TextUtils.isEmpty(this.mFilePath)) {
            showToast("获取图片失败，请重试。")
            return
        }

        uploadFile()
    }

    /**
     * Position 1 opens the album and 2 the camera; other positions do nothing.
     */
    override fun onClick(position: Int) {
        when (position) {
            1 -> {
                this.toAlbum()
            }
            2 -> {
                takeCapture()
            }
        }
    }
}
