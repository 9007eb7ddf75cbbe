/*
 * Result screen that receives an integer through launch and loads a banner ad into mAdRoot. A
 * value of 0 shows a recheck tip; any other value shows a success header with a counting
 * animation. onCreate binds the views with ButterKnife, shows the displayable for slot "30010" if
 * the ad manager has one, sets resumeReady, and then sets up the toolbar and data. The first
 * onResume plays the Lottie animation and starts animThread. AnimRunnable and AnimHandler are
 * built with this activity, and the static getters at the bottom expose its state to such helpers.
 * onDestroy interrupts the thread and empties the ad container.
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
import com.quameza.security.components.widget.CenterTextView;

import unnamed.AdBannerLoader;
import unnamed.AdDisplayable;
import unnamed.AdLoadCallback;
import unnamed.AdSdkManager;
import unnamed.AnimHandler;
import unnamed.AnimRunnable;
import unnamed.NavClickListener;
import unnamed.RangeUtil;

public class CpuResultAdActivity extends BaseActivity
{
    public LinearLayout mHeadRoot;
    public LinearLayout mAnimRoot;
    public RelativeLayout mAdRoot;
    public LottieAnimationView mAnimView;
    public TextView mHeadText;
    public ImageView mHeadImage;
    public TextView mAnimText;
    public TextView mAnimContentSymbol;
    public CenterTextView mAnimContent;
    public RelativeLayout mContentRoot;
    public Toolbar mToolbar;

    /**
     * Exposed through getAnimMaxValue; nothing inside this class reads it.
     */
    public int        animMaxValue = 10;
    /**
     * Filled only when cpuValue is non-zero, so on the recheck path it stays null.
     */
    public int[]      randomValues;
    public int        cpuValue;
    /**
     * One thread per activity instance. A Thread can be started only once, so onResume clears
     * resumeReady when it starts it.
     */
    public Thread     animThread   = new Thread(new AnimRunnable(this));
    @SuppressLint("HandlerLeak")
    public Handler    animHandler  = new AnimHandler(this);
    public boolean    resumeReady;

    /**
     * Starts this screen with value stored as the "value" extra that initData reads back; a
     * missing extra reads as 0 and takes the recheck path.
     */
    public static void launch(Context context, int value)
    {
        Intent intent = new Intent(context, CpuResultAdActivity.class);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    public final void initToolbar()
    {
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setTitle(getString(R.string.low_title));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new NavClickListener(this));
    }

    public final void initData()
    {
        cpuValue = getIntent().getIntExtra("value", 0);
        // Zero means there is no result to show: the animation area is hidden, and INVISIBLE keeps
        // its space in the layout. randomValues is left null on this path.
        if (cpuValue == 0)
        {
            mHeadText.setText(getString(R.string.low_head_tip_recheck));
            mAnimRoot.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Built from the range 0 to cpuValue, for readers of getRandomValues; the counter text
            // starts from "-0".
            randomValues = RangeUtil.randomArray(0, cpuValue);
            mAnimText.setText("-0");
            mHeadText.setText(getString(R.string.low_head_tip_success));
            mAnimContent.setText(getString(R.string.battery_save_mode_open));
        }

        // The ad load runs on both paths, so the banner is requested whether or not a value was
        // shown.
        loadAd();
    }

    public final void loadAd()
    {
        // Requests the banner for slot "30004" into mAdRoot with the given layout; AdLoadCallback
        // receives this activity to handle the outcome.
        AdBannerLoader.load(this, "30004", mAdRoot, R.layout.view_mobvista_banner, new AdLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_result_ad);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every m* view field is null before this line.
        ButterKnife.bind(this);

        AdDisplayable displayable = AdSdkManager.getInstance(this).getDisplayable("30010");
        if (displayable != null)
        {
            displayable.show();
        }

        // Set before the first onResume so that call is the one that plays the animation and
        // starts animThread.
        resumeReady = true;

        initToolbar();

        initData();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (resumeReady)
        {
            // Cleared at once, so a repeat resume neither replays the animation nor starts the
            // thread again. Exceptions here are ignored.
            resumeReady = false;
            try
            {
                mAnimView.playAnimation();
                animThread.start();
            }
            catch (Exception e) { }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // animThread may have been started in onResume; this interrupt is the only stop signal
        // this class sends it.
        if (!animThread.isInterrupted())
        {
            animThread.interrupt();
        }

        // Drops the banner views added by AdBannerLoader, so the container holds nothing once the
        // activity is destroyed.
        mAdRoot.removeAllViews();
    }

    /**
     * Static accessors so a helper that holds only this activity can read its handler, limit,
     * random values and value.
     */
    public static Handler getAnimHandler(CpuResultAdActivity activity) { return activity.animHandler; }
    public static int getAnimMaxValue(CpuResultAdActivity activity) { return activity.animMaxValue; }
    public static int[] getRandomValues(CpuResultAdActivity activity) { return activity.randomValues; }
    public static int getCpuValue(CpuResultAdActivity activity) { return activity.cpuValue; }
}
