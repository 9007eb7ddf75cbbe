/*
 * Builds three children in code, stacked vertically: a value line, a horizontal progress bar and a
 * smaller label. setView fills all three in one call and picks the value colour.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quameza.security.R;

/**
 * One device figure (storage, RAM or CPU): the big value, a level bar (0-100) and a sub-label.
 */
public class CustomDeviceView extends LinearLayout {

    private final TextView value;
    private final ProgressBar level;
    private final TextView label;

    public CustomDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        value = CustomCardIconView.addText(this, 18, getResources().getColor(R.color.colorPrimary));
        level = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100 the level reads as a percentage, so 75 fills three quarters of the
        // bar; ProgressBar clamps values outside 0 to 100.
        level.setMax(100);
        addView(level, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        label = CustomCardIconView.addText(this, 11, getResources().getColor(R.color.tab_text_color));
    }

    public void setDeviceClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** wrong shows the value in the warning colour. */
    public void setView(int levelPercent, String valueText, String labelText, boolean wrong) {
        level.setProgress(levelPercent);
        value.setText(valueText);
        // The colour is set again on every call, so a later call with wrong false restores the
        // primary colour.
        value.setTextColor(getResources().getColor(wrong ? R.color.progress_color : R.color.colorPrimary));
        label.setText(labelText);
    }
}
