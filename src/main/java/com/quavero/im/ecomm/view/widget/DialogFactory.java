/*
 * Builds a centered dialog from a fixed layout that holds a title, a message and two buttons.
 * Callers chain Builder setters to store texts and click listeners, then call create(). create()
 * inflates the layout, copies the stored texts into it, wires the buttons and sizes the window.
 * Texts are copied only when create() runs. The button handlers read the listener fields at click
 * time, so setting a button again after create() changes what an existing dialog's button calls.
 */
package com.quavero.im.ecomm.view.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.obvofen.elecbike.reg.base.BaseActivity;

public class DialogFactory extends Dialog {

    protected DialogFactory(Context context) {
        super(context);
    }

    // The passed theme is ignored; the dialog always uses R.style.selectorDialog.
    protected DialogFactory(Context context, int themeResId) {
        super(context , R.style.selectorDialog);
    }


    /**
     * Holds the activity used for inflating and for resolving string resources, plus the pending
     * title, message, button labels and listeners.
     */
    public static class Builder {
        private View mView;
        private TextView mTitle;
        private CharSequence title;

        private CharSequence sPositive;

        private TextView mMsg;
        private CharSequence msg;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        private BaseActivity mActivity;
        private Button btnNegative;
        private Button btnPositive;
        private CharSequence sNegative;
        private ImageView diaIcon;
        private int iconRes;


        /**
         * The activity must be non-null, because create() inflates through it and the int-taking
         * setters resolve their resources with its getText.
         */
        public Builder(BaseActivity activity) {
            this.mActivity = activity;
        }

        /**
         * Each call builds a new dialog from the current field values. Title and message are set
         * even when null, which leaves that TextView empty.
         */
        @SuppressLint("NewApi")
        public DialogFactory create() {

           @SuppressLint("InflateParams") final DialogFactory factory = new DialogFactory(mActivity,R.style.selectorDialog);
            mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_layout, null);
            mTitle = mView.findViewById(R.id.title);
            mTitle.setText(title);

            mMsg = mView.findViewById(R.id.msg);
            mMsg.setText(msg);

            // A label never set keeps the layout's own text.
            btnPositive = mView.findViewById(R.id.btnPositive);
            btnNegative = mView.findViewById(R.id.btnNegative);
            if (sPositive != null) {
                btnPositive.setText(sPositive);
            }
            if (sNegative != null) {
                btnNegative.setText(sNegative);
            }

            // The positive button only reports the click with BUTTON_POSITIVE and does not
            // dismiss, so its listener must close the dialog itself if needed. A null listener
            // makes the click do nothing.
            btnPositive.setOnClickListener(view -> {
                if (factory != null && positiveListener != null) {
                    positiveListener.onClick(factory,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });
            // The listener runs first, then the dialog is dismissed whether or not a listener was
            // set.
            btnNegative.setOnClickListener(view -> {
                if (factory != null && negativeListener != null) {
                    negativeListener.onClick(factory,
                            DialogInterface.BUTTON_NEGATIVE);
                }
                factory.dismiss();
            });
            factory.setContentView(mView);
            int width = SystemUtils.getPhoneWidth(mActivity);
            // Integer division drops the remainder: a width of 1083 gives dw 216 and a dialog
            // width of 864 rather than 866.4.
            int dw = width / 5;


            WindowManager.LayoutParams lp = factory.getWindow().getAttributes();

            // Dialog takes four fifths of the screen width
            lp.width = dw * 4;

            lp.alpha = 1.0f;
            // A zero dim amount leaves the content behind the dialog undimmed. The transparent
            // window background set below lets the layout's own background show instead of the
            // theme's frame.
            lp.dimAmount = 0f;
            factory.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            factory.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            factory.getWindow().setAttributes(lp);
            factory.getWindow().setGravity(Gravity.CENTER);
            // Taps outside the dialog do not close it, but the back key can still cancel it
            // because cancelable stays at Dialog's default.
            factory.setCanceledOnTouchOutside(false);

            return factory;
        }

        public Builder setContentView(View v) {
            this.mView = v;
            return this;
        }

        /**
         * The int overloads resolve the resource immediately through the activity, so an unknown
         * id throws here rather than in create().
         */
        public Builder setMessage(int messageId) {
            this.msg = mActivity.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.msg = message;
            return this;
        }

        public Builder setNegativeButton(int ssNegative,
                                         OnClickListener listener) {
            this.sNegative = mActivity.getText(ssNegative);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence ssNegative,
                                         OnClickListener listener) {
            this.sNegative = ssNegative;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int ssPositive,
                                         OnClickListener listener) {
            this.sPositive = mActivity.getText(ssPositive);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence ssPositive,
                                         OnClickListener listener) {
            this.sPositive = ssPositive;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = mActivity.getText(title);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setView(View view) {
            this.mView = view;
            return this;
        }
    }
}
