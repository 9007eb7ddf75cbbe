/*
 * Shows the boost result together with ads. onCreate binds views, shows an ad from AdSdkManager if
 * one is available, sets up the toolbar and reads the size passed through launch. A nonzero size
 * is split into stepCount equal steps for a display that starts at "0 KB", driven by a thread
 * started on the first onResume, with the handler and the static accessors exposing step size,
 * count and animatedSize to that code. A zero size hides the animation and shows the clean-result
 * text instead, and in both cases a banner is loaded into mAdRoot, which onDestroy empties.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import unnamed.AdBannerLoader;
import unnamed.AdDisplayable;
import unnamed.AdLoadCallback;
import unnamed.AdSdkManager;
import unnamed.ResultBackListener;
import unnamed.ResultHandler;
import unnamed.ResultRunnable;
import unnamed.ToolNavigator;

public class BoostResultAdActivity extends BaseActivity{
    public TextView mAnimText;
    public LottieAnimationView mAnimView;
    public ImageView mHeadImage;
    public RelativeLayout mAdRoot;
    public LinearLayout mHeadRoot;
    public TextView mTitleText;
    public LinearLayout mContentRoot;
    public TextView mAnimContentSymbol;
    public LinearLayout mAnimRoot;
    public TextView mHeadText;
    public Toolbar mToolbar;
    public boolean needStart;
    public long animatedSize;
    public long totalSize;
    public long stepSize;
    /**
     * With a total of 3000 each step is 3000 / 30 = 100; totals below 30 give a step of 0 under
     * integer division.
     */
    public int stepCount = 30;
    @SuppressLint("HandlerLeak")
    public Handler handler;
    public Thread animThread = new Thread(new ResultRunnable(this));

    public BoostResultAdActivity() {
        // The handler is built with this activity in the constructor, before onCreate runs.
        this.handler = new ResultHandler(this);
    }

    public final void exitToHome() {
        ToolNavigator.toHome(this);
        finish();
    }

    public final void loadIntentData() {
        // A missing extra reads as 0 and takes the no-animation branch.
        totalSize = getIntent().getLongExtra("value", 0);
        if (totalSize == 0) {
            mHeadText.setText(getString(R.string.residues_clean_result));
            mAnimView.setVisibility(View.INVISIBLE);
            mAnimRoot.setVisibility(View.INVISIBLE);
        } else {
            stepSize = totalSize / stepCount;
            mAnimText.setText("0 KB");
            mHeadText.setText(getString(R.string.end_saver_battery));
        }
        // Runs in both branches, so a banner is requested whether or not there is a size to show.
        loadAd();
    }

    public static long setAnimatedSize(BoostResultAdActivity activity, long size) {
        return activity.animatedSize = size;
    }

    public static void launch(Context context, long totalSize) {
        Intent intent = new Intent(context, BoostResultAdActivity.class);
        // Stored under "value", the key loadIntentData reads back.
        intent.putExtra("value", totalSize);
        context.startActivity(intent);
    }

    public static void exitPage(BoostResultAdActivity activity) {
        activity.exitToHome();
    }

    public static long getTotalSize(BoostResultAdActivity activity) {
        return activity.totalSize;
    }

    public static Handler getHandler(BoostResultAdActivity activity) {
        return activity.handler;
    }

    public static int getStepCount(BoostResultAdActivity activity) {
        return activity.stepCount;
    }

    public static long getAnimatedSize(BoostResultAdActivity activity) {
        return activity.animatedSize;
    }

    public static long getStepSize(BoostResultAdActivity activity) {
        return activity.stepSize;
    }

    public final void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray);
        mToolbar.setTitle(getString(R.string.boost));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new ResultBackListener(this));
    }

    public final void loadAd() {
        AdBannerLoader.load(this, "30004", mAdRoot, R.layout.layout_ad_ksad_item, new AdLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_ad_result);
        // Must precede initToolbar and loadIntentData, which use the bound fields.
        ButterKnife.bind(this);
        AdDisplayable ad = AdSdkManager.getInstance(this).getAd("30010");
        if (ad != null) {
            ad.show();
        }

        needStart = true;
        initToolbar();
        loadIntentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        // Drops the banner views placed in mAdRoot by loadAd.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needStart is cleared at once, so a later onResume does not start the thread again.
        if (needStart) {
            needStart = false;
            // Any exception from start is swallowed, so the screen stays up without the animation
            // thread.
            try {
                animThread.start();
            } catch (Exception e) {

            }
        }
    }
}
