/*
 * Runs the settings screen. The feedback, language and about rows open their screens, the update
 * row and its icon both run an update check, and a toggle icon flips a stored boolean and redraws
 * itself. onCreate finds the views, then sets up the toolbar, then wires the listeners.
 * initListeners relies on findViews having filled the fields, and every click goes to the single
 * onClick.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameza.security.R;

import unnamed.SettingsNavListener;
import unnamed.SettingsPrefs;
import unnamed.UpdateChecker;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public RelativeLayout feedbackItem;
    public ImageView toggleIcon;
    public ImageView checkIcon;
    public RelativeLayout languageItem;
    public RelativeLayout aboutItem;
    public RelativeLayout checkUpdateItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViews();
        initToolbar();
        initListeners();
    }

    public final void findViews() {
        feedbackItem = findViewById(R.id.settings_ll_feedback);
        toggleIcon = findViewById(R.id.settings_iv_bg_toggle);
        checkIcon = findViewById(R.id.settings_iv_check_version);
        languageItem = findViewById(R.id.settings_ll_language);
        aboutItem = findViewById(R.id.settings_rl_team);
        checkUpdateItem = findViewById(R.id.settings_rl_check_update);
    }

    /**
     * Sets the back arrow and title before handing the toolbar to setSupportActionBar, and sends
     * arrow taps to SettingsNavListener.
     */
    public final void initToolbar() {
        toolbar = findViewById(R.id.tl_custom);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.settings);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SettingsNavListener(this));
    }

    public final void initListeners() {
        // Drawing the icon from the stored value before any click makes it match the saved state
        // when the screen opens.
        setToggleIcon(toggleIcon, SettingsPrefs.isToggleOn(this));
        feedbackItem.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);
        checkIcon.setOnClickListener(this);
        languageItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        checkUpdateItem.setOnClickListener(this);

    }

    /**
     * Picks toggle_on or toggle_off for the given state; the stored value is not changed here.
     */
    public final void setToggleIcon(ImageView icon, boolean isOn) {
        Drawable drawable = isOn ? getResources().getDrawable(R.drawable.toggle_on) : getResources().getDrawable(R.drawable.toggle_off);
        icon.setImageDrawable(drawable);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Two ids share the update branch, so tapping the row or its icon runs the same check; ids
        // not listed do nothing.
        switch (view.getId()) {
            case R.id.settings_rl_check_update:
            case R.id.settings_iv_check_version:
                UpdateChecker.getInstance().checkUpdate(this);
                break;
            case R.id.settings_rl_team:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_ll_language:
                intent = new Intent(this, LanguageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_ll_feedback:
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_iv_bg_toggle:
                // Reads the stored state, saves its inverse and draws the icon from that same
                // inverse; for example, stored true becomes false and toggle_off is shown.
                boolean isToggleOn = SettingsPrefs.isToggleOn(this);
                SettingsPrefs.setToggleOn(this, !isToggleOn);
                setToggleIcon(toggleIcon, !isToggleOn);
                break;
        }
    }
}
