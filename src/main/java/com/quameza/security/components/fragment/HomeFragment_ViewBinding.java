/*
 * ButterKnife view binding for HomeFragment. The constructor finds each view in the inflated
 * layout by id, stores it in the fragment's fields and attaches click listeners to the clickable
 * ones; unbind reverses all of it. HomeFragment gets this binding from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView, so the fragment's view fields are set only
 * between those two calls. The binding keeps its own references to the seven clickable views, so
 * it can detach their listeners after the fragment's fields are cleared.
 */
package com.quameza.security.components.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomCardIconView;
import com.quameza.security.components.widget.CustomDeviceView;
import com.quameza.security.components.widget.CustomHomeIconView;
import com.quameza.security.components.widget.MyScrollView;

import unnamed.BatteryClickListener;
import unnamed.BoosterClickListener;
import unnamed.CpuCardClickListener;
import unnamed.CpuScanClickListener;
import unnamed.HomeTitleClickListener;
import unnamed.JunkClickListener;
import unnamed.RamScanClickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there turns a second unbind into an IllegalStateException.
   */
  public HomeFragment target;

  public View titleBtnView;

  public View junkLayoutView;

  public View batteryLayoutView;

  public View cpuLayoutView;

  public View boosterLayoutView;

  public View cpuScanView;

  public View ramScanView;

  /**
   * Must run on the UI thread, as the annotation states, since it touches views.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing from the layout or the view has the
    // wrong type. The quoted description names the field or method in that error.
    target.mHomeTitleIconView = Utils.findRequiredViewAsType(source, R.id.home_title_icon, "field 'mHomeTitleIconView'", CustomHomeIconView.class);
    view = Utils.findRequiredView(source, R.id.home_title_btn, "field 'mHomeTitleBtnView' and method 'onClick'");
    target.mHomeTitleBtnView = view;
    // The view goes to the fragment field and to titleBtnView, so unbind can detach the listener
    // after the fragment's field is cleared.
    titleBtnView = view;
    view.setOnClickListener(new HomeTitleClickListener(this, target));
    target.mHomeTitleContactView = Utils.findRequiredViewAsType(source, R.id.home_title_btn_contact, "field 'mHomeTitleContactView'", TextView.class);
    // The lookup is assigned to view inside the call, so the next two lines keep and wire the same
    // View; castView checks that it is a RelativeLayout.
    target.mMainJunkLayout = Utils.castView((view = Utils.findRequiredView(source, R.id.main_junk_layout, "field 'mMainJunkLayout' and method 'onClick'")), R.id.main_junk_layout, "field 'mMainJunkLayout'", RelativeLayout.class);
    junkLayoutView = view;
    view.setOnClickListener(new JunkClickListener(this, target));
    target.mMainJunkView = Utils.findRequiredViewAsType(source, R.id.main_junk_icon, "field 'mMainJunkView'", CustomCardIconView.class);
    target.mMainBatteryLayout = Utils.castView((view = Utils.findRequiredView(source, R.id.main_battery_layout, "field 'mMainBatteryLayout' and method 'onClick'")), R.id.main_battery_layout, "field 'mMainBatteryLayout'", RelativeLayout.class);
    batteryLayoutView = view;
    view.setOnClickListener(new BatteryClickListener(this, target));
    target.mMainBatteryView = Utils.findRequiredViewAsType(source, R.id.main_battery_icon, "field 'mMainBatteryView'", CustomCardIconView.class);
    target.mMainCpuLayout = Utils.castView((view = Utils.findRequiredView(source, R.id.main_cpu_layout, "field 'mMainCpuLayout' and method 'onClick'")), R.id.main_cpu_layout, "field 'mMainCpuLayout'", RelativeLayout.class);
    cpuLayoutView = view;
    view.setOnClickListener(new CpuCardClickListener(this, target));
    target.mMainCpuView = Utils.findRequiredViewAsType(source, R.id.main_cpu_icon, "field 'mMainCpuView'", CustomCardIconView.class);
    target.mMainBoosterLayout = Utils.castView((view = Utils.findRequiredView(source, R.id.main_booster_layout, "field 'mMainBoosterLayout' and method 'onClick'")), R.id.main_booster_layout, "field 'mMainBoosterLayout'", RelativeLayout.class);
    boosterLayoutView = view;
    view.setOnClickListener(new BoosterClickListener(this, target));
    target.mMainBoosterView = Utils.findRequiredViewAsType(source, R.id.main_booster_icon, "field 'mMainBoosterView'", CustomCardIconView.class);
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarView'", RelativeLayout.class);
    target.mStorageView = Utils.findRequiredViewAsType(source, R.id.storage_device_icon, "field 'mStorageView'", CustomDeviceView.class);
    target.mRamView = Utils.findRequiredViewAsType(source, R.id.ram_device_icon, "field 'mRamView'", CustomDeviceView.class);
    target.mCpuView = Utils.findRequiredViewAsType(source, R.id.cpu_device_icon, "field 'mCpuView'", CustomDeviceView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", MyScrollView.class);
    target.mHeadAnimView = Utils.findRequiredViewAsType(source, R.id.home_title_anim, "field 'mHeadAnimView'", LottieAnimationView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.view_bg_open_ad, "field 'mAdView'", RelativeLayout.class);
    // The two scan buttons have no fragment field; the binding's own fields are the only stored
    // references to them.
    view = Utils.findRequiredView(source, R.id.cpu_scan_btn, "method 'onClick'");
    cpuScanView = view;
    view.setOnClickListener(new CpuScanClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ram_scan_btn, "method 'onClick'");
    ramScanView = view;
    view.setOnClickListener(new RamScanClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, checks it and clears the field before nulling views, so a
    // repeated call fails at once instead of running twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment object lives on.
    target.mHomeTitleIconView = null;
    target.mHomeTitleBtnView = null;
    target.mHomeTitleContactView = null;
    target.mMainJunkLayout = null;
    target.mMainJunkView = null;
    target.mMainBatteryLayout = null;
    target.mMainBatteryView = null;
    target.mMainCpuLayout = null;
    target.mMainCpuView = null;
    target.mMainBoosterLayout = null;
    target.mMainBoosterView = null;
    target.mToolbarView = null;
    target.mStorageView = null;
    target.mRamView = null;
    target.mCpuView = null;
    target.myScrollView = null;
    target.mHeadAnimView = null;
    target.mAdView = null;

    // Listeners are removed through the binding's own view references, since the fragment fields
    // were nulled above.
    titleBtnView.setOnClickListener(null);
    titleBtnView = null;
    junkLayoutView.setOnClickListener(null);
    junkLayoutView = null;
    batteryLayoutView.setOnClickListener(null);
    batteryLayoutView = null;
    cpuLayoutView.setOnClickListener(null);
    cpuLayoutView = null;
    boosterLayoutView.setOnClickListener(null);
    boosterLayoutView = null;
    cpuScanView.setOnClickListener(null);
    cpuScanView = null;
    ramScanView.setOnClickListener(null);
    ramScanView = null;
  }
}
