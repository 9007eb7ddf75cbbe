/*
 * Lists the apps handed over by start, with duplicates by package name removed, and shows their
 * count and an estimated time saved. The data reaches the screen through static fields that start
 * sets before launching, not through the intent. The estimate is a stepped function of the app
 * count plus a random offset. Tapping the clean button stores the time in preferences, opens the
 * ad result screen with the minutes and the label, and finishes this screen.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BatteryItemInfo;
import unnamed.BatteryResultAdapter;
import unnamed.BatteryResultBackListener;
import unnamed.BatteryResultListener;
import unnamed.EventTracker;
import unnamed.PreferenceUtil;
import unnamed.ResultCallback;

/**
 * Battery usage results page
 */
public class BatteryResultActivity extends BaseActivity implements BatteryResultListener, View.OnClickListener {

    public Toolbar toolbar; // Tool bar
    public TextView countText; // The number of applications that need to be closed
    public TextView timeText;  // Saved time
    public GridView appGrid; // Displays a list of applications
    public LinearLayout cleanButton; // Clear button to save battery

    public BatteryResultAdapter resultAdapter; // List adapter

    public static ResultCallback resultCallback;

    /**
     * Written by updateTimeText and later passed to the ad screen as its value.
     */
    public int estimatedMinutes; // Estimated minutes saved
    public String timeLabel; // Time label

    /**
     * Stores the list in static fields before launching and then finishes the caller, so the list
     * outlives the launching activity and is read by whichever instance opens next.
     */
    public static void start(Activity activity, List<BatteryItemInfo> appList, ResultCallback callback) {
        BatteryResultActivity.resultCallback = callback;
        BatteryResultActivity.results = appList;
        Intent intent = new Intent(activity, BatteryResultActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Read by showResults and updateTimeText; it may be null, which removeDuplicates turns into an
     * empty list.
     */
    public static List<BatteryItemInfo> results; // Apps to show

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_result);


        initToolbar();
        // initViews must run before showResults, which writes to countText, timeText, appGrid and
        // timeBackground.
        initViews();
        setListeners();
        showResults();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Initialize tool bar
     */
    public final void initToolbar() {

        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.mipmap.toolbar_back);
        toolbar.setTitle(getString(R.string.battery));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BatteryResultBackListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        EventTracker.getInstance().track(this, TAG, "BATTERY_RESULT_BACK_BUTTON");
        finish();
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onDataChanged(List<BatteryItemInfo> memoryItemInfos) {

    }


    public final void setListeners() {
        cleanButton.setOnClickListener(this);
    }

    /**
     * Set up initial results
     */
    public final void showResults() {

        // The grid and the count both use the filtered list, so an app listed twice is counted
        // once.
        resultAdapter = new BatteryResultAdapter(this, removeDuplicates(results));
        appGrid.setAdapter(resultAdapter);
        appGrid.setClickable(false);
        // The label ends with the count in parentheses; for example, three distinct apps give
        // "(3)".
        countText.setText(getString(R.string.M2) + "(" + removeDuplicates(results).size() + ")");

        updateTimeText();
    }

    public RelativeLayout timeBackground;

    /**
     * Updates the time text
     */
    public void updateTimeText() {

        Random random = new Random();
        int randomOffset = random.nextInt(10);

        // With r from 0 to 9: 4 apps give 30+r; 10 apps give 30+(10-5)*4+r = 50+r; 30 apps give
        // 120-r, which is 111 to 120 minutes.
        if (removeDuplicates(results).size() > 5 && removeDuplicates(results).size() <= 25) {
            estimatedMinutes = 30 + (removeDuplicates(results).size() - 5) * 4 + randomOffset;
        } else if (removeDuplicates(results).size() <= 5) {
            estimatedMinutes = 30 + randomOffset;
        } else {
            estimatedMinutes = 120 - randomOffset;
        }

        // Splits the minutes for the label: 75 gives "1h 15mins", 120 gives "2h" and 45 gives
        // "45mins".
        int hours = estimatedMinutes / 60;
        int mins = estimatedMinutes % 60;

        if (hours > 0) {

            if (mins == 0) {
                timeLabel = hours + "h";
            } else {
                timeLabel = hours + "h " + mins + "mins";
            }
        } else {
            timeLabel = mins + "mins";
        }
        timeText.setText(timeLabel);

        // The background is green from one hour up and yellow below; for example, 10 apps always
        // stay yellow, since 50+r is at most 59.
        if (estimatedMinutes >= 60) {
            timeBackground.setBackgroundResource(R.mipmap.battery_time_green_bg);
        } else {
            timeBackground.setBackgroundResource(R.mipmap.battery_time_yellow_bg);
        }
    }

    /**
     * Bind views
     */
    public void initViews() {

        countText = findViewById(R.id.id_battery_result_count);
        timeText = findViewById(R.id.id_battery_result_time);
        appGrid = findViewById(R.id.id_battery_result_gridview);
        cleanButton = findViewById(R.id.id_btn_clean);
        timeBackground = findViewById(R.id.id_rl_result_head);

    }


    /**
     * Remove duplicate data
     */
    public final List<BatteryItemInfo> removeDuplicates(List<BatteryItemInfo> results) {

        // Keeps the first item for each packageName and preserves order; the nested loops are
        // quadratic in list size, and each call builds a new list.
        List<BatteryItemInfo> itemInfos = new ArrayList<>();
        if (results == null) {
            return itemInfos;
        }
        for (BatteryItemInfo batteryItemInfo : results) {
            boolean isDuplicate = false;
            for (BatteryItemInfo item : itemInfos) {
                if (batteryItemInfo.packageName.equals(item.packageName)) {
                    isDuplicate = true;
                }
            }
            if (!isDuplicate) {
                itemInfos.add(batteryItemInfo);
            }
        }
        return itemInfos;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.id_btn_clean:
                // Skips the action when the activity is already finishing, so a repeat tap after
                // finish does not open the ad screen twice.
                if (!isFinishing()) {
                    PreferenceUtil.putLong("LAST_BATTERY_CLEAN_TIME", System.currentTimeMillis());
                    // Open the result ad page
                    BatteryResultAdActivity.startWithContent(this, estimatedMinutes, timeLabel + " " + getString(R.string.battery_saved_));
                    finish();
                }
                break;
        }
    }
}
