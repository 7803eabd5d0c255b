// Stand-in for XPopup: builder that wraps custom popups and bottom lists.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public BottomListPopupView asBottomList(String title, String[] items, OnSelectListener listener) {
            return new BottomListPopupView(context, title, items, listener, autoDismiss);
        }

        /**
         * Unlike XPopup, this returns the popup as it is and passes none of the builder's settings
         * to it.
         */
        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }
    }
}
