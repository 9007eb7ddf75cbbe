/*
 * Shows a list of tool entries and a banner ad in a fragment, and sends taps on four fixed tool
 * rows to matching screens. onCreateView inflates and binds the views, then starts the ad load
 * into the bound container; onActivityCreated pads the toolbar below the status bar and loads the
 * list. The list is drawn first from a JSON string cached in preferences, then requested again
 * over HTTP under the same key, with a callback that holds this fragment. The bindings are
 * released in onDestroyView.
 */
package com.quameza.security.components.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.bean.ToolsItemInfo;
import com.quameza.security.components.adapter.ToolListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdBannerLoader;
import unnamed.AppContext;
import unnamed.AppInfoUtil;
import unnamed.HttpClient;
import unnamed.PreferenceUtil;
import unnamed.ShortcutStarter;
import unnamed.ToolAdCallback;
import unnamed.ToolDataCallback;
import unnamed.ToolNavigator;

public class ToolFragment extends BaseFragment {

    /**
     * Set by the view binding; it receives the status bar padding.
     */
    public RelativeLayout toolbarView;

    /**
     * Bound container that the banner is loaded into; it must be bound before loadAd runs.
     */
    public ViewGroup mAdView;

    public Unbinder unbinder;
    public RecyclerView mRvTools; // tools list view

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyToolbarPadding();
        loadData(); // Load tool data
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, null);
        // Binding must come first, because loadAd below passes mAdView, which is null until this
        // call.
        unbinder = ButterKnife.bind(this, view);

        loadAd(); // Load ad

        return view;
    }

    /**
     * Load ad
     */
    public final void loadAd() {
        // Default banner size is 320 by 250; when the app_name string equals the literal below,
        // the size becomes 300 by 100.
        int width = 320;
        int height = 250;
        if (getString(R.string.app_name).equals("Recycle Master")) {
            width = 300;
            height = 100;
        }
        AdBannerLoader.load(
                getActivity(),
                "30002",
                width,
                height,
                mAdView,
                R.layout.view_open_ad_full,
                new ToolAdCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the row listeners, so no code here may touch those
        // fields after the view is destroyed.
        unbinder.unbind();
    }

    public void onClick(View v) {
        // Ids other than the four below are ignored.
        switch (v.getId()) {
            case R.id.id_tool_from_quick_start_rl:
                ShortcutStarter.start(getActivity(), "app boost shout cut");
                break;
            case R.id.id_tool_from_notification_rl:
                ToolNavigator.openNotificationSettings(getActivity());
                break;
            case R.id.id_tool_from_power_rl:
                ToolNavigator.openBattery(getActivity());
                break;
            case R.id.id_tool_from_cpu_rl:
                ToolNavigator.openCpuCooler(getActivity());
                break;
        }
    }

    /**
     * Apply toolbar padding
     */
    public final void applyToolbarPadding() {

        applyStatusBarPadding(toolbarView);
    }

    /**
     * Apply status bar padding
     */
    public void applyStatusBarPadding(View toolbarView) {
        int height = 0;
        // Below KITKAT no padding is set and the toolbar keeps its layout padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // app fill status bar
            height = getStatusBarHeight(getActivity());
            // Replaces all four paddings: top becomes the status bar height and the other three
            // become 0.
            toolbarView.setPadding(0, height, 0, 0);
        }
    }

    /**
     * Get status bar height
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, so the method returns 0 and no top padding is added.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Load data: first show the cached list, then request it again
     */
    public final void loadData() {

        // The same joined key names both the preference entry and the HTTP request.
        String toolListKey = getString(R.string.mtap) + getString(R.string.tool_list);
        String result = PreferenceUtil.getString(AppContext.get(), toolListKey);
        // An empty or missing cache skips straight to the network request, and nothing is shown
        // until it answers.
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds ToolsItemInfo objects
            // rather than generic maps.
            List<ToolsItemInfo> toolListInfo = gson.fromJson(result, new TypeToken<List<ToolsItemInfo>>() {}.getType());
            setupToolList(toolListInfo);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("package", getActivity().getPackageName());
        params.put("version_code", AppInfoUtil.getVersionCode(getContext()));
        // The request sends this app's package name, its version code and a type of 0.
        params.put("type", 0);
        HttpClient.getInstance().request(toolListKey, params, new ToolDataCallback(this));
    }

    /**
     * Show tools list
     */
    public static void showTools(ToolFragment toolFragment, List<ToolsItemInfo> toolDatas) {
        // Static entry point that forwards the list to setupToolList on the given fragment.
        toolFragment.setupToolList(toolDatas);
    }

    /**
     * Setup tool list
     */
    public final void setupToolList(List<ToolsItemInfo> toolDatas) {
        // A fresh adapter and layout manager are set on each call, so a later list fully replaces
        // the cached one instead of merging with it.
        ToolListAdapter adapter = new ToolListAdapter(getActivity(), toolDatas);
        mRvTools.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTools.setAdapter(adapter);
        mRvTools.setNestedScrollingEnabled(false);
        mRvTools.setHasFixedSize(true);
        mRvTools.setFocusable(false);
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
