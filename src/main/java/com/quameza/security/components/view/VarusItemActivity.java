/*
 * Shows the details of one flagged app (icon, name, version and requested permissions) with
 * buttons to ignore or uninstall it. Callers open it through start, which packs a request id, the
 * package name and a description into extras and starts it for a result. onCreate reads those
 * extras and loads AppInfo for the package. It then sets up the toolbar, finds the views, fills
 * them and starts LoadRunnable on a new thread. The static accessors expose fields and the handler
 * to code that holds only the activity.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.AppInfo;

import java.util.List;
import java.util.Set;

import unnamed.EventTracker;
import unnamed.IconLoader;
import unnamed.LoadRunnable;
import unnamed.PermissionAdapter;
import unnamed.SpHelper;
import unnamed.VarusHandler;
import unnamed.VarusItemNavListener;

public class VarusItemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded in onCreate for packageName; bindAppInfo reads it, so it must be set first.
     */
    public AppInfo appInfo;
    public PermissionAdapter permissionAdapter;
    public String packageName;
    public TextView appNameView;
    public TextView versionView;
    public TextView descriptionView;
    public ListView permissionListView;
    public RelativeLayout permissionLayout;
    /**
     * Starts as the "virusInfo" extra and can be replaced through setVirusInfo.
     */
    public String virusInfo;
    /**
     * The full class name, passed as the page label with each tracking event.
     */
    public String pageTag;

    public RelativeLayout ignoreButton;
    public RelativeLayout uninstallButton;
    public ImageView appIconView;
    public Toolbar toolbar;

    /**
     * Read from the "id" extra, or 2 when the extra is absent.
     */
    public int requestId;

    /**
     * Created together with the activity and handed out through getHandler.
     */
    public Handler handler = new VarusHandler(this);

    public static String getVirusInfo(VarusItemActivity activity) {
        return activity.virusInfo;
    }

    /**
     * Returns the newly assigned value, as an assignment expression does.
     */
    public static String setVirusInfo(VarusItemActivity activity, String info) {
        return activity.virusInfo = info;
    }

    public static void start(Activity activity, String packageName, String virusInfo, int requestId) {
        Intent intent = new Intent(activity, VarusItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", requestId);
        bundle.putString("package", packageName);
        bundle.putString("virusInfo", virusInfo);
        intent.putExtras(bundle);
        // requestId is both an extra and the request code, so the caller's onActivityResult can
        // tell which item returned.
        activity.startActivityForResult(intent, requestId);
    }

    public static TextView getDescriptionView(VarusItemActivity activity) {
        return activity.descriptionView;
    }

    public static String getPageTag(VarusItemActivity activity) {
        return activity.pageTag;
    }

    public static Handler getHandler(VarusItemActivity activity) {
        return activity.handler;
    }

    @Override
    public void onClick(View view) {
        // Both buttons go on to setResultOk and finish; any other id returns without setting a
        // result.
        switch (view.getId()) {
            case R.id.vii_btn_ignore_app:
                EventTracker.getInstance().track(this, pageTag, "VIRUS_ITEM_IGNORE_BUTTON_CLICK");
                addToIgnoreList("SP_DANGER_APP_IGNORE_LIST");
                break;
            case R.id.vii_btn_uninstall:
                EventTracker.getInstance().track(this, pageTag, "VIRUS_ITEM_UNINSTALL_BUTTON_CLICK");
                uninstallApp();
                break;
            default:
                return;
        }
        setResultOk();
        finish();
    }

    public final void addToIgnoreList(String datasource) {
        // Read-modify-write of the stored set: adding a package that is already present changes
        // nothing.
        Set<String> set = SpHelper.getStringSet(this, datasource);
        set.add(packageName);
        SpHelper.putStringSet(this, datasource, set);
    }

    public final void uninstallApp() {
        IconLoader.uninstall(this, packageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varus_item);

        Intent intent = getIntent();
        requestId = intent.getIntExtra("id", 2);
        packageName = intent.getStringExtra("package");
        virusInfo = intent.getStringExtra("virusInfo");

        // Loaded on the calling thread before the views are filled, because bindAppInfo needs it.
        appInfo = IconLoader.getAppInfo(this, packageName, true);
        pageTag = VarusItemActivity.class.getName();

        initToolbar();
        // Must come before bindAppInfo, which writes into these views.
        findViews();
        bindAppInfo();
        startLoading();
    }
    public final void setResultOk() {
        // Result code 100 tells the opener that the user acted on the item; a back press finishes
        // without it, so the opener gets RESULT_CANCELED.
        setResult(100);
    }
    public final void findViews() {
        appNameView = findViewById(R.id.vii_app_name);
        versionView = findViewById(R.id.vii_app_version);
        appIconView = findViewById(R.id.vii_iv_app_icon);
        permissionLayout = findViewById(R.id.vii_rl_permission);

        ignoreButton = findViewById(R.id.vii_btn_ignore_app);
        uninstallButton = findViewById(R.id.vii_btn_uninstall);
        permissionListView = findViewById(R.id.vii_lv_permission);
        descriptionView = findViewById(R.id.vii_app_dangers);

        ignoreButton.setOnClickListener(this);
        uninstallButton.setOnClickListener(this);
    }

    public final void bindAppInfo() {
        Drawable icon = appInfo.getAppIcon();
        String name = appInfo.getAppName();
        String version = appInfo.getVersionName();
        int versionCode = appInfo.getVersionCode();
        List<String> permissions = appInfo.getPermissionList();

        if (icon != null) {
            appIconView.setImageDrawable(icon);
        }

        // Falls back to the package name when there is no app name.
        if (!TextUtils.isEmpty(name)) {
            appNameView.setText(name);
        } else {
            appNameView.setText(packageName);
        }

        if (!TextUtils.isEmpty(version)) {
            versionView.setText(version);
        } else {
            // Falls back to the version code as text; for example, code 42 shows "42".
            versionView.setText(versionCode + "");
        }

        if (permissions != null && permissions.size() != 0) {
            // Bind permission list
            permissionAdapter = new PermissionAdapter(this, permissions);
            permissionListView.setAdapter(permissionAdapter);
        } else {
            // INVISIBLE hides the permission section but keeps its space in the layout.
            permissionLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void startLoading() {
        // Runs LoadRunnable on a new plain thread, off the main thread.
        new Thread(new LoadRunnable(this)).start();
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.tl_custom);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(getString(R.string.varus_item_app_info));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new VarusItemNavListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
