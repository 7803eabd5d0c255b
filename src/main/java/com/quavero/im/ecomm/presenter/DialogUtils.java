/*
 * Shows a spinner loading dialog and a one-button alert. The loading dialog is kept in one static
 * field. The first loadingDialog call builds and shows it, and later calls show that same instance
 * again. dismissDialog closes it and clears the field, so the next call builds a new one.
 * getInstance hands out one shared instance, built lazily from the application context.
 */
package com.quavero.im.ecomm.presenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.quavero.im.ecomm.base.BaseApplication;
import com.obvofen.elecbike.reg.base.BaseActivity;

public class DialogUtils {
    public static final String DEFAULT_MESSAGE = "加载中...";
    public static final String TAG = "DialogUtils";
    private BaseActivity mActivity;
    private Context mContext;
    static long touchTime;
    /**
     * Callback for a yes/no style result; handleResult forwards its boolean to the held callback.
     */
    public interface DialogCallBack {
        /**
         * 处理事件
         * @param which
         */
        void resulthandler(boolean which);
    }
    private static DialogUtils mDialogTools;
    private DialogCallBack dialogCallBack;
    public DialogUtils(BaseActivity activity) {
        this.mActivity = activity;
    }
    public DialogUtils(Context context) {
        this.mContext = context;
    }
    public static DialogUtils getInstance() {
        if (null == mDialogTools) {
            mDialogTools = new DialogUtils(BaseApplication.Companion.getContext());
        }
        return mDialogTools;

    }

    private static ProgressDialog mProgressDialog;//懒加载

    /**
     * Does nothing when no loading dialog exists. Clearing the field is what lets the next
     * loadingDialog call create a new dialog instead of re-showing the dismissed one.
     */
    public static synchronized void dismissDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;//移除干净
        }
    }

    public synchronized ProgressDialog loadingDialog(BaseActivity activity) {
        return loadingDialog(activity, DEFAULT_MESSAGE);
    }

    public synchronized ProgressDialog loadingDialog(AppCompatActivity activity) {
        return loadingDialog(activity, DEFAULT_MESSAGE);
    }
    public static ProgressDialog getLoadingDialog() {
        return mProgressDialog;
    }
    /**
     * The activity and message are only used when no dialog exists yet; otherwise the existing
     * dialog is shown again with its old text. This variant can be closed with the back key but
     * not by touching outside it.
     */
    public synchronized ProgressDialog loadingDialog(BaseActivity activity, String message) {

        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * Same reuse rule as the BaseActivity variant, but neither the back key nor an outside touch
     * closes it, so dismissDialog is the only way to close it.
     */
    public synchronized ProgressDialog loadingDialog(AppCompatActivity activity, String message) {

        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    public void handleResult(boolean which) {
        if (null != dialogCallBack) {
            dialogCallBack.resulthandler(which);
        }
    }

    /**
     * @param title
     * @param content
     */
    public void showSimpleDialog(BaseActivity baseActivity, String title, String content, final DialogCallBack callBack) {
        AlertDialog.Builder _builder = new AlertDialog.Builder(baseActivity);
        _builder.setTitle(title);
        _builder.setMessage(content);
        _builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        AlertDialog _dialog = _builder.create();
        // With outside touches ignored, the dialog closes through its confirm button, which only
        // dismisses it.
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.show();

    }


    /**
     * @param title
     * @param msg
     */
    public void showSureOrCancelDialog(String title, String msg, final DialogCallBack callBack) {

    }
}
