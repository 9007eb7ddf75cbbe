/*
 * Shows a screen after a junk clean. It reads a byte count and a title from its launching intent
 * and fills either a size header or a title view. It then loads a banner ad into mAdRoot, and on
 * its first resume it plays a Lottie animation and starts a background thread. onCreate must bind
 * the views with ButterKnife before loadIntentData writes to them. Other classes reach the handler
 * and the size fields through the static accessors at the end, which take the activity as an
 * argument.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import unnamed.AdBannerLoader;
import unnamed.AdDisplayable;
import unnamed.AdSdkManager;
import unnamed.AppContext;
import unnamed.BackClickListener;
import unnamed.AdLoadListener;
import unnamed.ScanRunnable;
import unnamed.ActivityHandler;
import unnamed.FileSizeFormatter;

public class JunkAdActivity
        extends BaseActivity {

    /**
     * A Thread can be started only once. This instance lives as long as the activity, so onResume
     * starts it only on the first resume.
     */
    public Thread scanThread = new Thread(new ScanRunnable(JunkAdActivity.this));

    /**
     * Byte count from the "content" extra. A value of 0, which is also what getLongExtra returns
     * when the extra is missing, selects the title-only layout.
     */
    public long  contentSize;
    public String titleText;
    /**
     * One tenth of contentSize by integer division: 5,000,000 gives 500,000, and any value under
     * 10 gives 0. It stays 0 when contentSize is 0. Read through getStep.
     */
    public long   sizeStep;
    /**
     * Written by setCleanedSize and read by getCleanedSize.
     */
    public long   junkSize;
    /**
     * Set true in onCreate and cleared on the first onResume, so the animation and the thread
     * start happen once per activity instance.
     */
    public boolean isResumable;

    public RelativeLayout mAdRoot;
    public TextView mAnimContentSymbol;
    public LinearLayout  mAnimRoot;
    public TextView mAnimText;
    public LottieAnimationView mAnimView;
    public RelativeLayout mContentRoot;
    public LinearLayout  mHeadRoot;
    public TextView mHeadText;
    public TextView mTitleText;
    public Toolbar         mToolbar;

    /**
     * Built with a reference to this activity. Other classes obtain it through getHandler.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new ActivityHandler(this);

    // Context related methods [begin]--------------------------------------
    public final void loadIntentData() {
        // Reads the extras written by start(). It must run after ButterKnife.bind because both
        // branches write to bound views.
        Intent intent = getIntent();
        contentSize = intent.getLongExtra("content", 0);
        titleText = intent.getStringExtra("title");
        // With a zero size the size block is hidden and only the title shows. Otherwise the head
        // text becomes the formatted size, a space, and the title, e.g. "<size> Cleaned" when
        // launched from the clean button.
        if (contentSize == 0) {
            mContentRoot.setVisibility(View.GONE);
            mTitleText.setText(titleText);
        }
        else {
            String sizeText = FileSizeFormatter.format(contentSize);
            mHeadText.setText(sizeText + " " + titleText);
            sizeStep = contentSize / 10;
        }
        // The banner is requested whichever branch ran.
        loadAd();
    }

    public final void initToolbar() {
        // Needs mToolbar bound, so it runs after ButterKnife.bind in onCreate. Back navigation
        // goes through BackClickListener.
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.junk_file));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    public final void loadAd() {
        // Inflates the banner layout into mAdRoot and reports the result to AdLoadListener.
        // onDestroy empties mAdRoot again.
        AdBannerLoader.load(this,
                            "30004",
                            mAdRoot,
                            R.layout.final_banner_ad_layout,
                            new AdLoadListener(this));
    }
    // Context related methods [end]--------------------------------------

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Activity lifecycle methods [begin]---------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_ad);
        // Fills every m* view field through JunkAdActivity_ViewBinding. Each later step in
        // onCreate reads those fields.
        ButterKnife.bind(this);

        // Asks the SDK singleton for a second ad and shows it only when one is returned. Null
        // means there is nothing to show.
        AdDisplayable nativeAd = AdSdkManager.getInstance(this).getAd("30010");
        if (nativeAd != null) {
            nativeAd.show();
        }

        isResumable = true;
        AppContext.record(1001);
        initToolbar();
        loadIntentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts only if the interrupt flag is not already set. Interrupting a thread that
        // never started or has ended throws nothing.
        if (!scanThread.isInterrupted()) {
            scanThread.interrupt();
        }
        // Drops the banner views that loadAd inflated.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumable) {
            // Cleared at once, so a later onResume neither replays the animation nor starts the
            // scan thread again.
            isResumable = false;
            try {
                mAnimView.playAnimation();
                // The animation starts before the thread, so it still plays if start throws.
                scanThread.start();
            }
            catch (Exception e) {
                // the thread may already have been started
            }
        }
    }
    // Activity lifecycle methods [end]---------------------------------

    // Supportive methods [begin]---------------------------------
    public static void start(Context context,
                             long content,
                             String title) {
        // The keys "title" and "content" must match those read in loadIntentData. content is
        // stored as a long, so getLongExtra finds it.
        Intent intent = new Intent(context, JunkAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static long getStep(JunkAdActivity activity) {
        return activity.sizeStep;
    }

    /**
     * Stores the value and returns it unchanged, so a caller can use the call as an expression.
     */
    public static long setCleanedSize(JunkAdActivity activity,
                                      long value) {
        activity.junkSize = value;
        return value;
    }

    public static long getCleanedSize(JunkAdActivity activity) {
        return activity.junkSize;
    }

    public static Handler getHandler(JunkAdActivity activity) {
        return activity.handler;
    }
    // Supportive methods [end]---------------------------------
}
