/*
 * Drives the phone-boost screen. onCreate sets up toolbar and views, then initCleanData reads
 * total and available sizes, works out junkSize and percent and prepares randomNumbers for the
 * progress text. The first onResume starts the worker thread built from BoostRunnable and scales
 * and fades the root layout in. The static accessors give code holding only an activity reference
 * the handler, manager, background, icon list and random indexes, plus ways to update an icon or
 * exit. calculateCleanSize turns percent, totalSize and junkSize into the figure reported as
 * freed, and onDestroy cancels the rotation and interrupts the worker.
 */
package com.quameza.security.components.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppInfoUtil;
import unnamed.BatteryItemInfo;
import unnamed.BatteryResultListener;
import unnamed.BoostBackListener;
import unnamed.BoostCallback;
import unnamed.BoostHandler;
import unnamed.BoostRunnable;
import unnamed.ColorAnimListener;
import unnamed.Constants;
import unnamed.EventTracker;
import unnamed.RangeUtil;
import unnamed.ResidueUtil;
import unnamed.RunningAppManager;
import unnamed.ToolNavigator;

public class BoostActivity extends BaseActivity implements View.OnClickListener,BatteryResultListener, BoostCallback {
    public ImageView scanImage;
    public Toolbar toolbar;
    public RelativeLayout rootLayout;
    /**
     * Milliseconds for the enter animation and for one full turn of the scan rotation.
     */
    public int animDuration = 1000;
    public int delayDuration = 500;
    public LinearLayout backgroundLayout;

    public RunningAppManager boostManager;
    public ObjectAnimator rotateAnimator;
    public TextView progressText;

    public ImageView iconView1;
    public ImageView iconView2;
    public ImageView iconView3;
    public ImageView iconView4;
    public ImageView iconView5;
    public ArrayList<ImageView> iconViews;
    /**
     * Starts empty; generateRandomIndexes and setIconDrawable index into it.
     */
    public ArrayList<RunningAppInfo> runningApps = new ArrayList<RunningAppInfo>();
    /**
     * Indexed by progress step in setProgressText; filled from 0 up to percent.
     */
    public int[] randomNumbers;
    /**
     * Positions in runningApps, one per icon slot that will show an app.
     */
    public List<Integer> randomIndexes;
    /**
     * True until the first onResume starts the thread, so start is never called twice on it.
     */
    public boolean needStart = true;
    public long totalSize = 0;
    /**
     * Total minus available size, so this is the used share rather than a separate scan result.
     */
    public long junkSize = 0;
    /**
     * Share of totalSize taken by junkSize; it selects the branches in calculateCleanSize and
     * startColorAnimation.
     */
    public int percent = 0;
    public int lastPercent = 0;
    public Thread workThread = new Thread(new BoostRunnable(this));
    public Handler handler = new BoostHandler(this);

    public static List setRandomIndexes(BoostActivity boostActivity, List randomIndexes) {
        return boostActivity.randomIndexes = randomIndexes;
    }

