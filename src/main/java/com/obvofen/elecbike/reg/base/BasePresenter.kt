/*
 * Base presenter that gives subclasses the owning activity, toasts, user data kept in
 * SharedPreferences, a two-item bottom dialog and a file upload to COS object storage. For an
 * upload, the caller sets mFilePath and then calls initCOSService. That method builds short-lived
 * credentials, a CosXmlService and a TransferManager, then starts an upload whose object key comes
 * from the file name. The SDK callbacks post to the activity's UI thread, sharing the lazily
 * created mProgressDialog, and a 200 response ends in the overridable onCosUploadSucceed hook.
 */
package com.obvofen.elecbike.reg.base

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.logic.OnBottomItemClickListener
import com.quavero.im.ecomm.model.BottomDialogItemModel
import com.quavero.im.ecomm.model.UserData
import com.quavero.im.ecomm.utils.SPUtils
import com.quavero.im.ecomm.view.dialog.BottomDialog
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider

abstract class BasePresenter(view: BaseActivity<*>) {

  var mView: BaseActivity<*>  =view
  /**
   * JvmName gives this accessor a separate JVM name, so it does not clash with the getMView getter
   * generated for the mView property.
   */
  @JvmName("mViewOf") fun getMView(): BaseActivity<*> = mView

  /**
   * Uses the runtime subclass's simple name, not BasePresenter.
   */
  val TAG: String = javaClass.simpleName

  var mProgressDialog: ProgressDialog? = null

  var mProgress: Long = 0L
  var  mFilePath: String?=null

  /**
   * Comes from BaseApplication on each access, so toasts and preferences use the application
   * context instead of the activity.
   */
  val context: Context
    get() {
      return BaseApplication.context
    }

  fun logE(className: String, message: String) {
    Log.e(className, message)
  }

  /**
   * Builds a long toast without showing it, so the caller must call show().
   */
  fun toast(message: String): Toast {
    val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
    toast.setText(message)
    return toast
  }

  /**
   * A null or empty message shows nothing, so an explicit null gets no toast and the default text
   * appears only when the argument is omitted.
   */
  fun showToast(message: String? = "系统繁忙，请稍后再试") {
    if (TextUtils.isEmpty(message)) return
    toast(message!!).show()
  }

  fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(BaseApplication.context, this, duration).show()
  }

  /**
   * The receiver is treated as a string resource id, not as text.
   */
  fun Int.showToast(duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(BaseApplication.context, this, duration).show()
  }

  fun loading() {
    mView.loading()
  }

  fun putUserData(value: String?) {
    // A null value leaves the stored login data unchanged.
    if (value == null) return
    putData(SPUtils.NAME_USER_DATA, SPUtils.LOGIN_DATA, value)
  }

  //获取登录信息
  fun getUserData(): UserData {
    return SPUtils.getUserData()
  }

  fun  getString(resId: Int): String {
    return BaseApplication.context.resources.getString(resId)
  }

  fun putData(xmlName: String, key: String, value: String) {
    val editor = BaseApplication.context
      .getSharedPreferences(xmlName, Context.MODE_PRIVATE)
      .edit()
    editor.putString(key, value)
    // commit writes synchronously on the calling thread, so the value is on disk when this
    // returns.
    editor.commit()
  }

  /**
   * Both items share one listener. The album item sets index 1, and the cancel item keeps the
   * model's default index, which lets the listener tell them apart.
   */
  fun showBottomDialog(lsr: OnBottomItemClickListener) {
    BottomDialog()
      // 从相册中选择
      .addItem(
        mView,
        BottomDialogItemModel().apply {
          index =1
          title ="从相册中选择"
          titleColor = R.color.text_color
          fontSize =14f
          listener =lsr
        }
      )
      // 取消
      .addItem(
        mView,
        BottomDialogItemModel().apply {
          title ="取消"
          titleColor = R.color.text_color
          fontSize =  14f
          listener = lsr
        }
      )
      .show(mView.supportFragmentManager.beginTransaction(), "Bottom")
  }


 fun initCOSService(){
   // The dialog is created once and reused by every later upload on this presenter.
   if (mProgressDialog == null) {
     mProgressDialog = ProgressDialog(mView)
   }
   val secretId = "YOUR_SECRET_ID"
   val secretKey = "YOUR_SECRET_KEY"

   /**
    * 初始化 TransferConfig，使用默认配置
    */
   val transferConfig = TransferConfig.Builder().build()

   // The credentials last 60 * 5 = 300 seconds.
   val localBeijingCredentialProvider = ShortTimeCredentialProvider(
     secretId, secretKey, (60 * 5).toLong()
   )

   /**
    * 初始化 COSConfig
    */
   val serviceConfig = CosXmlServiceConfig.Builder()
     .setRegion("ap-beijing") // 设置默认所在的区域
     .isHttps(true) // 使用 HTTPS 请求
     .builder()
   // 初始化服务
   val cosXmlService = CosXmlService(
     BaseApplication.context,
     serviceConfig,
     localBeijingCredentialProvider
   )

   val transferManger = TransferManager(cosXmlService, transferConfig)

   // 以不带扩展名的文件名作为对象键
   val fileName = mFilePath!!.substring(mFilePath!!.lastIndexOf("/")+1)
   val name = fileName.split(".")[0]
   val cosxmlUploadTask = transferManger.upload(
     "YOUR_BUCKET_NAME",
     name, mFilePath, null
   )
   // The SDK calls this on every progress step. Each call stores the completed byte count in
   // mProgress and shows the dialog again on the UI thread.
   cosxmlUploadTask.setCosXmlProgressListener { complete, target ->
     mProgress =complete
     mView.runOnUiThread {
       mProgressDialog!!.setMessage("上传中...")
       mProgressDialog!!.show()
     }
   }
   cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
     override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
       // Only HTTP 200 counts as success. Any other code dismisses the dialog and shows the
       // server's message.
       if (result.httpCode == 200) {
         mView.runOnUiThread {
           mProgressDialog!!.dismiss();
           showToast("上传完成");
           val accessUrl = result.accessUrl
           onCosUploadSucceed(accessUrl)
         }
       } else {
         mView.runOnUiThread {
           mProgressDialog!!.dismiss()
           showToast(result.httpMessage)
         }
       }
     }
     override fun onFail(
       request: CosXmlRequest, clientException: CosXmlClientException?,
       serviceException: CosXmlServiceException?
     ) {
       // One of the two exceptions is expected. The client exception is printed if present,
       // otherwise the service exception.
       if (clientException != null) {
         clientException.printStackTrace()
       } else {
         serviceException!!.printStackTrace()
       }
       mView.runOnUiThread {
         mProgressDialog!!.dismiss()
         showToast("上传失败")
       }
     }
   })
  cosxmlUploadTask.setTransferStateListener { }
 }

  fun showSimpleDialog(mView: BaseActivity<*>, message: String) {

  }

  fun showLoadingDialog(mView: BaseActivity<*>) {

  }


  companion object {

    val REQ_SUCCESS = 1
    val REQ_FAIL = -1
    val UNKNOWN_ERROR_MSG = "未知错误，请稍后重试"
    val DATA_ANALYSIS_ERROR_MSG = "数据解析失败，请稍后再试"
  }
  /**
   * A no-op by default. Subclasses override it to get the uploaded object's URL, and it runs on
   * the UI thread.
   */
  open  fun onCosUploadSucceed(url: String) {

  }
}
