/*
 * Lays out a padded vertical stack of a 48dp icon and two white text lines. setView chooses the
 * icon through CustomCardIconView's tool mapping and the background from the state.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.AppInfoUtil;
import unnamed.ToolNavigator;

/**
 * The home title: what needs care most (or that all is safe), in a warning or a safe colour.
 */
public class CustomHomeIconView extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView content;

    public CustomHomeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = AppInfoUtil.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        int size = AppInfoUtil.dpToPx(context, 48);
        addView(icon, new LayoutParams(size, size));
        // Both lines are white because setView always puts one of two solid colours behind them.
        title = CustomCardIconView.addText(this, 20, Color.WHITE);
        content = CustomCardIconView.addText(this, 14, Color.WHITE);
    }

    public void setView(int state, String titleText, String contentText) {
        icon.setImageResource(CustomCardIconView.iconFor(state));
        // Only STATE_SAFE gives green; every other state, tool states included, gives the warning
        // colour.
        setBackgroundResource(state == ToolNavigator.STATE_SAFE ? R.color.colorGreen : R.color.progress_color);
        title.setText(titleText);
        content.setText(contentText);
    }
}
