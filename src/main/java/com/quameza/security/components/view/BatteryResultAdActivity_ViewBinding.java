/*
 * Fills ten view fields of a BatteryResultAdActivity from its layout and sets no click listeners.
 * unbind nulls all of them and throws on a second call. The activity calls ButterKnife.bind in
 * onCreate before initToolbar and initData, so these fields are set by the time those methods use
 * them.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class BatteryResultAdActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to detect a repeat call.
   */
  public BatteryResultAdActivity target;

  @UiThread
  public BatteryResultAdActivity_ViewBinding(BatteryResultAdActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, so a layout
    // mismatch fails when binding instead of at first use.
    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_head_rl, "field 'mHeadRoot'", LinearLayout.class);
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_anim_rl, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_ad_rl, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_anim_av, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_head_tv, "field 'mHeadText'", TextView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_head_iv, "field 'mHeadImage'", ImageView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_anim_tv, "field 'mAnimText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_anim_tip_tv, "field 'mTitleText'", TextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.id_cpu_cooler_result_content_rl, "field 'mContentRoot'", RelativeLayout.class);
    // The toolbar is bound here, so initToolbar in the activity uses it without a lookup of its
    // own.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryResultAdActivity target = this.target;
    // Stops a second unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so none of its methods that touch
    // views may run afterwards.
    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mHeadImage = null;
    target.mAnimText = null;
    target.mTitleText = null;
    target.mContentRoot = null;
    target.mToolbar = null;
  }
}
