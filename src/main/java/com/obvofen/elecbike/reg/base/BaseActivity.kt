/*
 * Base for the app's screens: onCreate sets the subclass layout, sets the status bar color through
 * ImmersionBar, hides the action bar, wires the shared back button, then calls initEvent and
 * initPage. Activities that call setPresenter join the companion mStack, and onDestroy takes them
 * out again. The back button and the finish helpers pick activities by their place in that stack,
 * not by which activity the call came from. The remaining helpers look up optional header views by
 * id, skip any that the layout lacks, and drive loading indicators.
 */
package com.obvofen.elecbike.reg.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.DialogUtils
import com.quavero.im.ecomm.utils.TouchUtils
import com.gyf.immersionbar.ImmersionBar
import java.util.Stack

abstract class BaseActivity<P : BasePresenter> : AppCompatActivity(), View.OnClickListener {
    /**
     * 运行时的类名
     */
    var TAG = BaseActivity::class.java.simpleName
    /**
     * Set only by setPresenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: P
    /**
     * Fade length in milliseconds, shared by showLoadingBar and hideLoadingBar.
     */
    private val shortAnimationDuration: Int = 300
    private var mLayout: Int? = null
    /**
     * 获取资源
     *
     * @return mLayout
     */
    protected abstract fun getLayout(): Int

    /**
     * 初始化page
     */
    protected abstract fun initPage()

    /**
     * 初始化View以外的数据(包括setListener)
     */
    protected abstract fun initEvent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayout = getLayout()
        // A subclass returning 0 falls back to R.layout.activity_placeholder, so setContentView
        // always gets a real layout id.
        if (mLayout == 0 || mLayout == null) {
            mLayout = R.layout.activity_placeholder
        }
        setContentView(mLayout!!)

        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .init()
        //隐藏工具栏
        val actionBar = supportActionBar
        actionBar?.hide()
         // Header views are looked up only after setContentView, and a layout may not have them,
         // so each lookup is null-checked.
         val functionsIV = findViewById<ImageView>(R.id.functionsIV)
        if(functionsIV != null){
            functionsIV.setOnClickListener(View.OnClickListener {
            })
        }

