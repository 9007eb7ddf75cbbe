/*
 * Shows an APK archive passed as the intent's data URI and hands it to the system installer.
 * onCreate reads the file path, and loadPackageInfo fills the size, label, package name, version
 * and icon fields from the archive without installing it. onStart starts a background
 * LoadPackageRunnable and a Lottie animation with mAnimListener attached. Those helpers and
 * mHandler's callback are built with this activity and can reach it through the static run* and
 * get* methods. playIntroAnimation fades in the header first, then the progress area and install
 * button. Tapping install launches the installer and closes the screen.
 */
package com.quameza.security.components.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import java.io.File;
import java.net.URI;
import java.text.DecimalFormat;

import unnamed.InstallAnimListener;
import unnamed.IntroEndListener;
import unnamed.IntroStartListener;
import unnamed.Logger;
import unnamed.InstallHandlerCallback;
import unnamed.LoadPackageRunnable;

public class InstallerActivity extends Activity implements View.OnClickListener
{
    public static String   TAG = "install_activity";

    public LottieAnimationView             mAnimView;
    public ImageView                       mAppIconView;
    public RelativeLayout                  mTopLayout;
    public RelativeLayout                  mHeadLayout;
    public ImageView                       mBackButton;
    public LinearLayout                    mInfoLayout;
    public RelativeLayout                  mContentRoot;
    public LinearLayout                    mButtonLayout;
    public LinearLayout                    mProgressLayout;
    public TextView                        mTitleText;
    public TextView                        mVersionText;
    public TextView                        mStatusText;
    public ImageView                       mHeadIcon;
    public ImageView                       mShieldIcon;
    public TextView                        mInstallButton;
    public TextView                        mAppNameText;
    public Drawable                        mAppIcon;
    public String                          mAppName;
    public String                          mPackageName;
    public String                          mVersionName;
    public String                          mFileSize;
    /**
     * Data URI from the launching intent; installApk converts it with File(URI), which accepts
     * only a file: URI.
     */
    public Uri                             mFileUri;
    /**
     * Whether the archive's package is already on the device, as found by isAppInstalled during
     * playIntroAnimation.
     */
    public boolean                         mIsInstalled;
    public AnimatorListenerAdapter         mAnimListener   = new InstallAnimListener(this);
    /**
     * Built in a field initializer, so the Handler is bound to the thread that constructs the
     * activity, the main thread, and messages posted from other threads run there.
     */
    public Handler                         mHandler        = new Handler(new InstallHandlerCallback(this));

    public static LottieAnimationView getAnimView(InstallerActivity activity) { return activity.mAnimView; }
    public static LinearLayout getButtonLayout(InstallerActivity activity) {return activity.mButtonLayout; }
    public static TextView getTitleText(InstallerActivity activity) {return activity.mTitleText; }
    public static LinearLayout getProgressLayout(InstallerActivity activity) { return activity.mProgressLayout; }
    public static TextView getInstallButton(InstallerActivity activity) {return activity.mInstallButton; }

    /**
     * Scales by display density and adds 0.5: 75 dp at density 2.0 gives 75 * 2.0 + 0.5 = 150.5.
     */
    public float dpToPx(Context context, int dp)
    {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Picks the largest 1024-based unit the size reaches and prints two decimals: 1536 gives 1536
     * / 1024 = 1.5, shown as "1.50K", and 5242880 gives "5.00M".
     */
    public String formatSize(long size)
    {
        StringBuilder builder = new StringBuilder();
        DecimalFormat format = new DecimalFormat("#.00");

        if (size < 1024L)
        {
            builder.append(format.format((double)size));
            builder.append("B");
        }
        else if (size < 1048576L)
        {
            builder.append(format.format((double)size / 1024D));
            builder.append("K");
        }
        else if (size < 1073741824L)
        {
            builder.append(format.format((double)size / 1048576D));
            builder.append("M");
        }
        else
        {
            builder.append(format.format((double)size / 1073741824D));
            builder.append("G");
        }

        return builder.toString();
    }

    public final void closeInstaller()
    {
        // Cancels the running animation and empties the layout before finishing.
        mAnimView.cancelAnimation();
        mContentRoot.removeAllViews();
        finish();
    }

    public final void loadPackageInfo(String path)
    {
        // An empty path returns before any field is set, leaving name, package, version, size and
        // icon null.
        if (TextUtils.isEmpty(path) || path.length() == 0)
        {
            return;
        }

        File file = new File(path);
        // mFileSize is set only for an existing regular file; otherwise it stays null.
        if (file.exists() && file.isFile())
        {
            mFileSize = formatSize(file.length());
        }

        PackageManager manager = getPackageManager();
        // Parses the archive on disk; null means it could not be read as a package, and the app
        // fields keep their values.
        PackageInfo packageInfo = manager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null)
        {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // getPackageArchiveInfo leaves the source paths unset, and the label and icon lookups
            // load resources from them, so both are pointed at the archive.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            mAppName = manager.getApplicationLabel(appInfo).toString();
            mPackageName = appInfo.packageName;
            mVersionName = packageInfo.versionName;
            mAppIcon = manager.getApplicationIcon(appInfo);

        }
    }

