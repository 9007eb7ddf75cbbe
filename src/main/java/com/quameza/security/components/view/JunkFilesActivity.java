/*
 * Runs a junk scan, shows the results in an expandable list of five groups, and on the clean
 * button cleans and opens JunkAdActivity. onCreate sets up the toolbar, views, listeners and
 * adapter before initScan. initScan starts the shared JunkScanner with this activity as its
 * listener and schedules a Timer task with a random target percent. Scanner callbacks either
 * replace a group's child list and size text, or post a Message with a numeric code and a size to
 * ProgressHandler. That handler and other classes reach the views, timer, adapter and scanner
 * through the static accessors at the end.
 */
package com.quameza.security.components.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.widget.MyExpandableListView;
import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import unnamed.ConfigManager;
import unnamed.EventTracker;
import unnamed.PreferenceUtil;
import unnamed.JunkGroup;
import unnamed.FileSizeFormatter;
import unnamed.JunkAdapter;
import unnamed.Logger;
import unnamed.AnimatorEndListener;
import unnamed.ProgressTimerTask;
import unnamed.NavigationClickListener;
import unnamed.GroupExpandListener;
import unnamed.GroupCollapseListener;
import unnamed.JunkScanListener;
import unnamed.ProgressHandler;
import unnamed.JunkScanner;
import unnamed.StatsReporter;

