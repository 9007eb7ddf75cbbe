/*
 * Shows a result screen after a battery clean: a ready ad from the SDK manager is shown, a banner
 * is loaded into mAdRoot, and a header and an animation report the minutes saved. value and
 * content come from the intent. A value of 0 hides the animation and shows the optimum_now text;
 * any other value builds the durations that the animated text steps through. The animation and a
 * background thread start once in onResume, and onDestroy interrupts the thread and removes the ad
 * views. Static accessors let code outside the class read value, the handler and countdown, and
 * update the shown duration.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import unnamed.AdAnimRunnable;
import unnamed.AdBannerCallback;
import unnamed.AdBannerLoader;
import unnamed.AdCountdownHandler;
import unnamed.AdDisplayable;
import unnamed.AdResultBackListener;
import unnamed.AdSdkManager;
import unnamed.RangeUtil;

/**
 * Battery ad Page
 */
public class BatteryResultAdActivity extends AppCompatActivity {

    public LinearLayout mHeadRoot;
    public LinearLayout mAnimRoot;
    public RelativeLayout mAdRoot;
    public LottieAnimationView mAnimView;
    public TextView mHeadText;
    public ImageView mHeadImage;
    public TextView mAnimText;
    public TextView mTitleText;
    public RelativeLayout mContentRoot;
    public Toolbar mToolbar;

    /**
     * Created with the activity and tied to it through the runnable; a Thread can be started only
     * once, which is why onResume guards the start with canStartAnim.
     */
    public Thread animThread = new Thread(new AdAnimRunnable(this));

    /**
     * Minutes for each step, indexed by updateDurationText; stays null when value is 0.
     */
    public int[] durations; // Durations shown by the animation

    public int value; // The value to be displayed
    /**
     * Starts at 10 and is read through getCountdown.
     */
    public int countdown = 10; // Countdown value

    public String content; // Content displayed
    public boolean canStartAnim; // Whether the animation may start

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler_result_ad);
        // Binding must come before initToolbar and initData, which use the bound views.
        ButterKnife.bind(this);
        AdDisplayable ad = AdSdkManager.getInstance(this).getAd("30010");
        if (ad != null) {
            ad.show();
        }
        canStartAnim = true;

        initToolbar();
        initData();
    }

    @Override
    public void onResume() {

        super.onResume();
        if (canStartAnim) {
            // Cleared at once, so a later onResume neither replays the animation nor starts the
            // thread again.
            canStartAnim = false;
            try {
                mAnimView.playAnimation();
                // Exceptions from both calls are swallowed.
                animThread.start();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // interrupt only sets the thread's flag or wakes a blocked wait; it does not force the
        // thread to end.
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        // Removes whatever the banner load placed in the ad container.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Initialize tool bar
     */
    public final void initToolbar() {

        mToolbar.setNavigationIcon(R.mipmap.toolbar_back);
        mToolbar.setTitle(getString(R.string.battery));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new AdResultBackListener(this));
    }

    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new AdCountdownHandler(this);

    /**
     * Show the duration at the given index
     */
    public final void updateDurationText(int index) {
        // Precondition: durations is set, which means value was nonzero; an index past the end is
        // ignored.
        if (durations.length > index) {
            int min = durations[index];
            int hour = min / 60;

            // For example, 75 gives "1h 15mins" and 45 gives "45mins".
            String text = hour > 0 ? (hour + "h " + min % 60 + "mins") : (min % 60 + "mins");
            mAnimText.setText(text);
        }
    }

    /**
     * Load data
     */
    public final void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which selects the branch without animation.
        value = intent.getIntExtra("value", 0);
        // Null when the screen is opened through start, which sends no content.
        content = intent.getStringExtra("content");

        // Without a value, the animation is hidden
        if (value == 0) {

            mHeadText.setText(getString(R.string.optimum_now));
            mAnimView.setVisibility(View.INVISIBLE);
            mAnimRoot.setVisibility(View.INVISIBLE);
        } else {
            //The value changes from 0 to value
            durations = RangeUtil.range(0, value);

            mHeadText.setText(content);
            mAnimText.setText("0 min");
        }

        // Load ad
        loadAd();
    }

    /**
     * load ad
     */
    public final void loadAd() {
        AdBannerLoader.load(this, "30004", mAdRoot,
                R.layout.view_ad_battery_item, new AdBannerCallback(this));
    }

    /**
     * The static accessors below expose fields and methods of a given instance to code outside the
     * class.
     */
    public static int getValue(BatteryResultAdActivity activity) {
        return activity.value;
    }

    public static void showDuration(BatteryResultAdActivity activity, int index) {
        activity.updateDurationText(index);
    }

    public static Handler getHandler(BatteryResultAdActivity activity) {
        return activity.uiHandler;
    }

    public static int getCountdown(BatteryResultAdActivity activity) {
        return activity.countdown;
    }

    /**
     * Sends only the value, so content is null in initData.
     */
    public static void start(Context context, int value) {
        Intent intent = new Intent(context, BatteryResultAdActivity.class);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    public static void startWithContent(Context context, int value, String content) {
        Intent intent = new Intent(context, BatteryResultAdActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
}
