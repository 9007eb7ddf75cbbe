/*
 * Home screen fragment showing a status header, four tool cards, CPU, RAM and storage gauges, and
 * a banner ad. ButterKnife binds its views in onCreateView and clears them in onDestroyView.
 * onActivityCreated then pads the toolbar, wires gauge and scroll listeners and requests the ad.
 * Each onResume refreshes device stats, reloads HomeData and redraws, unless it first consumes a
 * pending action from a tool launch. Clicks report an event and route to tool screens through
 * ToolNavigator.
 */
package com.quameza.security.components.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.widget.CustomCardIconView;
import com.quameza.security.components.widget.CustomDeviceView;
import com.quameza.security.components.widget.CustomHomeIconView;
import com.quameza.security.components.widget.MyScrollView;

import unnamed.AdBannerLoader;
import unnamed.AdSdkManager;
import unnamed.AppInfoUtil;
import unnamed.BannerAdCallback;
import unnamed.CpuClickListener;
import unnamed.DeviceStats;
import unnamed.HomeData;
import unnamed.HomeDataProvider;
import unnamed.RamClickListener;
import unnamed.ScanChecker;
import unnamed.ScrollListener;
import unnamed.SizeFormatter;
import unnamed.StorageClickListener;
import unnamed.ToolNavigator;

public class HomeFragment extends BaseFragment {

    public CustomHomeIconView mHomeTitleIconView;
    public View mHomeTitleBtnView;
    public TextView mHomeTitleContactView;
    public RelativeLayout mMainJunkLayout;
    public CustomCardIconView mMainJunkView;
    public RelativeLayout mMainBatteryLayout;
    public CustomCardIconView mMainBatteryView;
    public RelativeLayout mMainCpuLayout;
    public CustomCardIconView mMainCpuView;
    public RelativeLayout mMainBoosterLayout;
    public CustomCardIconView mMainBoosterView;
    public RelativeLayout mToolbarView;
    public CustomDeviceView mCpuView;
    public CustomDeviceView mRamView;
    public CustomDeviceView mStorageView;
    public MyScrollView myScrollView;
    public LottieAnimationView mHeadAnimView;
    public RelativeLayout mAdView;

    /**
     * Holds the return value of the last ToolNavigator launch that yields one. onResume treats 1
     * as a request to open the junk files screen and resets it to 0.
     */
    public int pendingAction = 0;

    public Unbinder unbinder;

    public HomeData homeData;

    /**
     * Static setter that also returns the value it stored.
     */
    public static int setPendingAction(HomeFragment fragment, int pendingAction) {
        fragment.pendingAction = pendingAction;
        return pendingAction;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyToolbarPadding();
        bindDeviceListeners();
        loadBannerAd();
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name. A resourceId of 0 means it
        // was not found, and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final void applyToolbarPadding() {
        applyTopPadding(mToolbarView);
    }

    public void applyTopPadding(@NonNull View v) {
        // Below KitKat nothing changes. Otherwise all existing padding is replaced, with only the
        // top set to the status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        v.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);
    }

    public final void bindDeviceListeners() {
        mStorageView.setDeviceClickListener(new StorageClickListener(this));

        mRamView.setDeviceClickListener(new RamClickListener(this));

        mCpuView.setDeviceClickListener(new CpuClickListener(this));

        // The scroll listener is given a 100 dp threshold converted to pixels for the current
        // screen.
        int distanceFromTop = AppInfoUtil.dpToPx(getActivity(), 100.0F);
        myScrollView.setScrollChangeListener(distanceFromTop, new ScrollListener(this));
    }


    public final void loadBannerAd() {
        AdBannerLoader.load(getActivity(), "30001", 340, 60, null, R.layout.view_open_ad_full, new BannerAdCallback(this));
    }

    public final void reportEvent() {
        AdSdkManager.getInstance(getContext()).trigger("30010");
    }

