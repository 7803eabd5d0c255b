/*
 * Drives the profile-completion screen: it collects a birthday from a date scroller, a head
 * picture from the album or camera, and a nickname from the activity, then posts them as an
 * updateUserMess request. The date listener and checkingSelectedAge fill ageValue, isBirthdaySetup
 * and chooseBir, which checkingParams reads later, so a date must be picked before submitting
 * succeeds. Picture results arrive in onActivityResult, which either uploads directly or goes
 * through the crop screen first. uploadFile hands off to initCOSService, and onCosUploadSucceed
 * stores the returned URL in headPicUrl and shows it.
 */
package com.quavero.im.ecomm.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.FileProvider

import cn.wildfirechat.remote.ChatManager

import com.blankj.utilcode.util.TimeUtils
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.logic.OnBottomItemClickListener
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.BaseResponseModel
import com.quavero.im.ecomm.model.UpdateUserMessRequest
import com.quavero.im.ecomm.model.UpdateUserMessRequestContent
import com.quavero.im.ecomm.model.UpdateUserMessRequestModel
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.utils.BitmapUtils
import com.quavero.im.ecomm.utils.DateUtils
import com.quavero.im.ecomm.utils.GlideUtils
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.utils.IntentUtils
import com.quavero.im.ecomm.view.CompleteDataActivity
import com.quavero.im.ecomm.view.MainPageActivity
import com.donkingliang.imageselector.utils.ImageSelector
import com.obvofen.android.datescroller.DateScrollerDialog
import com.obvofen.android.datescroller.data.Type
import com.obvofen.android.datescroller.listener.OnDateSetListener
import com.obvofen.elecbike.reg.base.BasePresenter

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.raphets.roundimageview.RoundImageView

/**
 * view is the concrete activity, used for isMaleSelected and for opening the main page after
 * success; it is also passed to BasePresenter.
 */
class CompleteDataPresenter(var view: CompleteDataActivity) : BasePresenter(view), OnBottomItemClickListener {
    private var ageValue = 0
    private var isBirthdaySetup = false
    private var chooseBir: Long = 0
    /**
     * A hundred 365-day years in milliseconds, 3,153,600,000,000; the 100L keeps the product in
     * Long, and leap days are ignored, so the dialog's lower bound falls a few weeks short of a
     * full century.
     */
    private val HUNDRED_YEARS = 100L * 365 * 1000 * 60 * 60 * 24
    /**
     * Locale.ENGLISH keeps the digits ASCII, so the label string parses back with the yyyy-MM-dd
     * pattern in checkingSelectedAge.
     */
    private val sf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * Start position of the date dialog; updated on each pick so reopening shows the last chosen
     * date.
     */
    private var mLastTime = System.currentTimeMillis()
    /**
     * A date that fails the 18-year check still sets isBirthdaySetup, but the label becomes a red
     * warning and ageValue is cleared, so checkingParams stops at its ageValue test; only an
     * exception leaves isBirthdaySetup false.
     */
    private val mOnDateSetListener = OnDateSetListener { timePickerView, millseconds ->
        mLastTime = millseconds
        try {
            // Kept as raw milliseconds because the zodiac sign is later computed from it rather
            // than from the label text.
            chooseBir = millseconds
            val dateToString = getDateToString(millseconds)
            if (checkingSelectedAge(dateToString)) {
                mView.findViewById<TextView>(R.id.birthdayTV).apply {
                    text = dateToString
                    setTextColor(mView.resources.getColor(R.color.text_color))
                }
            } else {
                mView.findViewById<TextView>(R.id.birthdayTV).apply {
                    text = "年龄需要大于18岁，请重新选择"
                    setTextColor(mView.resources.getColor(R.color.CFF4B4B))
                }
                ageValue = 0
            }
            isBirthdaySetup = true
        } catch (e: Exception) {
            e.printStackTrace()
            isBirthdaySetup = false
        }
    }
    private var headPicUrl = "https://images.example/null.jpg"

    override fun onClick(position: Int) {
        if (position == 1)
            this.toAlbum()
    }

    fun onHeadPicIVClicked() {
        super.showBottomDialog(this)
    }