        val backIV = findViewById<ImageView>(R.id.backIV)
        if(backIV != null){
            backIV.setOnClickListener {
                // Finishes whichever activity sits on top of mStack, which is this one only if it
                // was the last to call setPresenter; with an empty stack the index is -1 and this
                // throws.
                mStack[mStack.size - 1].finish()
                mStack.pop()
            }
        }
        // initEvent runs before initPage, and both already see the content view set above.
        initEvent()
        initPage()
    }

    override fun onClick(view: View?){
        if (TouchUtils.isFastClick()) {
        }
    }

    /**
     * 设置mPresenter
     *
     * @param presenter
     */
    protected fun setPresenter(presenter: P) {
        // Pushes before assigning; an activity that calls this twice sits in the stack twice, and
        // onDestroy's remove takes out only the first copy.
        mStack.add(this)
        this.mPresenter = presenter
    }

    /**
     * 获取mPresenter
     *
     * @return mPresenter
     */
    protected fun getPresenter(): P {
        return mPresenter
    }

    fun setPageTitle(title: String?) {
        val pageTitleTV = findViewById<TextView>(R.id.titleTV)
        if(pageTitleTV != null){
            pageTitleTV.text = title
        }
    }

    /**
     * 设置标题
     * @param title
     * *
     * @param isShow
     */
    fun setPageTitle(title: String?, isShow: Boolean) {
        // With isShow false the view is hidden and its text is left as it was.
        val pageTitleTV = findViewById<TextView>(R.id.titleTV)
        if(pageTitleTV != null){
            pageTitleTV.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        if (isShow) {
            val tv = findViewById<TextView>(R.id.titleTV)
            if(tv != null){
                tv.text = title
            }
        }
    }

    /**
     * 弹出Toast
     *
     * @param message
     */
    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        DialogUtils.dismissDialog()
        // Removes by identity, so position in the stack does not matter; if this activity was
        // already popped, nothing changes.
        mStack.remove(this)

        super.onDestroy()
    }

    /**
     * 退出所有activity
     */
    fun finishAllActivity() {
        // Loops over a copy so popping does not disturb the iteration; each non-null entry pops
        // one element off the top, so with no null entries a stack of n ends empty. finish is
        // asynchronous, so the later onDestroy calls find these activities already gone.
        for (activity in ArrayList(mStack)) {
            if (activity != null) {
                activity.finish()
                mStack.pop()
            }
        }
    }

    fun setBackIVVisibility(visible: Int) {
        val iv = findViewById<ImageView>(R.id.backIV)
        if(iv != null){
            iv.visibility = visible
        }
    }

    fun setFunctionsIVVisibility(visible: Int) {
        val iv = findViewById<ImageView>(R.id.functionsIV)
        if(iv != null){
            iv.visibility = visible
        }
    }

    fun setFunctionsTwoIVVisibility(visible: Int) {
        val iv = findViewById<ImageView>(R.id.functionsTwoIV)
        if(iv != null){
            iv.visibility = visible
        }
    }
    fun setFunctionsTwoIV(resId: Int) {
        val iv = findViewById<ImageView>(R.id.functionsTwoIV)
        iv.setImageResource(resId)
        val iv2 = findViewById<ImageView>(R.id.functionsTwoIV)
        if(iv2 != null){
            iv2.visibility = View.VISIBLE
        }
    }

    /**
     * 退出除最后一个以外的所有activity
     */
    fun <T> finishAllActivityExpectOne() {
        // walk downwards so removals do not shift the indices still to visit
        for (i in mStack.size - 2 downTo 0) {
            // For [A, B, C] with C pushed last, i runs 1 then 0: B and then A are finished and
            // removed, leaving [C]; a stack of one or zero entries skips the loop.
            if (mStack[i] != null) {
                mStack[i].finish()
                mStack.remove(mStack[i])
            }
        }
    }

    /**
     * 显示加载提示
     */
    fun showLoadingBar(loadingBar: ContentLoadingProgressBar) {
        // Alpha is reset before the fade, so a bar left part-faded by hideLoadingBar shows fully
        // at once.
        loadingBar.alpha = 1f
        loadingBar.visibility = View.VISIBLE

        // Animate the content view to 100% opacity, and clear any animation
        // listener set on the view.
        loadingBar.animate()
                .alpha(1f)
                .setDuration(shortAnimationDuration.toLong())
                .setListener(null)
    }

    // loadingProgressBar view will be hidden after the animation
    fun hideLoadingBar(loadingBar: ContentLoadingProgressBar) {
        loadingBar.alpha = 1f
        loadingBar.visibility = View.VISIBLE
        // Starts from full opacity and visibility each time, so the fade always runs its whole 300
        // ms even if the bar was already hidden.
        loadingBar.animate()
                .alpha(0f)
                .setDuration(shortAnimationDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // ContentLoadingProgressBar.hide() may postpone hiding until the bar has
                        // been shown for its minimum time.
                        loadingBar.hide()
                    }
                })
    }

    fun loading() {
        // Shown through the shared DialogUtils instance with this activity as context; onDestroy
        // calls DialogUtils.dismissDialog as the activity goes.
        DialogUtils.getInstance().loadingDialog(this)
    }

    fun loading(message: String) {
        DialogUtils.getInstance().loadingDialog(this, message)
    }

    companion object {
        /**
         * One stack shared by all activities. Only setPresenter pushes onto it, so it holds the
         * live activities that set a presenter.
         */
        var mStack: Stack<AppCompatActivity> = Stack()

        var TAG = BaseActivity::class.java.simpleName

        fun <A : BaseActivity<*>> checkActivity(activity: A): Boolean {
            return true
        }
    }
}
