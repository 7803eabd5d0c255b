/*
 * Hosts two child pages, HomeMainFragment and TuijianFragment, in a CustomViewPager, with one tab
 * label and one indicator image for each. Clicking a label shows its indicator and hides the
 * other, scales the chosen label up to 1.5 and the other back to 1.0, and moves the pager to that
 * page. transferFilterLocalModel passes filter data straight to both pages, and the function icon
 * opens the filter dialog through the host activity. The companion object keeps one lazily created
 * instance that get() returns.
 */
package com.quavero.im.ecomm.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseFragment
import com.quavero.im.ecomm.logic.FilterListener
import com.quavero.im.ecomm.model.FilterLocalModel
import com.quavero.im.ecomm.view.widget.CustomViewPager

class HomeFragment : BaseFragment(){

    lateinit var mContainerView: FrameLayout
    lateinit var w1:ImageView
    lateinit var w2:ImageView

    var mTabSelected = 1

    /**
     * Both pages are built with this fragment, so transferFilterLocalModel can reach them even
     * before initPage has run.
     */
    var mDetectionFragment = HomeMainFragment()
    var mRecommFragment = TuijianFragment()
    /**
     * List order sets the pager positions: index 0 is the detection page and index 1 the
     * recommendation page, which is what the two click handlers pass to setCurrentItem.
     */
    var mFragmentList = ArrayList<BaseFragment>()


    lateinit var mTransaction: FragmentTransaction
    lateinit var mCurrentView: BaseFragment

    var mFilterListener: FilterListener? = null


    companion object {
        val TAG = HomeFragment::class.java.simpleName

        private var instance : HomeFragment?=null


        /**
         * After the first call every call returns the same instance, and because the null branch
         * assigns before returning, the !! in get() cannot fail.
         */
        private fun getInstance() : HomeFragment? {
            if(instance==null){
                instance = HomeFragment()
            }
            return instance
        }

        fun get() : HomeFragment {
            return getInstance()!!
        }
    }

    override fun getLayout(): Int {
        return R.layout.f_home
    }

    /**
     * The same model object goes to both pages, whichever page is currently shown.
     */
    fun transferFilterLocalModel(filterLocalModel: FilterLocalModel){
        mDetectionFragment.getFilterLocalModel(filterLocalModel)
        mRecommFragment.getFilterLocalModel(filterLocalModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initEvent() {
    }

    override fun initPage() {
        // Clearing first means a repeated initPage still leaves exactly two pages rather than
        // four.
        mFragmentList.clear()

        // The indicator images are looked up in the host activity's views, not this fragment's,
        // and getContainer casts to MainPageActivity, so any other host throws ClassCastException.
        w1 = getContainer().findViewById<ImageView>(R.id.w1)
        w2 = getContainer().findViewById<ImageView>(R.id.w2)

        mFragmentList.add(mDetectionFragment)
        mFragmentList.add(mRecommFragment)

        shortAnimationDuration =
            mView?.resources!!.getInteger(android.R.integer.config_shortAnimTime)

        requireView().findViewById<View>(R.id.functionsIV).setOnClickListener { showFilterDialog() }

        // Starts in the page-0 state: the detection label grows from 1.0 to 1.5, and the
        // recommendation label keeps its layout scale.
        startDetectionTVAnim(zoomOut, zoomOut, zoomIn, zoomIn)
        requireView().findViewById<View>(R.id.detectionTV).setOnClickListener { v -> onDetectionClicked() }
        requireView().findViewById<View>(R.id.recommTV).setOnClickListener { v -> onRecommClicked() }

        val mViewPager = requireView().findViewById<CustomViewPager>(
            R.id.homeVP
        )
        // The adapter uses childFragmentManager so the pages are nested inside this fragment.
        mViewPager.setAdapter(ScreenSlidePagerAdapter(childFragmentManager))

    }

    /**
     * For example, the detection label animates from 1.0 to 1.5 while the recommendation label
     * shrinks from 1.5 to 1.0.
     */
    fun onDetectionClicked(){

        w1.visibility = View.VISIBLE
        w2.visibility = View.INVISIBLE

        startDetectionTVAnim(zoomOut, zoomOut, zoomIn, zoomIn)
        startRecommTVAnim(zoomIn, zoomIn, zoomOut, zoomOut)
        val container = requireView().findViewById<CustomViewPager>(
            R.id.homeVP
        )
        container.setCurrentItem(0)
    }

    /**
     * These initializers run at construction, so both values are set before initPage reads them.
     */
    var zoomIn =  1.5f
    var zoomOut = 1.0f
    fun onRecommClicked(){

        w2.visibility = View.VISIBLE
        w1.visibility = View.INVISIBLE

        startRecommTVAnim(zoomOut,zoomOut,zoomIn,zoomIn)
        startDetectionTVAnim(zoomIn,zoomIn,zoomOut,zoomOut)
        val container = requireView().findViewById<CustomViewPager>(
            R.id.homeVP
        )
        container.setCurrentItem(1)
    }


    /**
     * The scale is set to the start values at once and animate() runs from there, so each click
     * restarts from a known size; the animator needs no explicit start call.
     */
    fun startDetectionTVAnim(startX: Float, startY:Float, endX: Float, endY: Float){
        val detectTV = requireView().findViewById<View>(R.id.detectionTV)
        detectTV.scaleX = startX
        detectTV.scaleY = startY
        detectTV.visibility = View.VISIBLE
        detectTV.animate()
            .scaleX(endX)
            .scaleY(endY)
            .setDuration(shortAnimationDuration.toLong())
    }

    fun startRecommTVAnim(startX: Float, startY:Float, endX: Float, endY: Float){
        val recommTV = requireView().findViewById<View>(R.id.recommTV)
        recommTV.scaleX = startX
        recommTV.scaleY = startY
        recommTV.visibility = View.VISIBLE
        recommTV.animate()
            .scaleX(endX)
            .scaleY(endY)
            .setDuration(shortAnimationDuration.toLong())
    }


    private fun initHomeContainer(){
        val transaction = childFragmentManager.beginTransaction()
    }

    private fun getContainer(): AppCompatActivity {
        return activity as MainPageActivity
    }

    /**
     * The listener is taken from the host activity on first use and cached for later clicks.
     */
    private fun showFilterDialog(){
        if (mFilterListener == null){
            mFilterListener = activity as MainPageActivity
        }
        mFilterListener!!.showDialog()
    }

    /**
     * 首页张贴视图 adapter
     */
    private inner class ScreenSlidePagerAdapter internal constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Follows mFragmentList, so this is 2 after initPage and 0 before it.
         */
        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): BaseFragment {
            return mFragmentList.get(position)
        }
    }

}
