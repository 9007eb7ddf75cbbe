/*
 * Shows the scan results and lets the user act on them. launch passes clip, browser and memory
 * counts as extras. onCreate runs loadData, which also reads the virus and danger lists the scan
 * screen saved through ScanListStore, then populateList, which derives the counters, styles the
 * header and builds the rows through ResultDataBuilder. A row click opens a permission screen or a
 * DialogActivity with request codes 2 to 5, and onActivityResult sends the outcome to the
 * DialogCallback made for that row. The clean button filters the rows, starts uninstalls of the
 * listed virus apps and records ignored danger apps; uninstall broadcasts then remove rows until
 * finishWhenClean moves on to VarusSaveAdActivity.
 */
package com.quameza.security.components.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;
import com.quameza.security.components.broadcast.UninstallBroadcast;
import com.quameza.security.components.widget.MyNestedListView;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.CleanManager;
import unnamed.DebugLog;
import unnamed.EventTracker;
import unnamed.IconLoader;
import unnamed.ItemDialogCallback;
import unnamed.PrefSetUtil;
import unnamed.PreferenceUtil;
import unnamed.ResultBackListener;
import unnamed.ResultDataBuilder;
import unnamed.ResultItemListener;
import unnamed.ResultListAdapter;
import unnamed.ScanItem;
import unnamed.ScanListStore;
import unnamed.ScanResultCleaner;
import unnamed.ScanStateUtil;

public class VarusSaverResultActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, UninstallBroadcast.OnAppRemovedListener {

    public Toolbar toolbar;
    public TextView hintText;
    public TextView countText;
    public TextView resultTitle;
    public RelativeLayout headerLayout;
    public RelativeLayout cleanButton;
    /**
     * Set once in populateList and never recomputed, so finishWhenClean reports the total found at
     * load time even after rows are removed.
     */
    public int totalCount;

    public MyNestedListView listView;
    public ResultListAdapter adapter;
    public List<ScanItem> scanVirusList;
    public List<ScanItem> dangerList;
    public List<DangerListItem> items;
    public int virusCount;
    public int memoryCount;
    public int browserCount;
    public int clipCount;
    public String statsKey;
    public int offlineFlag;

    /**
     * Replaced on each row click that gets past the permission check; onActivityResult calls
     * whichever instance was set last.
     */
    public DialogCallback dialogListener;
    public int dangerCount;
    public ItemActionListener itemListener = new ResultItemListener(this);

    /**
     * clipList carries the 0 or 1 clipboard flag from the scan screen; loadData reads all three
     * extras back with a default of 0.
     */
    public static void launch(Context context, int clipList, int browserList, int memorySize) {
        Intent intent = new Intent(context, VarusSaverResultActivity.class);
        intent.putExtra("clipList", clipList);
        intent.putExtra("browserList", browserList);
        intent.putExtra("memorySize", memorySize);
        context.startActivity(intent);
    }

    @Override
    public void onAppRemoved(String packageName) {
        // Empty names are ignored. Otherwise the shown row, then the stored virus entry, then the
        // finish check are handled in that order.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DebugLog.log("demo", "remove item " + packageName);
        removeAppItem(packageName);
        ScanListStore.removeItem("SP_SCAN_VIRUS_LIST", packageName);
        finishWhenClean();
    }

    /**
     * Counters are left unchanged, so finishWhenClean finishes here only when no rows remain or
     * the counters already add up to zero.
     */
    public final void removeListItem(int position) {
        items.remove(position);
        adapter.notifyDataSetChanged();
        finishWhenClean();
    }

    /**
     * Only the stored ignore set and the stored virus list change; the shown rows and counters
     * stay as they are.
     */
    public final void addToIgnoreList(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Set<String> ignoreSet = PrefSetUtil.getStringSet(this, "SP_VIRUS_APP_IGNORE_LIST");
        ignoreSet.add(packageName);
        PrefSetUtil.putStringSet(this, "SP_VIRUS_APP_IGNORE_LIST", ignoreSet);
        ScanListStore.removeItem("SP_SCAN_VIRUS_LIST", packageName);
    }

