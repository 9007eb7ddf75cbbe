/*
 * Shows the app's version name and channel on an about screen with a back toolbar, and opens one
 * of two web addresses taken from string resources when a link row is tapped. onCreate must call
 * initViews first, because initToolbar and initData use the views it looks up. initData then fills
 * in the text and registers this activity as the click listener for both rows.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.AboutUsBackListener;
import unnamed.AppInfoUtil;
import unnamed.ChannelUtil;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public TextView versionText;
    public TextView channelText;
    public RelativeLayout firstLinkLayout;
    public RelativeLayout secondLinkLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // Must come before initData, which writes to the text views and rows found here.
        initViews();
        initToolbar();
        initData();
    }

    /**
     * Initialize data
     */
    public final void initData() {
        String versionName = AppInfoUtil.getVersionName(this);
        versionText.setText(versionName);
        String channel = ChannelUtil.getChannel(this);
        channelText.setText(channel);
        firstLinkLayout.setOnClickListener(this);
        secondLinkLayout.setOnClickListener(this);

    }

    /**
     * Initialize tool bar
     */
    public final void initToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.mipmap.toolbar_back);
        toolbar.setTitle(R.string.about_us);
        setSupportActionBar(toolbar);
        // Back navigation is handled by a separate listener class that is given this activity.
        toolbar.setNavigationOnClickListener(new AboutUsBackListener(this));
    }

    /**
     * Initialize views
     */
    public final void initViews() {
        versionText = findViewById(R.id.id_about_us_version_name_tv);
        channelText = findViewById(R.id.id_about_us_version_type_tv);
        firstLinkLayout = findViewById(R.id.id_about_us_fisrt_link_rl);
        secondLinkLayout = findViewById(R.id.id_about_us_second_link_rl);

    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in initData reach here; any other id falls through.
        switch (v.getId()) {
            case R.id.id_about_us_fisrt_link_rl:
                // The address comes from a string resource and goes to whichever app handles
                // ACTION_VIEW for that URI.
                String websiteUrl = getApplicationContext().getResources().getString(R.string.app_boost_oficial_website);
                Uri uri = Uri.parse(websiteUrl);
                Intent websiteIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(websiteIntent);
                break;
            case R.id.id_about_us_second_link_rl:
                String policyUrl = getApplicationContext().getResources().getString(R.string.app_boost_cool_policy_url);
                Uri policyUri = Uri.parse(policyUrl);
                Intent policyIntent = new Intent(Intent.ACTION_VIEW, policyUri);
                startActivity(policyIntent);
                break;
        }
    }
}
