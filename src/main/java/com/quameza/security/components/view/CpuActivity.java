/*
 * Runs the CPU boost screen. onCreate binds views, sets the toolbar and reads the current CPU
 * usage from ResidueUtil, shows it and works out reduceValue and randomPercents from it. The first
 * onResume starts the worker thread built from CpuRunnable and scales and fades the ball and
 * percentage views in. The static accessors hand the handler, the scan animator, reduceValue and
 * randomPercents to code that holds only an activity reference. startScanAnimation spins the scan
 * image without end and keeps the animator for getScanAnimator.
 */
package com.quameza.security.components.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import java.util.List;

import unnamed.BatteryItemInfo;
import unnamed.BatteryResultListener;
import unnamed.Constants;
import unnamed.CpuBackListener;
import unnamed.CpuHandler;
import unnamed.CpuRunnable;
import unnamed.EventTracker;
import unnamed.RangeUtil;
import unnamed.ResidueUtil;

public class CpuActivity extends BaseActivity implements BatteryResultListener {
    public Toolbar mToolbar;
    public LottieAnimationView mAnimView;
    public RelativeLayout animaBall;
    public RelativeLayout mPercentage;
    public ImageView scanImageView;
    public TextView mTvResidue;
    /**
     * True until the first onResume starts the thread, so start is never called twice on it.
     */
    public boolean needStart = true;
    public ObjectAnimator scanAnimator;
    /**
     * Milliseconds for the enter animation; rotateDuration is one full turn of the scan image.
     */
    public int animDuration = 500;
    public int rotateDuration = 800;
    public int cpuUsage;
    /**
     * Built from RangeUtil.range between usage minus reduceValue and usage.
     */
    public int[] randomPercents;
    public int reduceValue = 0;
    public Thread workThread = new Thread(new CpuRunnable(this));
    public Handler handler = new CpuHandler(this);

    public static Handler getHandler(CpuActivity cpuActivity) {
        return cpuActivity.handler;
    }

    /**
     * Null until startScanAnimation has run.
     */
    public static ObjectAnimator getScanAnimator(CpuActivity cpuActivity) {
        return cpuActivity.scanAnimator;
    }

    public static int getReduceValue(CpuActivity cpuActivity) {
        return cpuActivity.reduceValue;
    }


    public static int[] getRandomPercents(CpuActivity cpuActivity) {
        return cpuActivity.randomPercents;
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void onDataChanged(List<BatteryItemInfo> items) {
    }

    // The higher the usage, the larger the shown reduction
    public final void calculateRandomPercents() {
        // The last test is the negation of the one before, so reduceValue is set on every path.
        // Below 30 it is 0 and the range runs from usage to usage; up to the threshold it is a
        // draw of 1 to 5.
        if (cpuUsage < 30) {
            reduceValue = 0;
        } else if (cpuUsage <= Constants.CPU_HIGH_THRESHOLD) {
            reduceValue = RangeUtil.randomInt(1, 5);
        } else if (cpuUsage > Constants.CPU_HIGH_THRESHOLD) {
            // With usage 15 above CPU_HIGH_THRESHOLD and a draw of 3, reduceValue is 18, so the
            // range ends 18 below usage.
            reduceValue = cpuUsage - Constants.CPU_HIGH_THRESHOLD + RangeUtil.randomInt(1, 5);
        }
        randomPercents = RangeUtil.range(cpuUsage - reduceValue, cpuUsage);
    }

    public final void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray);
        mToolbar.setTitle(R.string.boost_cpu);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new CpuBackListener(this));
    }

    public void playEnterAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animaBall, "scaleX", 0f, 1f).setDuration(animDuration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animaBall, "scaleY", 0f, 1f).setDuration(animDuration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animaBall, "alpha", 0f, 1f).setDuration(animDuration);
        ObjectAnimator scaleXPerc = ObjectAnimator.ofFloat(mPercentage, "scaleX", 0f, 1f).setDuration(animDuration);
        ObjectAnimator scaleYPerc = ObjectAnimator.ofFloat(mPercentage, "scaleY", 0f, 1f).setDuration(animDuration);
        ObjectAnimator alphaPerc = ObjectAnimator.ofFloat(mPercentage, "alpha", 0f, 1f).setDuration(animDuration);
        // Both views start 100 ms after the call and grow and fade in together over animDuration.
        animatorSet.setStartDelay(100);
        animatorSet.playTogether(scaleX, alpha, scaleY, scaleXPerc, scaleYPerc, alphaPerc);
        animatorSet.start();
    }

    public final void initCpuUsage() {
        // Runs after ButterKnife.bind, since the value is written straight into mTvResidue and
        // then feeds calculateRandomPercents.
        cpuUsage = ResidueUtil.getInstance(this).getCpuUsage();
        mTvResidue.setText(cpuUsage + "");
        calculateRandomPercents();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press is logged under TAG before the screen closes.
        EventTracker.getInstance().track(this, TAG, "CPU_BACK_BUTTON");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_cpu);
        ButterKnife.bind(this);
        initToolbar();
        initCpuUsage();
        needStart = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting only sets the thread's flag; the running work must check it to stop.
        if (!workThread.isInterrupted()) {
            workThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needStart) {
            workThread.start();
            playEnterAnimation();
            needStart = false;
        }
    }

    public void startScanAnimation() {
        // Kept in scanAnimator so getScanAnimator can return it; linear 0 to 360 turns repeat
        // without end, one per rotateDuration.
        scanAnimator = ObjectAnimator.ofFloat(scanImageView, "rotation", new float[]{0.0F, 360.0F});
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanAnimator.setDuration(rotateDuration);
        scanAnimator.start();

    }
}