    /**
     * Walks every row, so duplicate rows for one package are all removed and each one lowers
     * virusCount.
     */
    public final void removeAppItem(String packageName) {
        Iterator<DangerListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            DangerListItem item = iterator.next();
            // The match is exact, and items with an empty subtitle are never removed. virusCount
            // drops only with a removed row, so an app that was not listed changes no count.
            if (!TextUtils.isEmpty(item.getSubTitle()) && item.getSubTitle().equals(packageName)) {
                iterator.remove();
                --virusCount;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void loadData() {
        Intent intent = getIntent();
        scanVirusList = ScanListStore.load("SP_SCAN_VIRUS_LIST");
        dangerList = ScanListStore.load("SP_SCAN_DANGER_LIST");
        clipCount = intent.getIntExtra("clipList", 0);
        browserCount = intent.getIntExtra("browserList", 0);
        memoryCount = intent.getIntExtra("memorySize", 0);
        // This registration is matched by the unregister call in onDestroy.
        UninstallBroadcast.register(this, this);
    }

    /**
     * Each virus counts on its own, while every other category adds at most 1. For example,
     * offline with virusCount 2 and memoryCount 1 gives 1 + 2 + 1 = 4.
     */
    public final int countTotalItems() {
        int count = offlineFlag > 0 ? 1 : 0;
        if (virusCount > 0) {
            count += virusCount;
        }
        if (dangerCount > 0) {
            ++count;
        }
        if (memoryCount > 0) {
            ++count;
        }
        if (clipCount > 0) {
            ++count;
        }
        if (browserCount > 0) {
            ++count;
        }
        return count;
    }

    /**
     * A null entry ends the method at once, so no names are saved and the stored danger list is
     * not cleared; empty package names are skipped.
     */
    public final void saveDangerIgnoreList() {
        if (dangerCount == 0 || dangerList == null || dangerList.size() == 0) {
            return;
        }
        Set<String> stringSet = PrefSetUtil.getStringSet(this, "SP_DANGER_APP_IGNORE_LIST");
        for (ScanItem item : dangerList) {
            if (item == null) {
                return;
            }
            String packageName = item.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                stringSet.add(packageName);
            }
        }
        PrefSetUtil.putStringSet(this, "SP_DANGER_APP_IGNORE_LIST", stringSet);
        ScanListStore.clear("SP_SCAN_DANGER_LIST");
    }

    public final void populateList() {
        ScanStateUtil.setPopulating(this, true);
        // Counts come from the list sizes and replace any earlier values, so a missing list counts
        // as 0.
        virusCount = scanVirusList == null ? 0 : scanVirusList.size();
        dangerCount = dangerList == null ? 0 : dangerList.size();
        if (!ScanStateUtil.isNetworkAvailable(this)) {
            offlineFlag = 1;
        }
        totalCount = countTotalItems();
        TextView titleView;
        int titleRes;
        // With no virus or danger entries, the empty-state text goes into hintText. Otherwise
        // hintText, countText and resultTitle are all filled, and countText shows totalCount.
        if (virusCount == 0 && dangerCount == 0) {
            headerLayout.setBackgroundResource(R.drawable.bg_no_virus);
            toolbar.setBackgroundResource(R.drawable.bg_no_virus);
            titleView = hintText;
            titleRes = R.string.scan_result_empty_content;
        } else {
            headerLayout.setBackgroundResource(R.drawable.bg_clean_header);
            toolbar.setBackgroundResource(R.drawable.bg_clean_header);
            hintText.setText(getString(R.string.scan_result_content));
            countText.setText(totalCount + " ");
            titleView = resultTitle;
            titleRes = R.string.scan_result_title;
        }
        titleView.setText(getString(titleRes));
        ScanStateUtil.setResultReady(this, false);
        // Rows are built after the counters, and their ids drive onItemClick and filterVirusItems.
        items = ResultDataBuilder.build(this, scanVirusList, dangerList
                , clipCount, browserCount, memoryCount);
        adapter = new ResultListAdapter(this, items, itemListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.log("demo", "onActivityResult:" + requestCode + "  " + resultCode + "   ");
        // request codes match the screens opened in onItemClick
        switch (requestCode) {
            // Codes 3, 4 and 5 report a clean only for result code 11; code 2 passes any result
            // code on.
            case 3:
                if (resultCode == 11) {
                    dialogListener.onBrowserCleaned();
                    break;
                }
                break;
            case 5:
                if (resultCode == 11) {
                    dialogListener.onMemoryCleaned();
                    break;
                }
                break;
            case 4:
                if (resultCode == 11) {
                    dialogListener.onClipCleaned();
                    break;
                }
                break;
            case 2:
                dialogListener.onPermissionResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Other views that reach this listener do nothing.
        if (view.getId() != R.id.rl_clean_btn) {
            return;
        }
        cleanAndFinish();
        EventTracker.getInstance().track(this, statsKey, "SCAN_RESULT_FRAGMENT_CLEAN_BUTTON_CLICK");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        loadData();
        initToolbar();
        bindViews();
        populateList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UninstallBroadcast.unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with any other id, such as virus_item, open nothing but still get a new
        // dialogListener below.
        String itemId = items.get(position).getId();
        int iconRes;
        String title;
        String summary;
        String ignoreTxt;
        String cleanTxt;
        int requestCode;
        if ("permission".equals(itemId)) {
            // With no danger entries, the click returns before dialogListener is replaced.
            if (dangerList == null || dangerList.size() == 0) {
                return;
            }
            EventTracker.getInstance().track(this, statsKey, "SCAN_RESULT_FRAGMENT_PERMISSION_ITEM_CLICK");
            VirusItemResultActivity.start(this, 2);
        } else if ("browser".equals(itemId)) {
            iconRes = R.drawable.ic_dialog_browser;
            title = getString(R.string.browser_result_title);
            summary = getString(R.string.browser_result_summary);
            ignoreTxt = getString(R.string.confirm_dialog_ignore);
            cleanTxt = getString(R.string.browser_result_clean);
            requestCode = 3;
            EventTracker.getInstance().track(this, statsKey, "SCAN_RESULT_FRAGMENT_BROWSER_ITEM_CLICK");
            DialogActivity.start(this, requestCode, iconRes, title,
                    summary, ignoreTxt, cleanTxt);
        } else if ("clip".equals(itemId)) {
            iconRes = R.drawable.ic_dialog_clip;
            title = getString(R.string.memory_result_title);
            summary = getString(R.string.memory_result_summary);
            ignoreTxt = getString(R.string.confirm_dialog_ignore);
            cleanTxt = getString(R.string.browser_result_clean);
            requestCode = 4;
            EventTracker.getInstance().track(this, statsKey, "SCAN_RESULT_FRAGMENT_CLIP_ITEM_CLICK");
            DialogActivity.start(this, requestCode, iconRes, title,
                    summary, ignoreTxt, cleanTxt);
        } else if ("memory".equals(itemId)) {
            iconRes = R.drawable.ic_dialog_memory;
            title = getString(R.string.memory_size);
            summary = getString(R.string.clean_memory_summary);
            ignoreTxt = getString(R.string.confirm_dialog_ignore);
            cleanTxt = getString(R.string.clean_memory);
            requestCode = 5;
            EventTracker.getInstance().track(this, statsKey, "SCAN_RESULT_FRAGMENT_MEMORY_ITEM_CLICK");
            DialogActivity.start(this, requestCode, iconRes, title,
                    summary, ignoreTxt, cleanTxt);
        }
        // The callback is built from this activity and the clicked row's position.
        dialogListener = new ItemDialogCallback(this, position);
    }

    public final void finishWhenClean() {
        // Stays open while rows remain and countTotalItems is at least 1. For example,
        // filterVirusItems clearing every row when there are no viruses passes this check.
        if (items.size() != 0 && countTotalItems() >= 1) {
            return;
        }
        // Prevents a second launch of the next screen once finish has already been called.
        if (isFinishing()) {
            return;
        }
        CleanManager.get(this).clean();
        PreferenceUtil.putLong("LAST_VARUS_CLEAN_TIME", System.currentTimeMillis());

        String title = getString(R.string.clean_main_out_text);
        // For example, a totalCount of 4 gives the text 4, a space, then the subtimes string as
        // the first argument.
        if (totalCount != 0) {
            String unit = getString(R.string.subtimes);
            VarusSaveAdActivity.start(this, totalCount + " " + unit, title);
        } else {
            VarusSaveAdActivity.start(this, getString(R.string.scan_finish_layout_title));
        }
        finish();
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(getString(R.string.apps));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ResultBackListener(this));
    }

    public final void bindViews() {
        hintText = findViewById(R.id.tv_hint);
        resultTitle = findViewById(R.id.tv_title);
        countText = findViewById(R.id.tv_count);
        headerLayout = findViewById(R.id.rl_header_area);
        cleanButton = findViewById(R.id.rl_clean_btn);
        listView = findViewById(R.id.lv_result_list);
        cleanButton.setOnClickListener(this);
    }

    public final void filterVirusItems() {
        // With no viruses every row is removed. Otherwise only virus_item rows stay, and each one
        // with a package name starts an uninstall with request code 1, which falls to the default
        // branch in onActivityResult.
        if (virusCount < 1) {
            items.clear();
        } else {
            Iterator<DangerListItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                DangerListItem item = iterator.next();
                if (!item.getId().equals("virus_item")) {
                    iterator.remove();
                    continue;
                }
                String subTitle = item.getSubTitle();
                if (!TextUtils.isEmpty(subTitle)) {
                    IconLoader.uninstallForResult(this, subTitle, 1);
                }
            }
        }
        adapter.notifyDataSetChanged();
        finishWhenClean();
    }

    public final void cleanAndFinish() {
        // The isFinishing check stops a second press from repeating the work; filterVirusItems may
        // call finish itself, and the steps after it still run.
        if (isFinishing()) {
            return;
        }
        filterVirusItems();
        saveDangerIgnoreList();
        ScanStateUtil.setCleanDone(this, true);
        ScanResultCleaner.clean(this);
    }

    /**
     * Reactions to the screens opened from onItemClick, chosen by request code in
     * onActivityResult.
     */
    public interface DialogCallback {
        void onBrowserCleaned();

        void onMemoryCleaned();

        void onClipCleaned();

        void onPermissionResult(int resultCode);
    }

    /**
     * Row actions; the instance used here is ResultItemListener, which is handed to
     * ResultListAdapter.
     */
    public interface ItemActionListener {
        void onItemClicked(int index);

        void onItemRemoved(int index);

        void onItemIgnored(int index);
    }
}