    /**
     * Checks run in order (birthday set, age accepted, head picture, nickname), and the first
     * failure shows a message and returns before any request is built.
     */
    fun checkingParams() {
        // Sent as 1 for male and 2 otherwise.
        val sex = if (view.isMaleSelected) 1 else 2
        if (!isBirthdaySetup) {
            this.view.findViewById<TextView>(R.id.birthdayTV).apply {
                text = "请设置出生日期"
                setTextColor(mView.resources.getColor(R.color.CFF4B4B))
            }
            return
        }

        // A successful checkingSelectedAge sets ageValue and a failed pick resets it, so 0 means
        // the last picked date has not passed the age check.
        if (ageValue == 0) {
            showToast("请选择出生日期")
            return
        }
        if (TextUtils.isEmpty(headPicUrl)) {
            showToast("请设置头像")
            return
        }

        val nickName = this.view.findViewById<EditText>(R.id.nickNameET).text.toString()
        if (TextUtils.isEmpty(nickName)) {
            showToast("请设置昵称")
            return
        }

        // The sign comes from chooseBir, the milliseconds of the last pick.
        val Mconstellation: String = TimeUtils.getZodiac(Date(chooseBir))
        Log.i("qwer", "Mconstellation==" + Mconstellation)

        val requestModel = UpdateUserMessRequestModel()
        val request = UpdateUserMessRequest()
        request.common = BaseRequestCommon("updateUserMess")
        val content = UpdateUserMessRequestContent()
        content.apply {
            constellation = Mconstellation
            name = nickName
            age = ageValue
            this.sex = sex
            portrait = headPicUrl
            // The birthday is sent as the label text, which holds the yyyy-MM-dd string when the
            // last pick passed the age check.
            birthday = this@CompleteDataPresenter.view.findViewById<TextView>(R.id.birthdayTV).text.toString()
            clientId = ChatManager.Instance().clientId
        }
        request.content = content
        requestModel.request = request
        HttpUtils.getInstance().post("updateUserMess", GsonUtils.toJson(requestModel), object : OKHttpCallBack() {
            override fun onSucceed(responseString: String) {
                super.onSucceed(responseString)
                val responseModel = GsonUtils.fromJson(responseString, BaseResponseModel::class.java)
                val info = responseModel.response.info
                // Only response code 100000 opens the main page; any other reply leaves the user
                // on this screen with no message.
                if (info != null && info.code == 100000) {
                    MainPageActivity.actionStart(this@CompleteDataPresenter.view, null)
                }
            }
        })
    }

    /**
     * The scroller is bounded from HUNDRED_YEARS ago to now and opens at mLastTime; the chosen
     * milliseconds go to mOnDateSetListener.
     */
    fun showDate() {
        val dialog = DateScrollerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setContext(mView)
                .setTitleStringId("请选择出生日期")
                .setMinMilliseconds(System.currentTimeMillis() - HUNDRED_YEARS)
                .setMaxMilliseconds(System.currentTimeMillis())
                .setCurMilliseconds(mLastTime)
                .setCallback(mOnDateSetListener)
                .build()

        dialog?.apply {
            // The dialog is shown only when the fragment is not already added.
            if (!dialog.isAdded)
                show(mView.supportFragmentManager, "year_month_day")
        }

    }

    fun getDateToString(time: Long): String {
        val d = Date(time)
        return sf.format(d)
    }

