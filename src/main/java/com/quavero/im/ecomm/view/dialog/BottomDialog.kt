/*
 * Shows a list of text rows as a cancelable, title-less dialog pinned to the bottom of the screen.
 * addItem inflates one TextView per BottomDialogItemModel and keeps it in mItemList;
 * onCreateDialog then builds the dialog around getDialogView, which moves those views into a
 * freshly inflated container. onResume stretches the window to full width and anchors it at the
 * bottom, and a tap on a row closes the dialog before reporting that row's index.
 */
package com.quavero.im.ecomm.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.BottomDialogItemModel
import com.quavero.im.ecomm.utils.DP2PX

/**
 * 描述: 底部dialog
 */
class BottomDialog : DialogFragment() {
    /**
     * The same views are reused each time the dialog is created, so every row keeps its text,
     * style and listener.
     */
    var mItemList: MutableList<TextView> = mutableListOf()

    /**
     * Returns this so calls can be chained. Items must be added before the dialog is created,
     * because getDialogView copies mItemList only in onCreateDialog, each time the dialog shows.
     */
    fun addItem(context: Context, itemModel: BottomDialogItemModel): BottomDialog {
        val textView: TextView = LayoutInflater.from(context).inflate(R.layout.itemview_dialog_bottom, null) as TextView
        textView.text = itemModel.title
        textView.setTextColor(context.getResources().getColor(itemModel.titleColor))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemModel.fontSize.toFloat())
        textView.width = ViewGroup.LayoutParams.MATCH_PARENT
        textView.height = DP2PX.dip2px(46f)

        textView.setOnClickListener {
            dismiss()
            // dismiss runs first, so the listener is called after the dialog starts closing; a
            // null listener throws here.
            itemModel.listener!!.onClick(itemModel.index)
        }

        mItemList.add(textView)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Acts on the host activity's window, keeping the soft keyboard hidden there.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        // onResume follows onCreateDialog, so the dialog exists by this point.
        val window = dialog!!.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_NoTitle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(getDialogView())
        return dialog
    }

    fun getDialogView(): View {
        val view: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list, null) as ViewGroup
        // Clears any children the layout itself declares, leaving only the item rows.
        view.removeAllViews()
        for (i in 0 until mItemList.size) {
            // Shown again, the items still sit in the earlier dialog's view until taken out of it.
            (mItemList[i].parent as? ViewGroup)?.removeView(mItemList[i])
            view.addView(mItemList[i])
        }
        return view
    }
}