    public void onClick(View view) {

        // Reported for every click, including ids the switch does not handle.
        reportEvent();

        switch (view.getId()) {
            case R.id.home_title_btn:
                // Uses homeData from the last onResume to choose which tool to open.
                pendingAction = ToolNavigator.openByState(homeData.state, getActivity());
                break;
            // The RAM scan button shares the battery branch, so both open the battery screen.
            case R.id.ram_scan_btn:
            case R.id.main_battery_layout:
                ToolNavigator.openBattery(getActivity());
                break;
            case R.id.cpu_scan_btn:
                ToolNavigator.openCpuScan(getActivity());
                break;
            case R.id.main_booster_layout:
                ToolNavigator.openBooster(getActivity());
                break;
            case R.id.main_cpu_layout:
                ToolNavigator.openCpuCooler(getActivity());
                break;
            case R.id.main_junk_layout:
                pendingAction = ToolNavigator.openJunkClean(getActivity());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeadAnimView.cancelAnimation();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from a launch that set 1: opens JunkFilesActivity unless a scan is still
        // running, then clears the flag and skips this resume's refresh and animation.
        if (pendingAction == 1) {
            if (!ScanChecker.isRunning(getActivity())) {
                startActivity(new Intent(getActivity(), JunkFilesActivity.class));
            }
            pendingAction = 0;
            return;
        }

        // Stats are refreshed before HomeData is fetched and before refreshDeviceViews reads them.
        DeviceStats.getInstance(getActivity()).refresh();
        homeData = HomeDataProvider.getInstance(getActivity()).getHomeData();

        refreshAll();
        // Started on each full resume and cancelled in onPause.
        mHeadAnimView.playAnimation();
    }

    public final void refreshAll() {
        // State 0 leaves every view as it was.
        if (homeData.state == 0) {
            return;
        }

        refreshHomeTitle();
        refreshCardViews();
        refreshDeviceViews();
    }


    public final void refreshHomeTitle() {
        mHomeTitleIconView.setView(homeData.state, homeData.iconTitle, homeData.iconContent);
        // The title button is bound as a plain View, so its text is set only when it is a
        // TextView.
        if (mHomeTitleBtnView instanceof TextView) {
            ((TextView) mHomeTitleBtnView).setText(homeData.buttonText);
        }
        mHomeTitleContactView.setText(homeData.contactText);
    }

    public final void refreshCardViews() {
        mMainJunkView.setView(ToolNavigator.STATE_JUNK, homeData.junkTitle, homeData.junkContent);
        // The battery card takes no content text.
        mMainBatteryView.setView(ToolNavigator.STATE_BATTERY, homeData.batteryTitle, "");
        mMainCpuView.setView(ToolNavigator.STATE_CPU, homeData.cpuTitle, homeData.cpuContent);
        mMainBoosterView.setView(ToolNavigator.STATE_BOOST, homeData.boosterTitle, homeData.boosterContent);
    }

    public final void refreshDeviceViews() {
        int memoryPercent = DeviceStats.getInstance(getActivity()).getRamPercent();
        // Shown with a ℃ suffix, not %.
        int cpuTemperature = DeviceStats.getInstance(getActivity()).getCpuTemperature();
        int storagePercent = DeviceStats.getInstance(getActivity()).getStoragePercent();

        long storageTotal = DeviceStats.getInstance(getActivity()).storageTotal;
        long storageUsed = DeviceStats.getInstance(getActivity()).storageUsed;
        long ramTotal = DeviceStats.getInstance(getActivity()).ramTotal;
        long ramUsed = DeviceStats.getInstance(getActivity()).ramUsed;

        // For example, a storage percent of 42 shows "42%" above used/total sizes from
        // SizeFormatter.
        String storageText = storagePercent + "%";
        // Passed as false to all three gauges.
        boolean cpuWrong = false;
        mStorageView.setView(storagePercent, storageText, SizeFormatter.format(storageUsed) + "/" + SizeFormatter.format(storageTotal), cpuWrong);
        String ramText = memoryPercent + "%";
        mRamView.setView(memoryPercent, ramText, SizeFormatter.format(ramUsed) + "/" + SizeFormatter.format(ramTotal), cpuWrong);

        String cpuText = cpuTemperature + "℃";

        // The CPU gauge gets the temperature text in both text slots.
        mCpuView.setView(cpuTemperature, cpuText, cpuText, cpuWrong);
    }
}
