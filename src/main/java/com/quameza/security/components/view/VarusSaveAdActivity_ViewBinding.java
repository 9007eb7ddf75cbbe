/*
 * Connects VarusSaveAdActivity's seven view fields to views of the inflated layout when
 * ButterKnife.bind runs in onCreate, and clears them in unbind. Each lookup throws if the id is
 * absent or the view has another type, so once binding succeeds every one of these fields holds a
 * view.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class VarusSaveAdActivity_ViewBinding implements Unbinder {
  public VarusSaveAdActivity target;

  @UiThread
  public VarusSaveAdActivity_ViewBinding(VarusSaveAdActivity target, View source) {
    this.target = target;

    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.anim_head_layout, "field 'mHeadRoot'", LinearLayout.class);
    // Field and id names differ here: mAnimRoot takes the view with id activity_varus_save_ad, and
    // mHeadText below takes the one with id boost_text.
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.activity_varus_save_ad, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.bottom_ad_root, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.boost_text, "field 'mHeadText'", TextView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.anim_text, "field 'mAnimText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tl_custom, "field 'mToolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VarusSaveAdActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every bound field of the activity is null.
    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mAnimText = null;
    target.mToolbar = null;
  }
}
