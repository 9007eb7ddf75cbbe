/*
 * Runs the battery-saver screen. onCreate inflates the layout, binds its views through
 * ButterKnife, sets up the toolbar and creates the ResultCallback presenter. The first onResume
 * attaches the presenter, starts the worker thread and plays the Lottie animation. Items that
 * reach onDataChanged are kept in resultItems, and goToResultPage passes them on when it picks a
 * result screen and closes this one. The static accessors expose progress, the handler and
 * goToResultPage to code that holds only an activity reference.
 */
package com.quameza.security.components.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import java.util.List;

import unnamed.BackClickListener;
import unnamed.BatteryItemInfo;
import unnamed.BatteryResultListener;
import unnamed.PreferenceUtil;
import unnamed.ProgressHandler;
import unnamed.ResultCallback;
import unnamed.WorkRunnable;
import unnamed.Constants;

public class BatterySaverActivity extends BaseActivity implements BatteryResultListener {
    public LottieAnimationView mAnimView;
    public TextView mTvResidue;
    public Toolbar mToolbar;
    /**
     * Stays true until the first onResume has started the work, so a later resume never calls
     * start on the same thread again.
     */
    public boolean needStart = true;
    public int progress = 0;
    public Handler handler = new ProgressHandler(this);
    /**
     * A Thread can be started only once, so this instance serves the whole life of the activity.
     */
    public Thread workThread = new Thread(new WorkRunnable(this));
    public ResultCallback presenter;
    /**
     * Null until onDataChanged runs; goToResultPage hands on whatever is here, null included.
     */
    public List<BatteryItemInfo> resultItems;

    /**
     * Returns the assigned value, the way an assignment expression does.
     */
    public static int setProgress(BatterySaverActivity activity, int progress) {
        return activity.progress = progress;
    }

    public static void goToResultPage(BatterySaverActivity activity) {
        activity.goToResultPage();
    }

    public static int getProgress(BatterySaverActivity activity) {
        return activity.progress;
    }

    public static Handler getHandler(BatterySaverActivity activity) {
        return activity.handler;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onDataChanged(List<BatteryItemInfo> items) {
        resultItems = items;
    }

    public final void goToResultPage() {
        if (isFinishing()) {
            return;
        }
        // A missing preference reads as 0, so the elapsed time is the whole current epoch time and
        // a first run always takes the full result branch.
        long currentTime = PreferenceUtil.getLong(this, "LAST_BATTERY_CLEAN_TIME", 0L);
        // Show the full result page only if the last clean was long enough ago
        if (System.currentTimeMillis() - currentTime > Constants.CLEAN_INTERVAL) {
            BatteryResultActivity.start(this,resultItems,presenter);
        } else {
            BatteryResultAdActivity.start(this, 0);
        }
        // Both branches end here, so this screen is closed whichever result page opened.
        finish();
    }

    public final void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray);
        mToolbar.setTitle(getString(R.string.string_saver_battery));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    public final void initPresenter() {
        // Must run before attachView, which onResume calls and which dereferences presenter.
        presenter = ResultCallback.create(this);
    }

    public void attachView() {
        presenter.attach(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        // Fills mAnimView, mTvResidue and mToolbar, so it must come before initToolbar, which uses
        // mToolbar.
        ButterKnife.bind(this);
        initToolbar();
        initPresenter();
        needStart = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting only sets the thread's flag; the running work must check it to stop.
        if (!workThread.isInterrupted()) {
            workThread.interrupt();
        }
        // Null check covers a presenter that was never created.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needStart) {
            attachView();
            workThread.start();
            mAnimView.playAnimation();
            needStart = false;
        }
    }
}
