/*
 * Shows a full-width filter sheet for gender, age range, distance and three on/off flags, loading
 * each stored choice into its widget when the view is built. onCreateView fills the sliders and
 * switches. onViewCreated then wires the gender items and buttons and highlights the stored
 * gender; it has to wait until then because the highlight code finds widgets through view, which
 * is only set after onCreateView returns. Tapping a gender item changes mSelectedGenderIndex and
 * restyles all three items. The OK button reads every widget into a FilterLocalModel, stores each
 * field, then passes the model to mListener.
 */
package com.quavero.im.ecomm.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.bar.DoubleHeadedDragonBar

import com.blankj.utilcode.util.SPUtils
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.logic.OnFilterDialogCloseListener
import com.quavero.im.ecomm.model.FilterLocalModel
import com.quavero.im.ecomm.utils.UIUtils
import com.quavero.im.ecomm.view.widget.TextThumbSeekBar

/**
 * Bottom-sheet style filter dialog. Each value is read from SPUtils in onCreateView and written
 * back under the same key on OK, so reopening restores the last choices. mListener gets null on
 * close and a FilterLocalModel on OK. The default null listener gives the no-argument constructor
 * the framework uses to restore the dialog; MainPagePresenter then sets itself as the listener.
 */
class FilterDialogFragment(var mListener: OnFilterDialogCloseListener? = null) : DialogFragment(),
    View.OnClickListener {
    /**
     * Root inflated in onCreateView and used for lookups there; later methods reach widgets
     * through view instead.
     */
    lateinit var mView: View
    /**
     * Holds 1, 2 or 3 for the male, female and other items, and is sent as the gender value on OK.
     */
    var mSelectedGenderIndex = 1 //默认男
    lateinit var agefw : TextView
    lateinit var dhdb : DoubleHeadedDragonBar
    lateinit var juli : TextThumbSeekBar
    /**
     * These three 0/1 flags only carry the stored values while onCreateView sets the switches; the
     * model built on OK reads the switch states, not these fields.
     */
    var isrealavatar = 0
    var isnewuser = 0
    var isactive = 0
    lateinit var realuser : Switch
    lateinit var watchnew : Switch
    lateinit var all_day_switch : Switch
    /**
     * Overlay that opens UIUtils.showVIPdia on tap; it is hidden when UIUtils.ISVIPPRSVIP()
     * returns nonzero.
     */
    lateinit var views : View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.layout_home_filter, container, false)
        agefw = mView.findViewById(R.id.agefw)
        dhdb = mView.findViewById(R.id.dhdb)
        dhdb.setCallBack(object : DoubleHeadedDragonBar.DhdBarCallBack{
            // Joins the two values the bar passes with "~" as they are, without the age mapping
            // that onEndTouch applies.
            override fun getMinMaxString(min: Int, max: Int): String {
                return min.toString()+"~"+max.toString()
            }
            // Runs when a drag ends. For example, start 50 and end 100 give 18+21=39 and 60, so
            // the label reads 39-60, with each value truncated toward zero.
            override fun onEndTouch(start: Float, end: Float) {
                // Percentages map onto the 18..60 age range
                agefw.text = (18+start/100.0*42).toInt().toString()+"-"+(18+end/100.0*42).toInt().toString()

            }
        })
        juli = mView.findViewById(R.id.juli)
        views = mView.findViewById(R.id.views)
        views.setOnClickListener {
            UIUtils.showVIPdia(activity)
        }
        // When ISVIPPRSVIP() returns 0 the overlay stays visible and clickable.
        if (UIUtils.ISVIPPRSVIP() != 0) {
            views.visibility = View.GONE
        }
        all_day_switch = mView.findViewById(R.id.all_day_switch)
        realuser = mView.findViewById(R.id.realuser)
        watchnew = mView.findViewById(R.id.watchnew)

        // A stored 1 checks the switch; 0 or any other value leaves the switch as the layout set
        // it.
        isactive = SPUtils.getInstance().getInt("isactive",0)
        if (isactive==1){
            all_day_switch.isChecked = true
        }
        isnewuser = SPUtils.getInstance().getInt("isnewuser",0)
        if (isnewuser == 1){
            watchnew.isChecked = true
        }
        isrealavatar = SPUtils.getInstance().getInt("isrealavatar",0)
        if (isrealavatar == 1){
            realuser.isChecked = true
        }
        // Distance defaults to 10 when nothing has been stored.
        juli.setProgress(SPUtils.getInstance().getInt("juli", 10))
        // Stored ages are turned back into 0..100 slider positions by the inverse of the 18 +
        // p/100*42 mapping, so age 18 gives 0 and age 60 gives 100. Rounding up keeps the position
        // at or above the age, so the truncating mapping on OK gives the stored age back.
        dhdb.setMinValue(Math.ceil(((SPUtils.getInstance().getInt("startAge", 18)-18)/42.0)*100).toInt())
        // Stored endAge 50 gives ceil(32/42*100)=ceil(76.19)=77, and on OK 18+77/100*42=50.34
        // truncates back to 50.
        dhdb.setMaxValue(Math.ceil(((SPUtils.getInstance().getInt("endAge", 60)-18)/42.0)*100).toInt())
        // The label is built from the stored ages, not from the slider positions, so it shows the
        // same ages the sliders were set from.
        agefw.text = SPUtils.getInstance().getInt("startAge", 18).toString()+"-"+SPUtils.getInstance().getInt("endAge", 60).toString()
        return mView
    }
    /**
     * The dialog window exists by this point, so its attributes can be changed here. The window
     * fills the screen and is pinned to the bottom, verticalMargin 0.1f offsets it by a tenth of
     * the screen height, and dimAmount 0 leaves the screen behind undimmed. The transparent
     * background lets the inflated layout draw its own shape.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.verticalMargin = 0.1f
                params.dimAmount = 0.0f
                params.gravity = Gravity.BOTTOM
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = params
                window.setWindowAnimations(R.style.animate_dialog)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

    }

    /**
     * Must run after onCreateView has returned, because both helpers look up widgets through
     * view!!.
     */
    private fun setDefault() {
        setDefaultGender()
        setDefaultTemperament()
    }

    private fun setDefaultTemperament() {
        // Checks outerRB every time the view is built; nothing in this class reads or stores this
        // choice.
        view!!.findViewById<RadioButton>(R.id.outerRB).isChecked = true
    }

    private fun setDefaultGender() {
        com.quavero.im.ecomm.utils.SPUtils.getUserData()
        mSelectedGenderIndex = SPUtils.getInstance().getInt("mSelectedGenderIndex",1)
        // A stored 1 or 2 picks male or female. Any other value, such as 0 or 5, becomes 3, so the
        // field always holds one of the three indexes.
        when (mSelectedGenderIndex) {
            1 -> {
                setMaleFocus()
            }
            2 -> {
                setFemaleFocus()
            }
            else -> {
                mSelectedGenderIndex = 3
                setOtherGenderFocus()
            }
        }
    }

    /**
     * The three gender items share this fragment's onClick, while OK and close use their own
     * lambdas.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.maleLL).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.femaleLL).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.otherGenderLL).setOnClickListener(this)
        setDefault()
        view.findViewById<ImageView>(R.id.closeIV).setOnClickListener {
            // Reports a cancel with null and stores nothing, so edits made since opening are lost
            // when the sheet next loads.
            mListener!!.onClosed(null)
        }
        view.findViewById<TextView>(R.id.okTV).setOnClickListener {
            closeWindowWithSelected()
        }
    }


    /**
     * Each value is put into SPUtils before onClosed runs, so the stored choices are already
     * current when the listener acts on them. Nothing here dismisses the dialog.
     */
    fun closeWindowWithSelected() {
        val mFilterObj = FilterLocalModel()
        mFilterObj.distance = juli.getProgress()
        SPUtils.getInstance().put("juli", mFilterObj.distance)

        if (realuser.isChecked){
            mFilterObj.isrealavatar = 1
        }else{
            mFilterObj.isrealavatar = 0
        }
        SPUtils.getInstance().put("isrealavatar", mFilterObj.isrealavatar)

        if (watchnew.isChecked){
            mFilterObj.isnewuser = 1
        }else{
            mFilterObj.isnewuser = 0
        }
        SPUtils.getInstance().put("isnewuser", mFilterObj.isnewuser)
        if (all_day_switch.isChecked){
            mFilterObj.isactive = 1
        }else{
            mFilterObj.isactive = 0
        }
        SPUtils.getInstance().put("isactive", mFilterObj.isactive)

        // Truncation maps slider 29 to 18+12.18=30.18, stored as 30; the ceil in onCreateView
        // turns 30 back into 29.
        mFilterObj.startAge = (18 + dhdb.getMinValue() / 100.0 * 42).toInt()
        mFilterObj.endAge = ((18 + dhdb.getMaxValue() / 100.0 * 42).toInt())
        SPUtils.getInstance().put("startAge", mFilterObj.startAge)
        SPUtils.getInstance().put("endAge", mFilterObj.endAge)

        // Gender is the only value taken from a field rather than a widget, since the items are
        // plain layouts with no checked state.
        mFilterObj.gender = mSelectedGenderIndex
        SPUtils.getInstance().put("mSelectedGenderIndex", mSelectedGenderIndex)
        mListener!!.onClosed(mFilterObj)
    }

    /**
     * Calling all three setters, not just the one for the tapped item, restyles the old choice as
     * unchecked. An unknown id keeps the index and only repaints.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.maleLL -> {
                mSelectedGenderIndex = 1
            }
            R.id.femaleLL -> {
                mSelectedGenderIndex = 2
            }
            R.id.otherGenderLL -> {
                mSelectedGenderIndex = 3
            }
        }
        setMaleFocus()
        setFemaleFocus()
        setOtherGenderFocus()
    }

    /**
     * Each setter styles only its own item: checked when mSelectedGenderIndex matches its index,
     * plain otherwise. Calling all three redraws the whole group.
     */
    private fun setMaleFocus() {
        if (mSelectedGenderIndex == 1) {
            view!!.findViewById<LinearLayout>(R.id.maleLL)
                .background = resources.getDrawable(R.drawable.shape_filter_gender_checked)
            view!!.findViewById<ImageView>(R.id.maleIV)
                .setImageResource(R.drawable.ic_male_selected)
            view!!.findViewById<TextView>(R.id.maleTV)
                .setTextColor(resources.getColor(R.color.white))
        } else {
            view!!.findViewById<LinearLayout>(R.id.maleLL)
                .background = resources.getDrawable(R.drawable.shape_filter_gender)
            view!!.findViewById<ImageView>(R.id.maleIV)
                .setImageResource(R.mipmap.ic_male_black)
            view!!.findViewById<TextView>(R.id.maleTV)
                .setTextColor(resources.getColor(R.color.text_color))
        }
    }

    /**
     * Index 2 is the female item; its selected icon is a drawable, while its plain icon is a
     * mipmap.
     */
    private fun setFemaleFocus() {
        if (mSelectedGenderIndex == 2) {
            view!!.findViewById<LinearLayout>(R.id.femaleLL)
                .background = resources.getDrawable(R.drawable.shape_filter_gender_checked)
            view!!.findViewById<ImageView>(R.id.femaleIV)
                .setImageResource(R.drawable.ic_female_selected)
            view!!.findViewById<TextView>(R.id.femaleTV)
                .setTextColor(resources.getColor(R.color.white))
        } else {
            view!!.findViewById<LinearLayout>(R.id.femaleLL)
                .background = resources.getDrawable(R.drawable.shape_filter_gender)
            view!!.findViewById<ImageView>(R.id.femaleIV)
                .setImageResource(R.mipmap.ic_female_black)
            view!!.findViewById<TextView>(R.id.femaleTV)
                .setTextColor(resources.getColor(R.color.text_color))
        }
    }

    /**
     * Index 3 is also the value setDefaultGender falls back to for unknown stored values; both
     * icons here are mipmaps.
     */
    private fun setOtherGenderFocus() {
        if (mSelectedGenderIndex == 3) {
            view!!.findViewById<LinearLayout>(R.id.otherGenderLL)
                .background = resources.getDrawable(R.drawable.shape_filter_gender_checked)
            view!!.findViewById<ImageView>(R.id.otherGenderIV)
                .setImageResource(R.mipmap.ic_othergender_selected)
            view!!.findViewById<TextView>(R.id.otherGenderTV)
                .setTextColor(resources.getColor(R.color.white))
        } else {
            view!!.findViewById<LinearLayout>(R.id.otherGenderLL)
                .background = resources.getDrawable(R.drawable.shape_filter_gender)
            view!!.findViewById<ImageView>(R.id.otherGenderIV)
                .setImageResource(R.mipmap.ic_othergender_black)
            view!!.findViewById<TextView>(R.id.otherGenderTV)
                .setTextColor(resources.getColor(R.color.text_color))
        }
    }
}
