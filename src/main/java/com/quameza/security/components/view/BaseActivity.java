package com.quameza.security.components.view;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's screens; each reports its events under its own tag.
 */
public class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
}
