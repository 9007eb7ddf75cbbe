/*
 * Generic confirm dialog shown as an activity. start packs an icon, a title, a subtitle and two
 * button labels into extras, then opens the dialog for a result with the dialog id as the request
 * code. onCreate reads the extras back, wires the views and fills only the parts that were
 * supplied. The clean button runs the action chosen by the id and returns result code 11. The
 * ignore button, both blank areas and back close the dialog without setting a result. onResume and
 * onPause report page start and stop to EventTracker under the local class name.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.AppActions;
import unnamed.EventTracker;
import unnamed.Logger;

public class DialogActivity extends Activity implements View.OnClickListener
{
    public RelativeLayout  mTopBlank;
    public RelativeLayout  mBottomBlank;
    public ImageView       mIcon;
    public TextView        mTitle;
    public TextView        mSubTitle;
    public TextView        mIgnoreButton;
    public TextView        mCleanButton;

    public int     mDialogId;

    /**
     * dialogId doubles as the request code, so the caller's onActivityResult can tell which dialog
     * answered; with a negative id, startActivityForResult returns no result.
     */
    public static void start(Activity activity, int dialogId, int image, String title, String subTitle, String ignoreButton, String cleanButton)
    {
        Intent intent = new Intent(activity, DialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", dialogId);
        bundle.putInt("img", image);
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        bundle.putString("ignoreButton", ignoreButton);
        bundle.putString("cleanButton", cleanButton);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, dialogId);
    }

    public final void initViews()
    {
        mTopBlank = findViewById(R.id.rl_top_blank);
        mBottomBlank = findViewById(R.id.rl_bottom_blank);
        mIcon = findViewById(R.id.iv_dialog_icon);
        mTitle = findViewById(R.id.tv_dialog_title);
        mSubTitle = findViewById(R.id.tv_dialog_sub_title);
        mIgnoreButton = findViewById(R.id.tv_cancel);
        mCleanButton = findViewById(R.id.tv_clean);

        mIgnoreButton.setOnClickListener(this);
        mCleanButton.setOnClickListener(this);
        // The blank areas above and below the card close the dialog when tapped, just like the
        // ignore button.
        mTopBlank.setOnClickListener(this);
        mBottomBlank.setOnClickListener(this);
    }

    public final void bindContent(int iconResId, String title, String subTitle, String ignoreButton, String cleanButton)
    {
        // 0 is the extra's default and means no icon was passed, so the layout's own icon stays.
        if (iconResId != 0)
        {
            mIcon.setImageDrawable(getResources().getDrawable(iconResId));
        }

        // Null or empty strings keep the layout's text, so a caller may pass null for any label.
        if (!TextUtils.isEmpty(title))
        {
            mTitle.setText(title);
        }

        if (!TextUtils.isEmpty(subTitle))
        {
            mSubTitle.setText(subTitle);
        }

        if (!TextUtils.isEmpty(ignoreButton))
        {
            mIgnoreButton.setText(ignoreButton);
        }

        if (!TextUtils.isEmpty(cleanButton))
        {
            mCleanButton.setText(cleanButton);
        }
    }

    public final void performAction()
    {
        // Only ids 3, 4 and 5 have an action; any other id still closes with result 11 after
        // performing nothing.
        if (mDialogId == 3)
        {
            AppActions.clearWebData(this);
        }
        else if (mDialogId == 4)
        {
            AppActions.clearClipboard(this);
        }
        else if (mDialogId == 5)
        {
            AppActions.stopBackgroundApps(this);
        }
    }

    public final void setCleanResult()
    {
        // 11 is the code the caller sees for a confirmed clean; every other exit leaves the
        // default RESULT_CANCELED.
        setResult(11);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        Intent intent = getIntent();

        // These defaults of 0 are the same values that performAction and bindContent treat as
        // nothing to do.
        mDialogId = intent.getIntExtra("id", 0);
        int image = intent.getIntExtra("img", 0);
        String title = intent.getStringExtra("title");
        String subTitle = intent.getStringExtra("subTitle");
        String ignoreButton = intent.getStringExtra("ignoreButton");
        String cleanButton = intent.getStringExtra("cleanButton");

        initViews();
        bindContent(image, title, subTitle, ignoreButton, cleanButton);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_clean:
                Logger.d("demo", "点击清理退出");
                // The action runs and the result is set before finish, so the caller receives code
                // 11 when this activity closes.
                performAction();
                setCleanResult();
                finish();
                break;
            case R.id.tv_cancel:
                Logger.d("demo", "点击忽略退出");
                finish();
                break;
            case R.id.rl_top_blank:
                Logger.d("demo", "点击上部空白退出");
                finish();
                break;
            case R.id.rl_bottom_blank:
                // Each branch logs which control closed the dialog before finishing.
                Logger.d("demo", "点击下半空白退出");
                finish();
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with onPageStop in onPause, so each visible period is reported as one start and
        // one stop.
        EventTracker.getInstance().onPageStart(this, getLocalClassName());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventTracker.getInstance().onPageStop(this, getLocalClassName());
    }
}
