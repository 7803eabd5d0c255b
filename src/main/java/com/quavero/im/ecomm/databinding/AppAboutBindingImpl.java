/*
 * Concrete binding for app_about. Its constructor has mapBindings collect the root view and the
 * three id-bearing views into an array, passes them up to AppAboutBinding, and schedules a first
 * bind. The mDirtyFlags long records pending work under this object's lock: invalidateAll sets it
 * and executeBindings clears it. The layout binds no expressions, so executeBindings writes
 * nothing to the views, and setting utils only stores the object.
 */
package com.quavero.im.ecomm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavero.im.ecomm.BR;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.utils.SystemUtils;

public class AppAboutBindingImpl extends AppAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 of the bindings array is the root, and the three view ids map to slots 1 to 3,
        // which the private constructor casts back to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoIV, 1);
        sViewsWithIds.put(R.id.appNameTV, 2);
        sViewsWithIds.put(R.id.copyRightTV, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the root plus the three id views; sIncludes is null because
        // the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout/app_about_0 tag was only needed for DataBinderMapperImpl's check, so it is
        // cleared from the root here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding uses, and any non-zero value counts as
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.utils (1) is accepted; any other id returns false and leaves the state as it
        // was.
        if (BR.utils == variableId) {
            setUtils((SystemUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUtils(@Nullable SystemUtils Utils) {
        // Neither marks the binding dirty nor requests a rebind, since executeBindings writes
        // nothing based on utils.
        this.mUtils = Utils;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is no change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, which makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
