/*
 * Application entry point that sets things up in order in onCreate: static context holders, the
 * saved UI language, attribution, analytics, crash reporting, the AVL scan engine, several ad and
 * configuration SDKs and device stats. It then starts the startup helper, registers the install
 * broadcast and copies bundled assets into the files directory. The init methods can also be
 * called separately, and two static helpers forward to instance ones. It records the first launch
 * time in preferences, which the Me screen reads to count days of use.
 */
package com.quameza.security;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.avl.engine.AVLDebug;
import com.avl.engine.AVLEngine;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameza.security.components.broadcast.InstallBroadcast;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AdInitCallback;
import unnamed.AdInitializer;
import unnamed.AdManager;
import unnamed.AdManagerCallback;
import unnamed.AssetConstants;
import unnamed.AppContext;
import unnamed.ChannelCallback;
import unnamed.ChannelSdk;
import unnamed.ConfigInitializer;
import unnamed.ConversionListenerImpl;
import unnamed.DeviceStats;
import unnamed.AppInfoUtil;
import unnamed.LanguageItemClickListener;
import unnamed.Logger;
import unnamed.PluginHub;
import unnamed.PreferenceUtil;
import unnamed.StartupHelper;
import unnamed.StartupRunnable;
import unnamed.TaskScheduler;
import unnamed.TrackerCallback;

public class MyApplication extends Application {

    public final String tag = MyApplication.class.getSimpleName();

    /**
     * Set at the start of onCreate, before any SDK init; it stays null until the application has
     * been created.
     */
    public static Context appContext;

    public static FirebaseAnalytics analytics;
    /**
     * Created at class load and passed to AppsFlyer in initAppsFlyer.
     */
    public static AppsFlyerConversionListener conversionListener = new ConversionListenerImpl();
    public Thread initThread = new Thread(new StartupRunnable(this));

    /**
     * The cast to Application means c must be the application object itself; an Activity or other
     * context would throw ClassCastException.
     */
    public static void initAppsFlyer(Context c) {
        AppsFlyerLib.getInstance().init(c.getResources().getString(R.string.appsflyer_dev_key), conversionListener, c);
        AppsFlyerLib.getInstance().startTracking((Application) c);
    }

    /**
     * Static entry points that let code holding a MyApplication run these final init steps.
     */
    public static void callInitAvlEngine(MyApplication application) {
        application.initAvlEngine();
    }

    public static void callRunStartupTasks(MyApplication application) {
        application.runStartupTasks();
    }

    public final void setReadyFlag(boolean isReady) {
    }

    public void onPostInit() {
    }

    public void initAdSdks() {
        Logger.debugEnabled = true;

        // The app_id string gets "10" appended; ad_vcode and ad_configver below get the same
        // suffix.
        ChannelSdk.getInstance().init(
                this,
                getApplicationContext().getString(R.string.ad_forcenetwork),
                getApplicationContext().getString(R.string.ad_sessionlimit),
                getApplicationContext().getResources().getString(R.string.app_id) + "10",
                "",
                "gp",
                "gp",
                new ChannelCallback(this));

        AdManager.setEnabled(true);

        AdManager.init(this, new AdManagerCallback(this));

        ConfigInitializer.init(this, getApplicationContext().getResources().getString(R.string.ad_vcode) + "10", "", new TrackerCallback(this));

        ConfigInitializer.setVersionCode(10);

        AdInitializer.init(this,
                getApplicationContext().getResources().getString(R.string.ad_configver) + "10",
                "1004",
                new AdInitCallback(this)
        );
    }

    public final void initAvlEngine() {
        AVLEngine.setNetworkEnabled(true);
        AVLDebug.setLogEnable(true);
        AVLEngine.init(this);
    }

    public void initCrashReport() {
        CrashReport.initCrashReport(
                getApplicationContext(),
                getApplicationContext().getResources().getString(R.string.tencent_buy_id),
                false);
    }

    public final void runStartupTasks() {

        DeviceStats.getInstance(this).load();
    }

    public final void initFirebase() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    public final void initUrSdk() {
        PluginHub.getInstance().init(this);
    }

    public final void initTracker() {
        TaskScheduler.schedule(this, 1, null);
    }

    public final void initFirstInterUser() {
        // Defaults to true when unset, so only the first run sees true. That run writes false and
        // stamps FIRST_INTER_TIME, which later runs leave untouched.
        boolean isFirstInterUser = PreferenceUtil.getBoolean(this, "FIRST_INTER_USER", true);
        if (isFirstInterUser) {
            PreferenceUtil.putBoolean(this, "FIRST_INTER_USER", false);
            PreferenceUtil.putLong(this, "FIRST_INTER_TIME", System.currentTimeMillis());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AppContext.setContext(this);
        AppContext.setApplication(this);
        // Reapplies a saved language before the SDK setup below; a null result means none is
        // stored and the override is skipped.
        String language = PreferenceUtil.getString(this, LanguageItemClickListener.KEY_LANGUAGE);
        if (language != null) {
            LanguageItemClickListener.applyLanguage(this, language);
        }
        initAppsFlyer(this);
        initFirstInterUser();
        initFirebase();
        initCrashReport();
        initTracker();
        initAvlEngine();
        initAdSdks();
        runStartupTasks();
        initUrSdk();
        StartupHelper.start(this);
        InstallBroadcast.register(this);
        // The database copy is tried only when the installed version code exceeds
        // init_version_code, which is 0 when absent, so a first install qualifies.
        // copyAssetToFiles still skips it if viruses.db already exists.
        int curCode = AppInfoUtil.getVersionCode(AppContext.getContext());
        int initCode = PreferenceUtil.getInt("init_version_code", 0);
        if (curCode > initCode) {
            copyAssetToFiles("viruses.db");
        }

        // Tried on every start, but after the first successful copy the exists check makes it a
        // no-op.
        copyAssetToFiles(AssetConstants.RUBBISH_JSON);
    }

    /**
     * Copies an asset into getFilesDir() once. If a file of that name is already there, it is kept
     * as is and nothing is read from assets. A failed copy leaves no file, so a later start tries
     * again.
     */
    public final void copyAssetToFiles(String filename) {

        File targetFile = new File(getFilesDir(), filename);
        if (targetFile.exists()) {
            return;
        } else {
            InputStream is = null;
            FileOutputStream fos = null;

            try {
                is = getAssets().open(filename);
                fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int count;
                // read returns -1 at end of stream. Only count bytes are written because a read
                // can fill part of the buffer; for example, a 2500-byte asset arrives as 1024,
                // 1024 and 452.
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy would be kept for good by the exists check above.
                targetFile.delete();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
