/*
 * Me screen fragment showing how many days the app has been used, the channel value, a banner ad
 * and four entries: share, settings, shortcut and about. The day count comes from
 * FIRST_INTER_TIME, which MyApplication stores on the first launch. ButterKnife binds the
 * annotated views and the onClick handler in onCreateView and unbinds them in onDestroyView.
 * onActivityCreated fills the texts and requests the ad once the views exist.
 */
package com.quameza.security.components.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.components.view.AboutUsActivity;
import com.quameza.security.components.view.SettingsActivity;

import unnamed.AdBannerLoader;
import unnamed.ChannelUtil;
import unnamed.MeAdCallback;
import unnamed.PreferenceUtil;
import unnamed.ShareHelper;
import unnamed.ShortcutStarter;
import unnamed.TimeUtil;

public class MeFragment extends BaseFragment{

    @BindView(R.id.title_content)
    public TextView mTitleContent;
    @BindView(R.id.varus_content)
    public TextView mVarusContent;
    @BindView(R.id.view_bg_open_ad)
    public RelativeLayout mAdView;

    public Unbinder unbinder;

    /**
     * Counts whole elapsed ONE_DAY periods and adds 1, so the first day is day 1. A gap of 2.5
     * periods truncates to 2 and returns 3. A stored time that is not positive also returns 1.
     */
    public final int getDaysSinceFirstOpen() {
        long firstOpen = PreferenceUtil.getLong(getActivity(), "FIRST_INTER_TIME");
        if (firstOpen > 0) {
            long diff = System.currentTimeMillis() - firstOpen;
            int days = (int) (diff / TimeUtil.ONE_DAY);
            return days+1;
        }
        return 1;
    }

    public final void bindHeaderText() {
        String titleFormat = getString(R.string.me_title);
        String appName = getString(R.string.app_name);
        String days = String.valueOf(getDaysSinceFirstOpen());
        // me_title is a format string filled with the app name and then the day count as text.
        mTitleContent.setText(String.format(titleFormat, appName, days));

        String varusFormat = getString(R.string.me_varus);
        String channel = ChannelUtil.getChannel(getActivity());
        mVarusContent.setText(String.format(varusFormat, channel));
    }

    public final void loadBannerAd() {
        // The banner is 340 by 60 by default, and 300 by 250 only when the app_name string equals
        // one particular name.
        int width = 340;
        int height = 60;
        if (getString(R.string.app_name).equals("Recycle Master")) {
            width = 300;
            height = 250;
        }
        AdBannerLoader.load(getActivity(), "30003", width, height, null, R.layout.view_open_ad_full, new MeAdCallback(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindHeaderText();
        loadBannerAd();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ButterKnife routes clicks on these four ids here.
     */
    @OnClick({
            R.id.layout_share_app,
            R.id.layout_settings,
            R.id.layout_shortcut,
            R.id.layout_about_us
    })
    public void onClick(View view) {

        // Share and shortcut act at once. About and settings only set an intent, which is started
        // after the switch. Any other id starts nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_share_app:
                ShareHelper.share(getActivity(), getActivity().getString(R.string.share_app_url));
                break;

            case R.id.layout_shortcut:
                // The shortcut label is passed as a fixed string rather than a resource.
                ShortcutStarter.createShortcut(getActivity(), "app boost shout cut");
                break;

            case R.id.layout_about_us:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                break;

            case R.id.layout_settings:
                intent = new Intent(getActivity(), SettingsActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
