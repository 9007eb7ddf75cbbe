/*
 * Sets up a screen whose custom scroll view reports scroll changes to ScrollBackgroundListener,
 * with a threshold of 200 dp converted to pixels.
 */
package com.quameza.security.components.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.quameza.security.R;
import com.quameza.security.components.widget.MyScrollView;

import unnamed.ScrollBackgroundListener;

public class TestActivity extends BaseActivity {

    public RelativeLayout headerLayout;

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 is
        // 17.5, plus 0.5 gives 18.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        headerLayout = findViewById(R.id.rl_background_main);
        MyScrollView scrollView = findViewById(R.id.my_scroll_view);
        scrollView.setScrollChangeListener(dpToPx(this, 200), new ScrollBackgroundListener(this));
    }

    /**
     * Static access to the header for code that holds only the activity.
     */
    public static RelativeLayout getHeaderLayout(TestActivity activity) {
        return activity.headerLayout;
    }
}
