/*
 * Collects profile data before the user can go on. The activity handles the gender toggle itself.
 * Taps on the head picture, the birthday field and the done button go to CompleteDataPresenter,
 * which is set in initEvent. Activity results are forwarded to the presenter too, so the flows it
 * starts can return their data.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.CompleteDataPresenter
import com.obvofen.elecbike.reg.base.BaseActivity
import org.raphets.roundimageview.RoundImageView

class CompleteDataActivity : BaseActivity<CompleteDataPresenter>() {

    /**
     * Holds the current gender choice. Only the two click handlers change it.
     */
    var isMaleSelected = true

    override fun initEvent() {
        setPresenter(CompleteDataPresenter(this))
    }

    override fun getLayout(): Int {
        return R.layout.activity_complete_data
    }

    override fun initPage() {
        findViewById<ConstraintLayout>(R.id.maleCL).setOnClickListener { onMaleCLClicked() }
        findViewById<ConstraintLayout>(R.id.femaleCL).setOnClickListener { onFemaleCLClicked() }
        findViewById<RoundImageView>(R.id.addHeadPicIV).setOnClickListener { mPresenter.onHeadPicIVClicked() }
        findViewById<TextView>(R.id.birthdayTV).setOnClickListener { onBirthdayTVClicked() }

        // Checking the inputs is left to the presenter.
        findViewById<TextView>(R.id.doneTV).setOnClickListener{
           mPresenter.checkingParams()
        }

        // Only the male views are updated here. The female views keep whatever state the layout
        // gives them until a gender is tapped.
        setMale(true)
    }

    private fun onMaleCLClicked() {
        isMaleSelected = true
        updateGenderSelected()
    }

    private fun onFemaleCLClicked() {
        isMaleSelected = false
        updateGenderSelected()
    }

    /**
     * Both helpers get the same flag, and setFemale negates it. For a female tap the flag is
     * false: maleFL becomes INVISIBLE with ic_male, and femaleFL becomes VISIBLE with
     * ic_female_selected.
     */
    private fun updateGenderSelected() {
        setMale(isMaleSelected)
        setFemale(isMaleSelected)
    }

    /**
     * INVISIBLE keeps the frame's space, so the layout does not shift when the selection changes.
     */
    private fun setMale(isMaleSelected: Boolean) {
        findViewById<FrameLayout>(R.id.maleFL).setVisibility(if (isMaleSelected) View.VISIBLE else View.INVISIBLE)
        findViewById<ImageView>(R.id.maleIV).setImageResource(if (isMaleSelected) R.drawable.ic_male_selected else R.drawable.ic_male)
    }

    private fun setFemale(isMaleSelected: Boolean) {
        findViewById<FrameLayout>(R.id.femaleFL).setVisibility(if (!isMaleSelected) View.VISIBLE else View.INVISIBLE)
        findViewById<ImageView>(R.id.femaleIV).setImageResource(if (!isMaleSelected) R.drawable.ic_female_selected else R.drawable.ic_female)
    }

    private fun onBirthdayTVClicked() {
       mPresenter.showDate()
    }

    /**
     * Results come back to the activity, so they are passed on to the presenter, which handles
     * them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * The bundle cannot be null here, and all of its extras are copied into the launch Intent.
         */
        fun actionStart(context: Context, bundle: Bundle) {
            val intent = Intent(context, CompleteDataActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