public class JunkFilesActivity
        extends BaseActivity
        implements JunkScanListener, View.OnClickListener, JunkAdapter.JunkAdapterListener {

    /**
     * Built in initAdapter over junkGroups and junkChildren.
     */
    public JunkAdapter adapter;

    public LinearLayout loadingLayout;
    public ProgressBar  progressBar;
    public RelativeLayout       progressLayout;
    public RelativeLayout       cleanMemoryLayout;
    public TextView     cleanButton;
    public RelativeLayout rootLayout;
    public JunkScanner    scanner;
    public Timer          scanTimer;
    public boolean        isScanFinished = false;
    /**
     * Guards animateBackground against starting a second colour animation while this is true.
     */
    public boolean        isAnimating    = false;
    public int            scanCount      = 0;

    /**
     * Five groups in a fixed order. The finish callbacks address them by index: onCacheFinish uses
     * 0, onAdCacheFinish 1, onObsoleteApkFinish 2, onResidualFinish 3 and onRamJunkFinish 4.
     * Reordering the adds in initAdapter changes which group each callback fills.
     */
    public List<JunkGroup> junkGroups;
    /**
     * Keyed by the JunkGroup objects in junkGroups. Each entry starts as one shared empty list and
     * is replaced when its category finishes.
     */
    public Map<JunkGroup, List<BaseJunkInfo>> junkChildren;

    // ================  Junk file types   ======================
    public TextView totalSizeText;
    public TextView unitText;
    public TextView cacheSizeText;
    public TextView residualSizeText;
    public TextView adCountText;
    public TextView ramCountText;
    public TextView logCountText;
    public TextView cacheCountText;
    public TextView residualCountText;

    public ImageView cacheIcon;
    public ImageView adIcon;
    public ImageView logIcon;
    public ImageView ramIcon;
    public ImageView  apkIcon;
    public MyExpandableListView listView;
    public Toolbar toolbar;

    /**
     * Receives the what codes posted by the scan callbacks.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new ProgressHandler(this);

    // UI related methods [begin]======================================================
    public final void initToolbar() {
        // Views here are looked up with findViewById, so setContentView must run first. The
        // transparent toolbar background lets the animated root colour show behind it.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.junk_file));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    public final void onSetupDone() {
        // do nothing.
    }

    public void initViews() {
        // The static accessors at the end return some of these fields under other names.
        // getScanText returns cacheSizeText, getHeaderText returns residualSizeText, and
        // getApkSizeText returns logCountText.
        listView = findViewById(R.id.recycler_junks_list);

        // header
        residualSizeText = findViewById(R.id.tv_residual_title);
        cacheSizeText = findViewById(R.id.appcache_title);
        totalSizeText = findViewById(R.id.head_term);
        unitText = findViewById(R.id.tv_apk_number);

        // icons
        cacheIcon = findViewById(R.id.ic_appcache);
        adIcon = findViewById(R.id.ic_adcache);
        logIcon = findViewById(R.id.ic_log);
        ramIcon = findViewById(R.id.ic_ram);
        apkIcon = findViewById(R.id.ic_apk);

        // counts
        cacheCountText = findViewById(R.id.tv_appcache);
        adCountText = findViewById(R.id.tv_junkunits_number);
        logCountText = findViewById(R.id.tv_log_number);
        ramCountText = findViewById(R.id.tv_junkunits_number5);
        residualCountText = findViewById(R.id.tv_residual_number);

        loadingLayout = findViewById(R.id.loading_table);
        cleanButton = findViewById(R.id.clean_button);
        progressBar = findViewById(R.id.clean_progress_bar);
        progressLayout = findViewById(R.id.head_layout);
        rootLayout = findViewById(R.id.root_layout);
        cleanMemoryLayout = findViewById(R.id.head_scan_layout);
    }

    public void showList() {
        // Reverses what initScan set: the list appears and the loading panel goes.
        listView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    public final void initAdapter() {

        // Every group starts with "0kB" and gets its real size text when its category's finish
        // callback runs.
        junkGroups = new ArrayList<>();
        junkGroups.add(new JunkGroup(getResources().getString(R.string.junk_appcache_units),
                                     R.drawable.ic_app_3,
                                     "0kB"));
        junkGroups.add(new JunkGroup(getResources().getString(R.string.junk_adcache_units),
                                     R.drawable.ic_ad,
                                     "0kB"));
        junkGroups.add(new JunkGroup(getResources().getString(R.string.junk_apk_units),
                                     R.drawable.ic_apk,
                                     "0kB"));
        junkGroups.add(new JunkGroup(getResources().getString(R.string.junk_log_units),
                                     R.drawable.ic_logfiles,
                                     "0kB"));
        junkGroups.add(new JunkGroup(getResources().getString(R.string.junk_cache_units),
                                     R.drawable.ic_cache,
                                     "0kB"));

        junkChildren = new HashMap<>();
        // all groups start out sharing one empty synchronized list
        List<BaseJunkInfo> infoList = Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
        for (int i = 0; i < junkGroups.size(); i++) {
            // A finish callback replaces its group's entry with the scanner's list; it does not
            // add to this shared one.
            junkChildren.put(junkGroups.get(i), infoList);
        }

        adapter = new JunkAdapter(this, junkGroups, junkChildren, this);
        listView.setAdapter(adapter);
        // n is read once before the loop, so the bound stays fixed while groups are expanded.
        for (int i = 0, n = listView.getCount(); i < n; i++) {
            listView.expandGroup(i);
        }
    }

    public final void bindListeners() {
        // Clicks on cleanButton go to onClick. startTimer makes the button unclickable, and
        // showProgress(100) or a non-zero onCleanSizeUpdate enables it again.
        listView.setOnGroupExpandListener(new GroupExpandListener(this));
        listView.setOnGroupCollapseListener(new GroupCollapseListener(this));
        cleanButton.setOnClickListener(this);
    }

    public final void animateBackground() {
        // Returns at once if an animation was already started. The flag is set before the
        // animation begins.
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        AnimatorSet set = new AnimatorSet();
        int fromColor = getResources().getColor(R.color.colorPrimary);
        int toColor = getResources().getColor(R.color.progress_color);
        // ofInt drives setBackgroundColor on rootLayout. ArgbEvaluator blends each colour channel
        // separately; interpolating the packed int directly would pass through unrelated colours.
        ObjectAnimator animator = ObjectAnimator.ofInt(rootLayout,
                                                       "backgroundColor",
                                                       fromColor,
                                                       toColor);
        // Waits 100 ms, then runs for 2000 ms.
        animator.setStartDelay(100);
        animator.setDuration(2000);
        animator.setEvaluator(new ArgbEvaluator());
        set.playTogether(animator);
        set.start();
        // The end listener is added after start. The animation lasts over two seconds, so the
        // listener is in place before it ends.
        set.addListener(new AnimatorEndListener(this));
    }

    public void startIconAnimation() {
        // One Animation instance is shared by all five icons, so they rotate in step.
        Animation animation = AnimationUtils.loadAnimation(this,
                                                           R.anim.rotate_junk_icons);
        cacheIcon.startAnimation(animation);
        adIcon.startAnimation(animation);
        logIcon.startAnimation(animation);
        ramIcon.startAnimation(animation);
        apkIcon.startAnimation(animation);
    }

    public final void showProgress(int progress) {
        progressBar.setProgress(progress);
        // Only exactly 100 hides the bar and turns the button into an enabled clean button. Any
        // other value, including one above 100, keeps the scanning look; e.g. 42 shows "SCANNING
        // 42%".
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
            cleanButton.setTextColor(getResources().getColor(R.color.white));
            cleanButton.setText(getString(R.string.junk_clean_now));
            progressLayout.setBackgroundResource(R.drawable.background_button_blue);
            cleanButton.setClickable(true);
        }
        else {
            progressLayout.setBackgroundResource(R.color.transparent);
            cleanButton.setTextColor(getResources().getColor(R.color.button_green));
            cleanButton.setText("SCANNING " + progress + "%");
        }
    }
    // UI related methods [end]======================================================

    // Event related methods [begin]======================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_files);
        // Order matters. initViews must precede bindListeners and initAdapter, which use the found
        // views. initScan comes last because scan callbacks write into junkGroups and
        // junkChildren.
        initToolbar();
        initViews();
        bindListeners();
        initAdapter();
        initScan();
        onSetupDone();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is tracked after the default back handling has run.
        EventTracker.getInstance().track(this,
                                         TAG,
                                         "JUNK_FILE_BACK_BUTTON");
        this.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clean_button) {
            EventTracker.getInstance().track(this,
                                             TAG,
                                             "JUNK_FILE_CLEAN_BUTTON");
            // The total is read before clean runs, so the reported size is the amount the scan
            // found.
            long size = scanner.getTotalSize();
            scanner.clean(this);
            // The first-clean hook runs only when the config enables it and no clean time is
            // stored yet (0 is the default). The time is written below, so later clicks skip the
            // hook.
            if (ConfigManager.getInstance(this).isFirstCleanEnabled()) {
                if (PreferenceUtil.getLong(this,
                                           "LAST_JUNK_CLEAN_TIME",
                                           0L) == 0) {
                    ConfigManager.getInstance(this).onFirstClean();
                }
            }
            // Passes the size and one fifth of it by integer division, e.g. 10,000,000 gives
            // 2,000,000.
            StatsReporter.getInstance(this).recordClean(size, size / 5);
            // A size of 0 makes JunkAdActivity show only the "Cleaned" title.
            JunkAdActivity.start(this, size, "Cleaned");
            PreferenceUtil.putLong(this,
                                   "LAST_JUNK_CLEAN_TIME",
                                   System.currentTimeMillis());
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scanner and cancels the timer. The null check covers a timer that was never
        // created.
        scanner.stopScan();
        if (scanTimer != null) {
            scanTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScanFinished() {
        isScanFinished = true;
        // Callbacks post Message codes to handler. 0 means scan done, 1 scanned size, and 101–105
        // a group's list ready. The per-category sizes are 201 log, 202 ad cache, 203 residual,
        // 204 cache, 205 RAM and 301 APK. 502 carries a changed item's size.
        Message m = new Message();
        m.what = 0;
        handler.sendMessage(m);
        scanner.stopScan();
    }

    @Override
    public void onCleanSizeFound(long size) {
        Message m = new Message();
        m.what = 1;
        m.obj = scanner.getScannedSize();
        handler.sendMessage(m);
    }

    @Override
    public void onCleanSizeUpdate() {
        // Writes views directly instead of posting to handler, so it must be called on the main
        // thread. The button is clickable only while the total is non-zero.
        totalSizeText.setText("" + FileSizeFormatter.format(scanner.getTotalSize()));
        if (scanner.getTotalSize() == 0) {
            cleanButton.setClickable(false);
        }
        else {
            cleanButton.setClickable(true);
        }
    }

    @Override
    public void onCacheFinish() {
        Logger.log("GGG", "appCacheScanFinish");
        List infos = scanner.getAppCacheList();
        // Sets group 0's size text from the scanner's sum of the list, swaps in the scanner's list
        // as its children, and posts 101. The ad cache, APK and residual callbacks repeat this for
        // groups 1, 2 and 3 with codes 103, 104 and 102.
        junkGroups.get(0).sizeText = FileSizeFormatter.format(scanner.getSize(infos));
        junkChildren.put(junkGroups.get(0), infos);
        Message m = new Message();
        m.what = 101;
        handler.sendMessage(m);
    }

    @Override
    public void onCacheSizeFound(long size) {
        Message m = new Message();
        m.what = 204;
        m.obj = size;
        handler.sendMessage(m);
    }

    @Override
    public void onAdCacheFinish() {
        Logger.log("GGG", "adCacheScanfinish");
        List infos = scanner.getAdCacheList();
        junkGroups.get(1).sizeText = FileSizeFormatter.format(scanner.getSize(infos));
        junkChildren.put(junkGroups.get(1), infos);
        Message m = new Message();
        m.what = 103;
        handler.sendMessage(m);
    }

    @Override
    public void onAdCacheSize(long size) {
        Message m = new Message();
        m.what = 202;
        m.obj = size;
        handler.sendMessage(m);
    }

    @Override
    public void onRamSizeFound(long size) {
        Message m = new Message();
        m.what = 205;
        m.obj = size;
        handler.sendMessage(m);
    }

    @Override
    public void onObsoleteApkFinish() {
        Logger.log("GGG", "obsoleteApkScanFinish");
        List infos = scanner.getObsoleteApkList();
        junkGroups.get(2).sizeText = FileSizeFormatter.format(scanner.getSize(infos));
        junkChildren.put(junkGroups.get(2), infos);
        Message m = new Message();
        m.what = 104;
        handler.sendMessage(m);
    }

    @Override
    public void onLogFinish() {
        Logger.log("GGG", "tmpLogScanfinish");
        scanner.getLogList().size();
    }

    @Override
    public void onLogSizeFound(long size) {
        Message m = new Message();
        m.what = 201;
        m.obj = size;
        handler.sendMessage(m);
    }

    @Override
    public void onResidualFinish() {
        Logger.log("GGG", "appResidualScanFinish");
        List infos = scanner.getResidualList();
        junkGroups.get(3).sizeText = FileSizeFormatter.format(scanner.getSize(infos));
        junkChildren.put(junkGroups.get(3), infos);
        Message m = new Message();
        m.what = 102;
        handler.sendMessage(m);
    }

    @Override
    public void onResidualSizeFound(long size) {
        Message m = new Message();
        m.what = 203;
        m.obj = size;
        handler.sendMessage(m);
    }

    @Override
    public void onRamJunkFinish() {
        Logger.log("GGG", "ramJunkScanFinish");
        List<BaseJunkInfo> filteredInfos = new ArrayList<>();
        List infos = scanner.getRunningAppList();
        junkGroups.get(4).sizeText = FileSizeFormatter.format(scanner.getSize(infos));
        // If the first running-app entry has an empty package name, group 4 gets an empty list.
        // Its size text has already been set above from the scanner's list. Otherwise, including
        // when the list is null or empty, the scanner's list is stored. Both paths post 105.
        if (infos != null && infos.size() > 0) {
            if (TextUtils.isEmpty(((RunningAppInfo) infos.get(0)).packageName)) {
                junkChildren.put(junkGroups.get(4), filteredInfos);
                Message m = new Message();
                m.what = 105;
                handler.sendMessage(m);
                return;
            }
        }
        junkChildren.put(junkGroups.get(4), infos);
        Message m = new Message();
        m.what = 105;
        handler.sendMessage(m);
    }

    @Override
    public void onCleanJunkFinish() {
        Logger.log("GGG", "cleanJunkScanFinish");
    }

    @Override
    public void onCleanMemoryFinish() {
        Logger.log("GGG", "cleanMemoryScanfinish");
    }

    @Override
    public void onApkSizeFound(long size) {
        Message m = new Message();
        m.what = 301;
        m.obj = size;
        handler.sendMessage(m);
    }

    @Override
    public void onJunkItemChanged(BaseJunkInfo info) {
        Message m = new Message();
        m.what = 502;
        m.obj = info.getSize();
        handler.sendMessage(m);
    }

    public void initScan() {
        // JunkScanner comes from getInstance. The listener is set before startScan so the first
        // callbacks reach this activity.
        scanner = JunkScanner.getInstance(this);
        scanner.setListener(this);
        scanner.startScan();
        // The list stays hidden behind the loading panel until showList swaps them.
        listView.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        startIconAnimation();
        startTimer();
    }

    public void startTimer() {
        Random r = new Random();
        // nextInt(10) gives 0 to 9, so the target is 85 to 94 percent; e.g. a draw of 7 gives 92.
        int targetProgress = 85 + r.nextInt(10);
        // Stays unclickable until showProgress(100), or onCleanSizeUpdate with a non-zero total,
        // enables it.
        cleanButton.setClickable(false);
        scanTimer = new Timer();
        // The task first runs after 30 ms and then every 50 ms on the Timer's own thread, not the
        // main thread, until the timer is cancelled.
        scanTimer.schedule(
                new ProgressTimerTask(this,
                                      targetProgress),
                30,
                50);
    }
    // Event related methods [end]======================================================
    public static Handler getHandler(JunkFilesActivity activity) {
        // These static accessors hand fields to other classes. getHeaderLayout returns
        // cleanMemoryLayout and getScanText returns cacheSizeText.
        return activity.handler;
    }

    public static void runBackgroundAnimation(JunkFilesActivity activity) {
        activity.animateBackground();
    }

    public static void updateProgress(JunkFilesActivity activity,
                                      int value) {
        activity.showProgress(value);
    }

    public static RelativeLayout getBackgroundLayout(JunkFilesActivity activity) {
        return activity.rootLayout;
    }

    public static TextView getScanText(JunkFilesActivity activity) {
        return activity.cacheSizeText;
    }

    public static TextView getHeaderText(JunkFilesActivity activity) {
        return activity.residualSizeText;
    }

    public static TextView getUnitText(JunkFilesActivity activity) {
        return activity.unitText;
    }

    public static TextView getRamSizeText(JunkFilesActivity activity) {
        return activity.ramCountText;
    }

    public static TextView getAppCacheSizeText(JunkFilesActivity activity) {
        return activity.cacheCountText;
    }

    public static TextView getAdCacheSizeText(JunkFilesActivity activity) {
        return activity.adCountText;
    }

    public static TextView getResidualSizeText(JunkFilesActivity activity) {
        return activity.residualCountText;
    }

    public static TextView getApkSizeText(JunkFilesActivity activity) {
        return activity.logCountText;
    }

    public static TextView getTotalSizeText(JunkFilesActivity activity) {
        return activity.totalSizeText;
    }

    public static Timer getScanTimer(JunkFilesActivity activity) {
        return activity.scanTimer;
    }

    public static Toolbar getToolbar(JunkFilesActivity activity) {
        return activity.toolbar;
    }

    public static RelativeLayout getHeaderLayout(JunkFilesActivity activity) {
        return activity.cleanMemoryLayout;
    }

    public static JunkAdapter getAdapter(JunkFilesActivity activity) {
        return activity.adapter;
    }

    public static ImageView getCacheIcon(JunkFilesActivity activity) {
        return activity.cacheIcon;
    }

    public static ImageView getAdIcon(JunkFilesActivity activity) {
        return activity.adIcon;
    }

    public static ImageView getLogIcon(JunkFilesActivity activity) {
        return activity.logIcon;
    }

    public static ImageView getRamIcon(JunkFilesActivity activity) {
        return activity.ramIcon;
    }

    public static ImageView getApkIcon(JunkFilesActivity activity) {
        return activity.apkIcon;
    }

    public static JunkScanner getJunkManager(JunkFilesActivity activity) {
        // Null until initScan has run.
        return activity.scanner;
    }
}
