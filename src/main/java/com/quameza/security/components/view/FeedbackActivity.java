/*
 * Feedback form. onCreate looks up the content and email inputs, the submit button and the
 * toolbar, and the submit button routes through onClick to submitFeedback. Validation chooses one
 * toast message; only valid input shows the success message and closes the screen.
 */
package com.quameza.security.components.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quameza.security.R;

import unnamed.FeedbackNavClickListener;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener
{
    public RelativeLayout  mSubmitButton;
    public EditText        mContentInput;
    public EditText        mEmailInput;
    public Toolbar         mToolbar;

    public final void initViews()
    {
        mContentInput = findViewById(R.id.input);
        mEmailInput = findViewById(R.id.email_input);
        mSubmitButton = findViewById(R.id.bt_feedback);
    }

    public final void initToolbar()
    {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setTitle(R.string.feedback_title);
        setSupportActionBar(mToolbar);
        // The toolbar's back arrow is handled by FeedbackNavClickListener, which receives this
        // activity.
        mToolbar.setNavigationOnClickListener(new FeedbackNavClickListener(this));
    }

    public final void initListeners()
    {
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initViews();
        initToolbar();
        initListeners();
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
            case R.id.bt_feedback:
                submitFeedback();
                break;
        }
    }

    public final void submitFeedback()
    {
        int tipId;

        // do/while(false) lets each failed check break out with its tip id and reach the single
        // toast below; only the success path returns early.
        do
        {
            if (TextUtils.isEmpty(mContentInput.getText()))
            {
                tipId = R.string.feedback_tip_content;
                break;
            }

            String email = mEmailInput.getText().toString();
            if (TextUtils.isEmpty(email))
            {
                tipId = R.string.feedback_tip_email;
                break;
            }

            // The only format check is for an '@': "a@b" passes, while "ab" gets
            // feedback_tip_email, the same as an empty field.
            if (!email.contains("@"))
            {
                tipId = R.string.feedback_tip_email;
                break;
            }

            tipId = R.string.feedback_tip_success;
            // Success shows its own toast and finishes here, so the shared toast below runs only
            // for an error.
            Toast.makeText(this, tipId, Toast.LENGTH_SHORT).show();
            finish();
            return;
        } while (false);

        Toast.makeText(this, tipId, Toast.LENGTH_SHORT).show();
    }
}
