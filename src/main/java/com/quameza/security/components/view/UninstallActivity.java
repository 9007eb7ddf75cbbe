/*
 * Asks what to do with one app package passed in the "name" extra. Ignore adds it to a stored
 * ignore set, Uninstall opens the system uninstall prompt for it, and either choice closes this
 * screen. onCreate reads the package first, then finds the views, then sets the listeners, which
 * need those views.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.Set;

import unnamed.SpHelper;

public class UninstallActivity extends Activity implements View.OnClickListener {

    public TextView ignoreButton;
    public TextView uninstallButton;
    public String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall);
        readPackageName();
        findViews();
        setListeners();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void readPackageName() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when there is no intent or no "name" extra; the uninstall branch checks
            // for that case.
            packageName = intent.getStringExtra("name");
        }
    }

    public final void init() {
    }


    public final void findViews() {
        ignoreButton = findViewById(R.id.tv_ignore_btn);
        uninstallButton = findViewById(R.id.tv_uninstall_btn);
    }

    public final void setListeners() {
        ignoreButton.setOnClickListener(this);
        uninstallButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ignore_btn:
                // Reads the set, adds the package and writes it back under the same key; a package
                // already present leaves the set unchanged.
                Set<String> ignoreSet = SpHelper.getStringSet(this, "SP_VIRUS_APP_IGNORE_LIST");
                ignoreSet.add(packageName);
                SpHelper.putStringSet(this, "SP_VIRUS_APP_IGNORE_LIST", ignoreSet);
                break;
            case R.id.tv_uninstall_btn:
                // With no package there is nothing to uninstall, so the method returns and the
                // screen stays open.
                if (packageName == null) {
                    return;
                }
                Uri packageURI = Uri.parse("package:" + packageName);
                // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt
                // for that app; no result is awaited.
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                startActivity(uninstallIntent);
                break;
            default:
                // Clicks from any other view return before finish.
                return;
        }
        finish();
    }
}
