package com.quameza.security.components.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.security.R;

import unnamed.MeFragmentFirstClickListener;
import unnamed.MeFragmentSecondClickListener;
import unnamed.MeFragmentThirdClickListener;
import unnamed.MeFragmentFourthClickListener;
import unnamed.ViewFinder;

/**
 * Binds MeFragment's text views, ad container and four clickable rows to the inflated layout;
 * unbind releases them again.
 */
public class MeFragment_ViewBinding implements Unbinder {
  public MeFragment target;

  public View view2131296709;

  public View view2131296708;

  public View view2131296710;

  public View view2131296706;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field being bound, so a lookup that fails can say which field it
    // was for.
    target.mTitleContent = ViewFinder.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mVarusContent = ViewFinder.findRequiredViewAsType(source, R.id.varus_content, "field 'mVarusContent'", TextView.class);
    target.mAdView = ViewFinder.findRequiredViewAsType(source, 2131296707, "field 'mAdView'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_share_app, "method 'onClick'");
    // Each clickable row is kept in a field so that unbind can detach its listener later.
    view2131296709 = view;
    // The listener is given both this binding and the fragment.
    view.setOnClickListener(new MeFragmentFirstClickListener(this, target));
    view = ViewFinder.findRequiredView(source, R.id.layout_settings, "method 'onClick'");
    view2131296708 = view;
    view.setOnClickListener(new MeFragmentSecondClickListener(this, target));
    view = ViewFinder.findRequiredView(source, R.id.layout_shortcut, "method 'onClick'");
    view2131296710 = view;
    view.setOnClickListener(new MeFragmentThirdClickListener(this, target));
    view = ViewFinder.findRequiredView(source, R.id.layout_about_us, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new MeFragmentFourthClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Bindings can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call takes the throwing branch
    // above.
    this.target = null;

    target.mTitleContent = null;
    target.mVarusContent = null;
    target.mAdView = null;

    // Removing the listeners stops the views from reaching the listeners that were built with this
    // binding and the fragment.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