    public static void exitBoost(BoostActivity boostActivity) {
        boostActivity.exitToHome();
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onDataChanged(List<BatteryItemInfo> items) {

    }

    public final void generateRandomNumbers(int percent) {
        randomNumbers = RangeUtil.randomArray(0, percent);
    }

    // Every fourth step reveals the icon of the next picked app
    public final void setIconDrawable(int index) {
        // Steps 3, 7, 11, 15 and 19 map to iconIndex 0 to 4; for step 23 iconIndex is 5, but
        // randomIndexes built by generateRandomIndexes never holds more entries than iconViews, so
        // the size check stops it. randomIndexes must be set before the first call.
        if ((index + 1) % 4 == 0) {
            int iconIndex = (index + 1) / 4 - 1;
            if (randomIndexes.size() > iconIndex) {
                iconViews.get(iconIndex).setImageDrawable(runningApps.get(randomIndexes.get(iconIndex)).getIcon());
            }
        }
    }

    public static void updateIcon(BoostActivity boostActivity, int index) {
        boostActivity.setIconDrawable(index);
    }

    public static LinearLayout getBackgroundLayout(BoostActivity boostActivity) {
        return boostActivity.backgroundLayout;
    }

    public static Handler getHandler(BoostActivity boostActivity) {
        return boostActivity.handler;
    }

    public static RunningAppManager getBoostManager(BoostActivity boostActivity) {
        return boostActivity.boostManager;
    }

    public static List getRandomIndexes(BoostActivity boostActivity) {
        return boostActivity.randomIndexes;
    }

    public static ArrayList getIconViews(BoostActivity boostActivity) {
        return boostActivity.iconViews;
    }

    /**
     * A step beyond the array is ignored, leaving the last text shown; initCleanData builds
     * randomNumbers before the first call.
     */
    public void setProgressText(int progress) {
        if (randomNumbers.length > progress) {
            progressText.setText(randomNumbers[progress] + "");
        }
    }


    /**
     * Each call draws a new random share, so two calls can return different sizes.
     */
    public static long getTotalJunk(BoostActivity activity) {
        return activity.calculateCleanSize();
    }


    @Override
    public void onClick(View v) {

    }

    public final void exitToHome() {
        ToolNavigator.toHome(this);
        finish();
    }

    /**
     * The order of adds fixes which slot each iconIndex fills: index 0 is icon_image_1.
     */
    public void initViews() {
        iconViews = new ArrayList<ImageView>();
        progressText = findViewById(R.id.tv_residue);
        rootLayout = findViewById(R.id.rl_root);
        backgroundLayout = findViewById(R.id.content_root);
        scanImage = findViewById(R.id.scan_image);
        iconView1 = findViewById(R.id.icon_image_1);
        iconView2 = findViewById(R.id.icon_image_2);
        iconView3 = findViewById(R.id.icon_image_3);
        iconView4 = findViewById(R.id.icon_image_4);
        iconView5 = findViewById(R.id.icon_image_5);
        iconViews.add(iconView1);
        iconViews.add(iconView2);
        iconViews.add(iconView3);
        iconViews.add(iconView4);
        iconViews.add(iconView5);
    }

    // Size shown as freed, derived from memory usage with a random share
    public final long calculateCleanSize() {
        int random;
        long cleanSize;
        // Example above HIGH_PERCENT with totalSize 4000, percent 90, junkSize 3600 and a draw of
        // 5: 4000 - 3600 + 180 = 580. Multiplying before dividing keeps small shares from being
        // truncated to 0 by integer division.
        if (percent > Constants.HIGH_PERCENT) {
            random = RangeUtil.randomInt(5, 10);
            cleanSize = totalSize - totalSize * percent / 100 + junkSize * random / 100;
        } else if (percent > 50) {
            random = RangeUtil.randomInt(3, 7);
            cleanSize = junkSize * random / 100;
        } else if (percent > 40) {
            random = RangeUtil.randomInt(2, 5);
            cleanSize = junkSize * random / 100;
        } else {
            random = RangeUtil.randomInt(0, 2);
            cleanSize = junkSize * random / 100;
        }
        return cleanSize;
    }

    // Picks distinct random apps for the icon slots, or all apps if there are too few
    public void generateRandomIndexes() {
        randomIndexes = new ArrayList<Integer>();
        // The random branch is taken only when there are at least as many apps as slots, so
        // nextInt never gets 0 and the retry loop below always finds an unused position. With 3
        // apps the else branch yields 0, 1, 2; with none it yields an empty list.
        if (iconViews.size() <= runningApps.size()) {
            int runningAppCount = runningApps.size();
            Random random = new Random();
            // Marks positions already chosen so every slot gets a different app; with 8 apps the
            // loop yields 5 distinct indexes in random order.
            boolean[] flags = new boolean[runningAppCount];
            for (int i = 0; i < iconViews.size(); i++) {
                int index = random.nextInt(runningAppCount);
                while (flags[index]) {
                    index = random.nextInt(runningAppCount);
                }
                flags[index] = true;
                randomIndexes.add(index);
            }
        } else {
            for (int i = 0; i < runningApps.size(); i++) {
                randomIndexes.add(i);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press is logged under TAG before the screen leaves for home.
        EventTracker.getInstance().track(this, TAG, "PHONEBOOSTER_BACK_BUTTON");
        exitToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        initToolbar();
        // Must come before initCleanData, whose setProgressText writes to progressText.
        initViews();
        initState();
        initCleanData();
        needStart = true;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotateAnimator != null) {
            // Null when startRotateAnimation never ran.
            rotateAnimator.cancel();
        }
        if (!workThread.isInterrupted()) {
            workThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needStart) {
            prepareScan();
            workThread.start();
            // Scales and fades the root in from nothing while the worker thread already runs.
            playEnterAnimation();
            needStart = false;
        }
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray);
        toolbar.setTitle(getString(R.string.boost));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BoostBackListener(this));
    }

    public final void initData() {

    }

    public final void initCleanData() {
        boostManager = RunningAppManager.getInstance(this);
        boostManager.refreshAsync();

        // A size of 0 from ResidueUtil means none is known, so the total is read from AppInfoUtil
        // instead.
        totalSize = ResidueUtil.getInstance(this).size;
        if (totalSize == 0) {
            totalSize = AppInfoUtil.getTotalSize(this);
        }
        junkSize = totalSize - AppInfoUtil.getAvailableSize(this);
        percent = AppInfoUtil.getPercent(junkSize, totalSize);
        generateRandomNumbers(percent);
        // Shows the first random number before the worker starts.
        setProgressText(0);
    }

    public void playEnterAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rootLayout, "scaleX", 0.0f, 1.0f).setDuration(animDuration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rootLayout, "scaleY", 0.0f, 1.0f).setDuration(animDuration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rootLayout, "alpha", 0.0f, 1.0f).setDuration(animDuration);

        animatorSet.setStartDelay(0);
        animatorSet.playTogether(scaleX, alpha, scaleY);
        animatorSet.start();
    }

    public final void initState() {

    }

    public void prepareScan() {
    }

    /**
     * Starts the colour change first, which does nothing below HIGH_PERCENT, then spins scanImage
     * without end; the animator is kept so onDestroy can cancel it.
     */
    public void startRotateAnimation() {
        startColorAnimation();
        rotateAnimator = ObjectAnimator.ofFloat(scanImage, "rotation", new float[]{0.0F, 360.0F});
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(animDuration);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();
    }

    public final void startColorAnimation() {
        // A percent equal to HIGH_PERCENT still animates here, while calculateCleanSize treats it
        // as not above.
        if (percent < Constants.HIGH_PERCENT) {
            return;
        }
        AnimatorSet colorSet = new AnimatorSet();
        int blue = getResources().getColor(R.color.colorBlue);
        int green = getResources().getColor(R.color.colorGreen);
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(backgroundLayout, "backgroundColor", new int[]{blue, green});
        colorAnimator.setDuration(3000);
        // ArgbEvaluator blends each colour channel, so the background passes through mixed shades
        // instead of raw integer steps between the two colour values.
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorSet.playTogether(colorAnimator);
        colorSet.start();
        colorSet.addListener(new ColorAnimListener(this));
    }
}