    public final void initViews()
    {
        mAnimView = findViewById(R.id.lav_installer);
        mAppIconView = findViewById(R.id.app_icon);
        mTopLayout = findViewById(R.id.app_head);
        mInfoLayout = findViewById(R.id.ll_app_info);
        mButtonLayout = findViewById(R.id.ll_button);
        mTitleText = findViewById(R.id.tv_title);
        mHeadIcon = findViewById(R.id.iv_head);
        mHeadLayout = findViewById(R.id.rl_head);
        mAppNameText = findViewById(R.id.tv_app_name);
        mInstallButton = findViewById(R.id.tv_check_install);
        mProgressLayout = findViewById(R.id.ll_progressbar);
        mVersionText = findViewById(R.id.tv_ver_info);
        mStatusText = findViewById(R.id.tv_version);
        mShieldIcon = findViewById(R.id.iv_safe);
        mBackButton = findViewById(R.id.rl_back_layout);
        mContentRoot = findViewById(R.id.ll_installer_layout);

        mBackButton.setOnClickListener(this);
        mInstallButton.setOnClickListener(this);
    }

    public final void startLoader()
    {
        // Each onStart starts a new thread, so coming back to this screen runs LoadPackageRunnable
        // again.
        new Thread(new LoadPackageRunnable(this)).start();
    }

    public final boolean isAppInstalled()
    {
        PackageInfo info = null;
        try
        {
            PackageManager manager = getPackageManager();
            // NameNotFoundException means the package is not installed; info stays null and the
            // method returns false.
            info = manager.getPackageInfo(mPackageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return info != null;
    }

    public final void playIntroAnimation()
    {
        mHeadLayout.setVisibility(View.VISIBLE);
        mAppNameText.setText(mAppName);
        mHeadIcon.setImageDrawable(mAppIcon);
        // Example: version 2.1 and a 1572864-byte file show as "v 2.1    1.50M".
        mVersionText.setText("v " + mVersionName + "    " + mFileSize);
        mStatusText.setText(getString(R.string.installer_status_ready));

        mIsInstalled = isAppInstalled();
        mInstallButton.setText(getString(R.string.install_btn_text_install));

        // The icon fades in while moving to 75 dp above its laid-out position, since translationY
        // ends at minus that distance.
        float startY = dpToPx(this, 75);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mHeadIcon, "alpha", 0f, 1f).setDuration(660);
        ObjectAnimator posAnim = ObjectAnimator.ofFloat(mHeadIcon, "translationY", -startY).setDuration(660);
        AnimatorSet headAnim = new AnimatorSet();
        headAnim.playTogether(alphaAnim, posAnim);
        headAnim.addListener(new IntroStartListener(this));

        ObjectAnimator layoutAnim = ObjectAnimator.ofFloat(mProgressLayout, "alpha", 0f, 1f).setDuration(500);
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(mInstallButton, "alpha", 0f, 1f).setDuration(500);
        AnimatorSet progressAnim = new AnimatorSet();
        progressAnim.playTogether(layoutAnim, buttonAnim);

        AnimatorSet intro = new AnimatorSet();
        // The 660 ms header set runs first, then the 500 ms progress and button fade, about 1160
        // ms in all; IntroEndListener receives the events of the whole sequence.
        intro.playSequentially(headAnim, progressAnim);
        intro.addListener(new IntroEndListener(this));
        intro.start();
    }

    public final void onEntryDone()
    {
    }

    public final void showAppInfo()
    {
        mAppIconView.setImageDrawable(mAppIcon);

        mTopLayout.setVisibility(View.VISIBLE);
        mInfoLayout.setVisibility(View.VISIBLE);

        // Visibility is set first so the 300 ms fade can be seen; both layouts fade in together.
        ObjectAnimator topAlpha = ObjectAnimator.ofFloat(mTopLayout, "alpha", 0f, 1f).setDuration(300);
        ObjectAnimator infoAlpha = ObjectAnimator.ofFloat(mInfoLayout, "alpha", 0f, 1f).setDuration(300);
        AnimatorSet headAnim = new AnimatorSet();
        headAnim.playTogether(topAlpha, infoAlpha);
        headAnim.start();
    }

    public final void installApk()
    {
        // Turns the data URI back into a File; File(URI) throws IllegalArgumentException for
        // anything but a file: URI.
        File file = new File(URI.create(mFileUri.toString()));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file: URI cannot be passed to another app, so a FileProvider content
        // URI is sent with read permission; earlier versions send the file URI directly to the
        // platform package installer component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "security.super.mi.booster.red.fileprovider", file);
            Logger.d(TAG, uri.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        else
        {
            intent.setDataAndType(mFileUri, "application/vnd.android.package-archive");
            intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
        }

        try
        {
            // A failure here is only logged; onClick closes the screen either way.
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.e(TAG, e.getMessage());
        }
    }

    public final void startLottieAnim()
    {
        // mAnimListener, built with this activity, receives this animation's events.
        mAnimView.playAnimation();
        mAnimView.addAnimatorListener(mAnimListener);
    }

    /**
     * Static wrappers that let code holding only the activity run these steps.
     */
    public static void runEntryDone(InstallerActivity activity)
    {
        activity.onEntryDone();
    }

    public static void runIntroAnimation(InstallerActivity activity)
    {
        activity.playIntroAnimation();
    }

    public static void runShowAppInfo(InstallerActivity activity)
    {
        activity.showAppInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installer);
        Intent intent = getIntent();
        intent.getAction();
        mFileUri = intent.getData();

        initViews();
        // Package info is read synchronously, so the fields are filled before onStart starts the
        // loader and the animation.
        loadPackageInfo(mFileUri.getPath());
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        closeInstaller();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        startLoader();
        startLottieAnim();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_check_install:
            {
                // An empty package name means the archive was not parsed, so the tap is ignored
                // and the screen stays open.
                if (TextUtils.isEmpty(mPackageName))
                {
                    return;
                }

                installApk();
            }
            // after handing the package to the installer, close this screen as well
            case R.id.rl_back_layout:
            {
                closeInstaller();
                break;
            }
        }
    }
}
