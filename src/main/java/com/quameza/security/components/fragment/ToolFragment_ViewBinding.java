/*
 * Binds a ToolFragment's toolbar, ad container and list views and wires four tool rows so that
 * each click reaches the fragment's onClick(View). The row views are kept in fields so unbind can
 * detach their listeners and clear every reference; unbind throws if called twice.
 */
package com.quameza.security.components.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.security.R;

public class ToolFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on it.
   */
  public ToolFragment target;

  /**
   * Held only so unbind can remove this row's listener; the next three fields do the same for the
   * other rows.
   */
  public View view2131296930;

  public View view2131296929;

  public View view2131296927;

  public View view2131296925;

  @UiThread
  public ToolFragment_ViewBinding(final ToolFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is of another type, so a bad
    // layout fails at bind time.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.id_tool_fragment_toolbar, "field 'toolbarView'", RelativeLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.id_tool_ad_container, "field 'mAdView'", ViewGroup.class);
    // Set during onCreateView, which runs before onActivityCreated, so setupToolList finds the
    // list ready.
    target.mRvTools = Utils.findRequiredViewAsType(source, R.id.id_rv_tools, "field 'mRvTools'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tool_from_quick_start_rl, "method 'onClick'");
    view2131296930 = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tool_from_notification_rl, "method 'onClick'");
    view2131296929 = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tool_from_power_rl, "method 'onClick'");
    view2131296927 = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tool_from_cpu_rl, "method 'onClick'");
    view2131296925 = view;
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
    ToolFragment target = this.target;
    // Without this check, a second unbind would reach the view fields below after they were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.mAdView = null;
    target.mRvTools = null;

    // Removing each listener drops the anonymous class's reference to the fragment.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
