/*
 * Runs the app's home screen: a three-page pager under a bottom tab bar whose tabs carry custom
 * icon-and-text views that are restyled on selection. onCreate makes the status bar transparent,
 * inflates the layout and has ButterKnife fill the two view fields. It then builds the pager and
 * tabs, reports the stored install source, listens for close-system-dialogs broadcasts and may ask
 * for camera access. The receiver registered in onCreate is unregistered in onDestroy, and
 * analytics resume and pause calls bracket each visible period. The back key uses a two-press
 * exit, with lastBackPressTime as its shared state.
 */
package com.quameza.security.components.view;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quameza.security.R;
import com.quameza.security.components.broadcast.HomeReceiver;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppStatusChecker;
import unnamed.CleanupHelper;
import unnamed.EventTracker;
import unnamed.HomeTabListener;
import unnamed.PermissionGuard;
import unnamed.PrefUtils;

public class MainActivity extends BaseActivity {
    /**
     * Wall-clock milliseconds of the last back press that opened the exit dialog.
     */
    public long lastBackPressTime;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it is set for the whole
     * created lifetime.
     */
    public HomeReceiver homeReceiver;
    /**
     * Filled by ButterKnife.bind through MainActivity_ViewBinding; null until onCreate binds the
     * views.
     */
    public TabLayout homeBottom;
    public ViewPager homeVp;

    /**
     * Static entry that styles a tab on a given activity and returns that same tab, for code that
     * holds the activity instead of running inside it.
     */
    public static TabLayout.Tab styleTabFor(MainActivity activity, TabLayout.Tab tab, int index, boolean selected) {
        activity.styleTab(tab, index, selected);
        return tab;
    }

    /**
     * Sets the icon, label and label colour of one tab's custom view: index 0 is home, 1 power
     * saving and 2 cooling, and a selected tab gets the selected icon and the dark blue colour.
     * Any other index leaves the tab as it was. The tab must already have a custom view containing
     * tab_image and text, which setupHomePager gives it.
     */
    public final TabLayout.Tab styleTab(TabLayout.Tab tab, int index, boolean selected) {
        ImageView tabImg = (ImageView) tab.getCustomView().findViewById(R.id.tab_image);
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.text);

        switch (index) {
            case 0:
                tabImg.setImageResource(selected? R.drawable.tab_icon_home_selected : R.drawable.tab_icon_home);
                tabText.setText(getText(R.string.app_tab_home));
                tabText.setTextColor(selected? getResources().getColor(R.color.btn_blue_dark) : getResources().getColor(R.color.tab_text_color));
                break;
            case 1:
                tabImg.setImageResource(selected? R.drawable.tab_icon_power_selected : R.drawable.tab_icon_power);
                tabText.setText(getText(R.string.app_tab_power_saving));
                tabText.setTextColor(selected? getResources().getColor(R.color.btn_blue_dark) : getResources().getColor(R.color.tab_text_color));
                break;
            case 2:
                tabImg.setImageResource(selected? R.drawable.tab_icon_cooling_selected : R.drawable.tab_icon_cooling);
                tabText.setText(getText(R.string.app_tab_cooling));
                tabText.setTextColor(selected? getResources().getColor(R.color.btn_blue_dark) : getResources().getColor(R.color.tab_text_color));
                break;
            default:
                break;
        }

        return tab;
    }

    public final void setupHomePager() {
        HomeVpAdapter adapter = new HomeVpAdapter(getSupportFragmentManager());
        homeVp.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild fragments.
        homeVp.setOffscreenPageLimit(3);
        // setupWithViewPager creates the tabs from the adapter's pages, so the custom views below
        // can only be attached after this call.
        homeBottom.setupWithViewPager(homeVp);

        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = homeBottom.getTabAt(i);
            tab.setCustomView(R.layout.home_tab_layout);
            // The pager opens on page 0, so only tab 0 starts styled as selected.
            styleTab(tab, i, (i == 0));
        }
        // Added after the initial styling, so HomeTabListener receives only later selection
        // changes.
        homeBottom.addOnTabSelectedListener(new HomeTabListener(this));
    }

    public final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Settings.System.canWrite exists only from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and it only leads to a log line when the write-settings
        // permission is now granted.
        if (requestCode == 1 && Settings.System.canWrite(this)) {
            Log.i("Ads", "onActivityResult write settings granted");
        }
    }

    public final void reportInstallSource() {
        // Both values fall back to "organic" when nothing is stored; the tracker receives the
        // install type first and the media source second.
        String mediaSource = PrefUtils.getString(this, "APPFSLYER_MEDIA_SOURCE", "organic");
        String installType = PrefUtils.getString(this, "APPFSLYER_INSTALL_TYPE", "organic");
        EventTracker.getInstance().track(installType, mediaSource);
    }

    public void requestCameraPermission() {
        // No request is made when the permission is already held or PermissionGuard reports
        // requests as suppressed.
        if (!hasCameraPermission() && !PermissionGuard.isSuppressed()) {
            // Should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lay the content out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            if (window != null) {
                // requestFeature must run before setContentView below, or Android throws, which is
                // why the window setup comes first.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the status bar,
                // and the transparent colour set below makes the bar show it.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        setContentView(R.layout.activity_main);
        // Fills homeBottom and homeVp; setupHomePager reads both, so binding must come first.
        ButterKnife.bind(this);

        setupHomePager();

        // Report install source.
        reportInstallSource();

        homeReceiver = new HomeReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are asked to close, such as
        // on a Home key press.
        registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        requestCameraPermission();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(homeReceiver);
        AppStatusChecker.release(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with the onPause call, this lets the analytics library measure each period the
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back key-down (repeat count 0) is consumed here; other keys go to the default
        // handling. isFirstPress is true when more than 2000 ms passed since the last recorded
        // press; then the time is recorded and the exit dialog opens with this screen as the one
        // it closes. A second press within 2000 ms runs the cleanup, if allowed, and finishes.
        // lastBackPressTime starts at 0, so the first press never leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            long curTime = System.currentTimeMillis();
            boolean isFirstPress = (curTime - lastBackPressTime) > 2000;
            if (!isFirstPress) {
                CleanupHelper.cleanOnLeave();
                finish();
                return true;
            } else {
                lastBackPressTime = curTime;
                ExitAppDialogActivity.instance = this;
                startActivity(new Intent(this, ExitAppDialogActivity.class));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