    // Checks that the chosen birthday is at least 18 years before today and stores the age if so
    @Throws(ParseException::class)
    fun checkingSelectedAge(ageText: String): Boolean {
        val sf = SimpleDateFormat("yyyy-MM-dd")
        val time = sf.parse(ageText).time
        val calendar = Calendar.getInstance()
        val sf1 = SimpleDateFormat("yyyy-MM-dd")
        // Example: if today is day 5 of month 3 in year Y, the cutoff becomes (Y-18)-03-05; a
        // birthday on or before that day passes, and one a day later fails.
        val checkYear = calendar.get(Calendar.YEAR) - 18

        // Calendar.MONTH counts from 0, so 1 is added; single digits are padded, so 3 becomes 03.
        val month = calendar.get(Calendar.MONTH) + 1
        var checkMonth = month.toString()
        if (checkMonth.length == 1)
            checkMonth = "0$checkMonth"
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        // In month 2, day 29 becomes 28 or 29, depending on DateUtils.isOrdinaryYear for the
        // cutoff year, so the cutoff string is a real day; day 28 stays 28.
        if (month == 2 && day > 28) {
            day = if (DateUtils.isOrdinaryYear(checkYear)) 28 else 29
        }
        var checkDay = day.toString()
        if (checkDay.length == 1)
            checkDay = "0$checkDay"

        val checkTime = sf1.parse("$checkYear-$checkMonth-$checkDay").time

        // Both values are midnight of their day in the default time zone, so a birthday exactly 18
        // years back counts as old enough.
        val isSuccess = checkTime >= time
        if (isSuccess) {
            // The age is computed from the birthday to now, and only on success.
            ageValue = DateUtils.computeDateDifference(time, System.currentTimeMillis())
        }
        return isSuccess
    }

    /**
     * Opens a single-pick album with no camera or preview; the result returns under
     * ALBUM_REQUEST_CODE.
     */
    fun toAlbum() {
        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .canPreview(false) //是否可以预览图片
                .start(mView, IntentUtils.ALBUM_REQUEST_CODE) // 打开相册
    }

    fun takeCapture() {
        dispatchTakePictureIntent()
    }

    /**
     * The camera starts only if some activity resolves the capture intent; otherwise nothing
     * happens.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.resolveActivity(mView.packageManager)?.also {
            mView.startActivityForResult(takePictureIntent, IntentUtils.CAPTURE_REQUEST_CODE)
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Camera shots are saved and sent to the crop
     * screen, whose result comes back as RESIZE_REQUEST_CODE, while album picks skip cropping and
     * upload at once.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentUtils.CAPTURE_REQUEST_CODE) {
                val bundle = data?.extras
                if (bundle == null) {
                    showToast("获取图片失败，请稍后再试")
                    return
                }
                Log.e(TAG, "onActivityResult: $bundle")
                // The thumbnail bitmap is saved under a timestamp name; an empty path from
                // BitmapUtils.saveBitmap stops the flow.
                val bitmap = bundle.get("data") as Bitmap
                this.mFilePath =
                        BitmapUtils.saveBitmap(bitmap, System.currentTimeMillis().toString())
                if (TextUtils.isEmpty(mFilePath)) {
                    showToast("获取图片失败，请重试。")
                    return
                }

                // From Android N on, handing a file Uri to another app throws
                // FileUriExposedException, so a FileProvider Uri with the authority packageName
                // plus .provider is used; older versions take the plain file Uri.
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(BaseApplication.context, BaseApplication.context.packageName + ".provider", File(this.mFilePath))
                } else
                    Uri.fromFile(File(this.mFilePath))
                IntentUtils.toResizeImage(mView, uri)
            } else if (requestCode == IntentUtils.ALBUM_REQUEST_CODE) {
                // ImageSelector returns paths in the select_result list; with single selection
                // only index 0 is used.
                val mSelectPath: ArrayList<String> = data!!.getStringArrayListExtra("select_result")!!
                this.mFilePath = mSelectPath[0]
                uploadFile()
            } else if (requestCode == IntentUtils.RESIZE_REQUEST_CODE) {
                getResizeImage(data)
            }
        }
    }

    /**
     * The uploaded file's URL becomes the head picture.
     */
    override fun onCosUploadSucceed(url: String) {
        super.onCosUploadSucceed(url)
        updateHeadPic(url)
    }

    fun updateHeadPic(url: String) {
        this.headPicUrl = url
        GlideUtils.showWithFade(BaseApplication.context, this.headPicUrl, mView.findViewById<RoundImageView>(R.id.addHeadPicIV))
    }

    fun uploadFile() {
        this.initCOSService()
    }

    private fun getResizeImage(data: Intent?) {
        data ?: return
        // The cropped image's Uri path becomes mFilePath, the file that uploadFile sends.
        this.mFilePath = data.data!!.path!!
        if (TextUtils.isEmpty(this.mFilePath)) {
            showToast("获取图片失败，请重试。")
            return
        }

        uploadFile()
    }
}
