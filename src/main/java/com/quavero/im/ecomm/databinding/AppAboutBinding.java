/*
 * Declares the binding for the app_about layout: three public view fields, a bindable SystemUtils
 * variable, and static factories. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.app_about, and each bind overload ends in ViewDataBinding.bind with the same
 * layout id. The concrete subclass, AppAboutBindingImpl, is the object DataBinderMapperImpl builds
 * for this layout; it supplies setUtils and the binding work.
 */
package com.quavero.im.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.utils.SystemUtils;

public abstract class AppAboutBinding extends ViewDataBinding {
  /**
   * The subclass constructor passes in each view, and no view is reassigned afterwards.
   */
  @NonNull
  public final TextView appNameTV;

  @NonNull
  public final TextView copyRightTV;

  @NonNull
  public final ImageView logoIV;

  /**
   * Backing field for the utils variable; the subclass's setUtils writes it and getUtils reads it.
   */
  @Bindable
  protected SystemUtils mUtils;

  /**
   * _localFieldCount is the number of observable fields the binding watches; AppAboutBindingImpl
   * passes 0.
   */
  protected AppAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameTV, TextView copyRightTV, ImageView logoIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTV = appNameTV;
    this.copyRightTV = copyRightTV;
    this.logoIV = logoIV;
  }

  public abstract void setUtils(@Nullable SystemUtils Utils);

  @Nullable
  public SystemUtils getUtils() {
    return mUtils;
  }

  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use the other inflate method that receives DataBindingComponent instead.
   */
  @Deprecated
  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<AppAboutBinding>inflateInternal(inflater, R.layout.app_about, root, attachToRoot, component);
  }

  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use the other inflate method that receives DataBindingComponent instead.
   */
  @Deprecated
  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<AppAboutBinding>inflateInternal(inflater, R.layout.app_about, null, false, component);
  }

  public static AppAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use the other bind method that receives DataBindingComponent instead.
   */
  @Deprecated
  public static AppAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so this depends on the mapper building an AppAboutBinding for
    // R.layout.app_about, as DataBinderMapperImpl does when the view's tag matches.
    return (AppAboutBinding)bind(component, view, R.layout.app_about);
  }
}
