/*
 * Shows a result screen with header text, a Lottie animation and a bottom banner ad. onCreate
 * binds the views, shows ad "30010" if the manager returns one, reports an event and sets up the
 * toolbar. It then copies the content extra into both texts and loads banner "30004" into mAdRoot.
 * The first onResume plays the animation and starts animThread, guarded by animationPending, and
 * onDestroy interrupts that thread and empties the ad container. start comes in two forms, with
 * and without a title extra.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import unnamed.AnimRunnable;
import unnamed.AppContext;
import unnamed.SaveAdHandler;
import unnamed.VarusSaveAdNavListener;

public class VarusSaveAdActivity extends BaseActivity {

    public String title;
    public String content;
    /**
     * Set in onCreate and cleared on the first onResume, so later resumes do not replay the
     * animation or restart the thread.
     */
    public boolean animationPending;

    public LinearLayout mHeadRoot;
    public LinearLayout mAnimRoot;
    public RelativeLayout mAdRoot;
    public LottieAnimationView mAnimView;
    public TextView mHeadText;
    public TextView mAnimText;
    public Toolbar mToolbar;

    /**
     * Created with the activity but started only in the first onResume.
     */
    public Thread animThread = new Thread(new AnimRunnable(this));

    @SuppressLint("HandlerLeak")
    public Handler handler = new SaveAdHandler(this);

    public static Handler getHandler(VarusSaveAdActivity activity) {
        return activity.handler;
    }

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, VarusSaveAdActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static void start(Context context, String content, String title) {
        Intent intent = new Intent(context, VarusSaveAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public final void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setTitle(getString(R.string.varus_save_title));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new VarusSaveAdNavListener(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varus_save_ad);
        ButterKnife.bind(this);

        AdDisplayable displayable = AdSdkManager.getInstance(this).getAd("30010");
        if (null != displayable) {
            displayable.show();
        }

        animationPending = true;

        AppContext.report(1002);

        initToolbar();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");

        // With empty or missing content, the layout's own texts stay in place.
        if (!TextUtils.isEmpty(content)) {
            mHeadText.setText(content);
            mAnimText.setText(content);
        }

        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Interrupts only when not already flagged; interrupting a thread that never started or
        // has ended has no effect.
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        // Removes the banner views that loadAd placed in mAdRoot.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (animationPending) {
            animationPending = false;
            // A Thread may be started only once, and the flag ensures that; any exception from
            // playing or starting is swallowed, so the screen stays up without the animation.
            try {
                mAnimView.playAnimation();
                animThread.start();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public final void loadAd() {
        String adId = "30004";
        // Loads ad id "30004" into mAdRoot using ads_booster_item_layout; AdLoadCallback receives
        // the activity to handle the load outcome.
        AdBannerLoader.load(this, adId, mAdRoot, R.layout.ads_booster_item_layout, new AdLoadCallback(this));
    }
}
