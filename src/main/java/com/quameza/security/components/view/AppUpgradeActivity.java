package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.service.DownloadApkService;
import com.quameza.security.http.dto.UpgradeDTO;

/**
 * Used to display upgrade information, and then jump to google play to update
 */
public class AppUpgradeActivity extends Activity implements View.OnClickListener {

    public TextView cancelButton;
    public TextView updateButton;
    public TextView messageText;

    /**
     * UpgradeDTO info
     */
    public UpgradeDTO upgradeInfo;
    public TextView titleText;

    /**
     * The order matters. upgradeInfo must be loaded before anything reads it, and the views must
     * exist before listeners and text are set on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_upgrade);
        loadUpgradeInfo();
        initViews();
        setListeners();
        bindUpgradeInfo();
    }


    @Override
    public void onBackPressed() {

        // Block going back when the update cannot be cancelled
        if (!upgradeInfo.cancel_update) {
            // Returning without calling super keeps the page open. The cancel button is also
            // hidden in this same case.
            return;
        }
        super.onBackPressed();
    }

    /**
     * Download apk
     */
    public final void downloadApk() {
        // When there is no download_url, nothing is started.
        if (!TextUtils.isEmpty(upgradeInfo.download_url)) {
            Intent intent = new Intent(this, DownloadApkService.class);
            // The service receives the link under the extra key "url".
            intent.putExtra("url", upgradeInfo.download_url);
            startService(intent);
        }
    }

    /**
     * Redirect to a specific Play Store address based on the incoming URL
     */
    public final void openStoreLink(String linkUrl) {
        try {
            // Uri.parse does not validate the link. Failures come from startActivity, and in that
            // case the apk download is used instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // Download the apk when the link cannot be opened
            downloadApk();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_app_upgrade_cancel:
                // This is a non-forced upgrade, and may continue using the current version.
                // If the forcible upgrade is required, the cancel button should be hidden.
                finish();
                break;

            case R.id.id_app_upgrade_update:
                // Open the Google Play link, or download the apk without one
                if (!TextUtils.isEmpty(upgradeInfo.gp_link)) {
                    openStoreLink(upgradeInfo.gp_link);
                } else {
                    downloadApk();
                }
                // The page finishes on both paths, including a forced upgrade, once the store link
                // or the download has been started.
                finish();
                break;
        }
    }

    /**
     * Read the upgrade info from the intent
     */
    public final void loadUpgradeInfo() {
        // This is null when the intent carries no "extra_upgrade" extra.
        this.upgradeInfo = (UpgradeDTO) getIntent().getSerializableExtra("extra_upgrade");
    }

    /**
     * Bind upgrade information
     */
    public final void bindUpgradeInfo() {
        titleText.setText(upgradeInfo.activity_title);

        // String.replace swaps every occurrence of "###", not just the first one.
        String message = upgradeInfo.activity_message;
        // The message contains "###", which is replaced with the version name.
        message = message.replace("###", upgradeInfo.version_name);
        messageText.setText(message);

        if (!upgradeInfo.cancel_update) {
            // INVISIBLE keeps the button's space, so the update button stays where it is.
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void setListeners() {
        // Both buttons share onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    public final void initViews() {
        cancelButton = findViewById(R.id.id_app_upgrade_cancel);
        updateButton = findViewById(R.id.id_app_upgrade_update);
        messageText = findViewById(R.id.id_about_us_version_name_tv);
        titleText = findViewById(R.id.title);
    }
}
