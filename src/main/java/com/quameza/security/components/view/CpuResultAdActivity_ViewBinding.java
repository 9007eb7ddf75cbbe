/*
 * ButterKnife view binding for CpuResultAdActivity. The constructor, reached through
 * ButterKnife.bind in the activity's onCreate, looks up each view by id in the inflated layout and
 * writes it into the activity's public fields. findRequiredViewAsType throws, naming the field,
 * when a view is missing or has the wrong type, so the layout must contain all eleven ids. unbind
 * nulls the same fields and may run only once.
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
import com.quameza.security.components.widget.CenterTextView;

public class CpuResultAdActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; afterwards it is null, which is how a second unbind is detected.
   */
  public CpuResultAdActivity target;

  @UiThread
  public CpuResultAdActivity_ViewBinding(CpuResultAdActivity target, View source) {
    this.target = target;

    // Each quoted string is only the description used in the exception message if that lookup
    // fails.
    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.low_head_root, "field 'mHeadRoot'", LinearLayout.class);
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.ll_anim_content, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.mobvista_ad_root, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.lav_clean_anim, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'mHeadText'", TextView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", ImageView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.anim_text, "field 'mAnimText'", TextView.class);
    target.mAnimContentSymbol = Utils.findRequiredViewAsType(source, R.id.anim_content_symbol, "field 'mAnimContentSymbol'", TextView.class);
    // anim_content must be a CenterTextView in the layout, or the type check here throws.
    target.mAnimContent = Utils.findRequiredViewAsType(source, R.id.anim_content, "field 'mAnimContent'", CenterTextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_anim_content, "field 'mContentRoot'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuResultAdActivity target = this.target;
    // A second call finds target null and throws, so unbind cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity.
    this.target = null;

    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mHeadImage = null;
    target.mAnimText = null;
    target.mAnimContentSymbol = null;
    target.mAnimContent = null;
    target.mContentRoot = null;
    target.mToolbar = null;
  }
}
