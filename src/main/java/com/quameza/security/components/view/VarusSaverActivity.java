/*
 * Runs the scan screen. onCreate lays out and binds the views, then startScan shows three rotating
 * icons, starts a ScanWorker thread and the Lottie animation, and calls startBackgroundScan, which
 * samples network, memory and clipboard state before starting a ScanThread. Results come in
 * through the ScanCallback setters, which fill the browser, virus and danger fields. The virus and
 * danger lists reach the result screen through ScanListStore under SP_SCAN_VIRUS_LIST and
 * SP_SCAN_DANGER_LIST, while the clip, browser and memory counts travel as intent extras in
 * openResultActivity. exitRequested, set on back navigation, is the flag that stops the ScanThread
 * from starting.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.ui.widget.progress.CustomProgress;

import java.util.List;
import java.util.Random;

import unnamed.ChannelUtil;
import unnamed.MemoryUtil;
import unnamed.ScanCallback;
import unnamed.ScanHandler;
import unnamed.ScanItem;
import unnamed.ScanListStore;
import unnamed.ScanStateUtil;
import unnamed.ScanThread;
import unnamed.ScanWorker;
import unnamed.ToolbarBackListener;

public class VarusSaverActivity extends BaseActivity implements ScanCallback {

    public CustomProgress progressBar;
    public TextView hintText;
    public TextView percentText;
    public TextView virusNumberText;
    public TextView infoText;
    public ImageView iconOne;
    public ImageView iconTwo;
    public ImageView iconThree;

    public TextView summaryText;
    public Toolbar toolbar;
    public LottieAnimationView mVarusScanAnimView;

    public int dangerCount;
    public int virusCount;
    public int privacyCount;
    public int browserCount;
    public int offlineFlag;
    public int memoryCount;
    public boolean exitRequested;

    /**
     * Delays in milliseconds; currentDelay is the value ScanThread receives in
     * startBackgroundScan.
     */
    public int longDelay = 20000;
    public int currentDelay = 10000;
    /**
     * 18000 ms; isScanDue treats a scan as due once at least this much time has passed since the
     * stored last scan time.
     */
    public int idleThreshold = 1000 * 18;
    public int scannedCount;

    public List<ScanItem> virusList;
    public List<ScanItem> dangerList;

    public Random random;
    public boolean shouldScan;

    /**
     * A Handler bound to this activity; the lint suppression covers the warning about a handler
     * that keeps its outer class alive.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new ScanHandler(this);

    @Override
    public void setBrowserCount(int count) {
        this.browserCount = count;
    }

    @Override
    public void setVirusList(List<ScanItem> list) {
        virusList = list;
    }

    /**
     * dangerCount takes the passed count, not the list size, so the two values can differ.
     */
    @Override
    public void setScanResults(List<ScanItem> list, int count) {
        dangerList = list;
        dangerCount = count;
    }

    public void onViewsReady() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets exitRequested, the flag startBackgroundScan checks before it starts a ScanThread.
        exitScan();
    }

    /**
     * Stops the rotation that showView started, then hides the view while keeping its layout
     * space.
     */
    public final void hideView(View view) {
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * A null or empty list writes nothing under its key; the result screen loads both keys back
     * through ScanListStore.
     */
    public final void saveScanLists() {
        if (virusList != null && virusList.size() != 0) {
            ScanListStore.save(virusList, "SP_SCAN_VIRUS_LIST");
        }

        if (dangerList == null || dangerList.size() == 0) {
            return;
        }
        ScanListStore.save(dangerList, "SP_SCAN_DANGER_LIST");
    }

    public final void startWorker(int interval) {
        new Thread(new ScanWorker(this, interval)).start();
    }

    public final void exitScan() {
        exitRequested = true;
        finish();
    }

    public final void openResultActivity() {
        // privacyCount goes in the clipList slot, which the result screen reads as its clip count.
        VarusSaverResultActivity.launch(VarusSaverActivity.this, privacyCount, browserCount, memoryCount);
        finish();
    }

    public final void startBackgroundScan() {
        if (!ScanStateUtil.isNetworkAvailable(this)) {
            offlineFlag = 1;
        }
        memoryCount = MemoryUtil.getMemorySize(this);
        // 1 when the clipboard holds a primary clip, else 0; this is a flag, not a number of
        // clips.
        privacyCount = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).hasPrimaryClip() ? 1 : 0;
        // The check comes after sampling, so the fields above are set even when the scan is
        // abandoned.
        if (exitRequested) {
            return;
        }
        new ScanThread(this, this, currentDelay).start();
    }

    /**
     * Counts how many of the five categories are nonzero, not how many items they hold. For
     * example, virusCount 3 and privacyCount 1 with the rest at 0 gives 2, and the result always
     * lies between 0 and 5.
     */
    public final int countFoundCategories() {
        int categoryCount = virusCount == 0 ? 0 : 1;
        if (privacyCount != 0) {
            categoryCount++;
        }
        if (browserCount != 0) {
            categoryCount++;
        }
        if (memoryCount != 0) {
            categoryCount++;
        }
        if (dangerCount != 0) {
            return categoryCount + 1;
        }
        return categoryCount;
    }

    public final void openSaveAd() {
        String title = getString(R.string.scan_finish_layout_title);
        getString(R.string.clean_main_out_text);

        VarusSaveAdActivity.start(this, title);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scan_main);
        // Fills mVarusScanAnimView through the generated binding; startScan needs it before
        // playing the animation.
        ButterKnife.bind(this);

        boolean isAutoBoost = getIntent().getBooleanExtra("background", false);
        initToolbar();
        bindViews();
        startScan(isAutoBoost);
        onViewsReady();
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(getString(R.string.apps));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    public final void bindViews() {
        progressBar = findViewById(R.id.progressBar);
        hintText = findViewById(R.id.hint);
        iconOne = findViewById(R.id.icon_one);
        iconTwo = findViewById(R.id.icon_two);
        iconThree = findViewById(R.id.icon_three);
        infoText = findViewById(R.id.info_text);
        virusNumberText = findViewById(R.id.virusNumber);
        percentText = findViewById(R.id.percentText);
        summaryText = findViewById(R.id.summaryText);
    }

    /**
     * For example, a last scan 10000 ms ago gives false unless this is the first scan, and 18000
     * ms or more gives true.
     */
    public final boolean isScanDue() {
        long now = System.currentTimeMillis();
        long lastScanTime = ScanStateUtil.getLastScanTime(this);
        return ScanStateUtil.isFirstScan(this) ||
                now - lastScanTime >= idleThreshold;
    }

    public final void startScan(boolean isAutoBoost) {
        String summaryStr = getString(R.string.scan_finish_layout_summary);
        String channel = ChannelUtil.getChannel(this);
        String summary = String.format(summaryStr, channel);
        summaryText.setText(summary);
        random = new Random();
        shouldScan = isScanDue();
        hintText.setText(getString(R.string.scan_hint_short));
        progressBar.setmTotalProgress(ScanWorker.TOTAL);
        showView(iconOne);
        showView(iconTwo);
        showView(iconThree);
        // Starts ScanWorker on a new thread with interval 100, running alongside the ScanThread
        // started below.
        startWorker(100);
        // Must come before startBackgroundScan, so that ScanThread receives 20000 rather than the
        // starting value of 10000.
        currentDelay = longDelay;
        mVarusScanAnimView.playAnimation();
        startBackgroundScan();
    }

    /**
     * Each call loads and starts a fresh linear rotation, and hideView clears it.
     */
    public final void showView(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_lottie_rotate);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }
}
