/*
 * Binds a MeFragment's views from its inflated layout and sends clicks on four rows to the
 * fragment's single onClick(View), which tells the rows apart by view id. The constructor fills
 * three view fields on the fragment and keeps each clickable row in a field of its own. unbind
 * later nulls those fields and detaches the listeners, so it must follow the constructor, and a
 * second call throws.
 */
package com.quameza.security.components.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.security.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  public MeFragment target;

  /**
   * Kept only so unbind can remove this row's listener; the next three view fields do the same for
   * the other rows.
   */
  public View view2131296709;

  public View view2131296708;

  public View view2131296710;

  public View view2131296706;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is of another type,
    // so a layout change fails at bind time instead of at first use.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mVarusContent = Utils.findRequiredViewAsType(source, R.id.varus_content, "field 'mVarusContent'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.view_bg_open_ad, "field 'mAdView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_share_app, "method 'onClick'");
    view2131296709 = view;
    // The listener hands the click to the fragment.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_settings, "method 'onClick'");
    view2131296708 = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shortcut, "method 'onClick'");
    view2131296710 = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind, since by then the view fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mVarusContent = null;
    target.mAdView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so a view that
    // is still alive no longer holds on to it.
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
