/*
 * Exit confirmation screen. onCreate inflates the layout, looks up the exit text, cancel, exit
 * button and close controls, and gives each one a listener built with this activity, so the click
 * handling lives in those listener classes. Back closes this screen and then the activity held in
 * the static instance field, if one is set.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.CloseClickListener;
import unnamed.CancelClickListener;
import unnamed.ExitButtonClickListener;
import unnamed.ExitTextClickListener;

public class ExitAppDialogActivity extends Activity
{
    /**
     * Finished together with this screen when back is pressed while it is non-null.
     */
    public static Activity  instance;

    public RelativeLayout  mOuterLayout;
    public TextView        mExitText;
    public TextView        mCancelText;
    public LinearLayout    mExitButton;
    public RelativeLayout  mCloseButton;

    public static Activity getInstance() { return instance; }

    public final void initViews()
    {
        mOuterLayout = findViewById(R.id.ll_outer_layout);
        mExitText = findViewById(R.id.exit_text);
        mCancelText = findViewById(R.id.cancel);
        mExitButton = findViewById(R.id.exit_button);
        mCloseButton = findViewById(R.id.exit_close);
    }

    public final void initExtra()
    {
    }

    public final void initListeners()
    {
        mExitText.setOnClickListener(new ExitTextClickListener(this));
        mCancelText.setOnClickListener(new CancelClickListener(this));
        mExitButton.setOnClickListener(new ExitButtonClickListener(this));
        mCloseButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);
        initViews();
        initExtra();
        initListeners();
    }

    @Override
    public void onBackPressed()
    {
        // This screen finishes first and the stored activity after it, so a single back press
        // closes both.
        finish();
        if (instance != null)
        {
            instance.finish();
        }
    }
}
