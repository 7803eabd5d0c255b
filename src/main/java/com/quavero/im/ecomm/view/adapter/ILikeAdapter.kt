package com.quavero.im.ecomm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.UserInfoModel
import com.quavero.im.ecomm.utils.DP2PX
import com.quavero.im.ecomm.utils.DateUtils
import com.quavero.im.ecomm.view.widget.GridSpaceItemDecoration

import kotlin.Pair

/**
 * One row per creation day. Each row holds a nested two-column grid of that day's items.
 */
class ILikeAdapter(var mContext: Context, var mList: List<UserInfoModel>) : RecyclerView.Adapter<ILikeAdapter.ViewHolder>() {

    var mDataMap: List<Pair<String, List<UserInfoModel>>> = emptyList()
    val SPAN_COUNT = 2
    /**
     * 10 dp converted to pixels once, when the adapter is built.
     */
    val DIVIDER = DP2PX.dip2px(10f)

    /**
     * The grouping is computed once here, so later changes to mList do not show until a new
     * adapter is built.
     */
    init {
        mDataMap = getAdapterMap()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_ilike, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.timeStamp.text = mDataMap[position].first
        // Each bind creates a new layout manager and child adapter.
        holder.pictures.layoutManager = GridLayoutManager(mContext, SPAN_COUNT)
        holder.pictures.adapter = ILikeChildAdapter(mContext, mDataMap[position].second)
        // Recycled holders already carry the decoration
        if (holder.pictures.itemDecorationCount == 0) {
            holder.pictures.addItemDecoration(GridSpaceItemDecoration(SPAN_COUNT, DIVIDER, false))
        }
    }

    /**
     * Groups the items by their creation day.
     */
    private fun getAdapterMap(): List<Pair<String, List<UserInfoModel>>> {
        // A HashMap keeps no order, so day rows are not sorted by date. For example, three items
        // from two days give two rows in arbitrary order.
        var dataList = HashMap<String, MutableList<UserInfoModel>>()
        mList.forEach {
            val dateStr = DateUtils.getFormatDateString(it.createtime, "yyyy-MM-dd")
            // Writes the formatted day back onto each model, so the caller's items are modified.
            it.dateStr = dateStr
            if (dataList.containsKey(dateStr)) {
                dataList.get(dateStr)?.add(it)
            } else {
                val list: MutableList<UserInfoModel> = mutableListOf()
                list.add(it)
                dataList.put(dateStr, list)
            }
        }
        return dataList.toList()
    }

    override fun getItemCount(): Int {
        return mDataMap.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeStamp: TextView = itemView.findViewById(R.id.timeStampITV)
        val pictures: RecyclerView = itemView.findViewById(R.id.picturesIRV)
    }

}
