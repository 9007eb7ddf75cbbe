/*
 * onCreate loads the stored danger list once and turns each entry into a row. A tap remembers its
 * position and opens the detail screen with request code 1. When that screen answers 100,
 * onActivityResult uses the remembered position to drop the row from both the list and the store.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultDataBuilder;
import unnamed.ResultListAdapter;
import unnamed.ScanItem;
import unnamed.ScanListStore;

/**
 * The last scan's apps with dangerous permissions. A row opens the app's detail screen; an app
 * ignored or uninstalled there (result 100) leaves this list and the stored one. Empty, the screen
 * closes with result 100.
 */
public class VirusItemResultActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    public List<DangerListItem> items = new ArrayList<>();
    public ResultListAdapter adapter;
    /**
     * Index of the row last tapped; onActivityResult removes this index, so it must still point at
     * the row that was opened.
     */
    public int openedPosition;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VirusItemResultActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_item_result);
        Toolbar toolbar = findViewById(R.id.tl_custom);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(getString(R.string.virus_permission_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this);

        List<ScanItem> dangerList = ScanListStore.load("SP_SCAN_DANGER_LIST");
        // A missing stored list leaves the screen with no rows instead of failing.
        if (dangerList != null) {
            for (ScanItem item : dangerList) {
                items.add(ResultDataBuilder.appRow(this, "danger_item", item));
            }
        }
        adapter = new ResultListAdapter(this, items, null);
        ListView listView = findViewById(R.id.virus_danger_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openedPosition = position;
        DangerListItem item = items.get(position);
        VarusItemActivity.start(this, item.getSubTitle(), item.getDescription(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result, such as the user simply going back, leaves the list
        // unchanged.
        if (requestCode != 1 || resultCode != 100) {
            return;
        }
        // items.remove returns the removed row, and its subtitle names the entry to drop from the
        // stored list, so memory and store stay in step.
        ScanListStore.removeItem("SP_SCAN_DANGER_LIST", items.remove(openedPosition).getSubTitle());
        adapter.notifyDataSetChanged();
        // Only a removal can empty the list and close the screen; a screen that opens with no rows
        // stays open.
        if (items.isEmpty()) {
            setResult(100);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
