package com.quameza.security.components.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.AppInfoUtil;
import unnamed.ToolNavigator;

/**
 * A home card: the icon of its tool, a title and an optional second line.
 */
public class CustomCardIconView extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView content;

    public CustomCardIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        int size = AppInfoUtil.dpToPx(context, 32);
        addView(icon, new LayoutParams(size, size));
        title = addText(this, 15, getResources().getColor(R.color.text_dark));
        content = addText(this, 12, getResources().getColor(R.color.tab_text_color));
    }

    /** Adds a centred line of text of the given size (sp) and colour to the parent. */
    static TextView addText(LinearLayout parent, float sizeSp, int color) {
        TextView text = new TextView(parent.getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        parent.addView(text);
        return text;
    }

    /** The icon of a tool, by its ToolNavigator state. */
    static int iconFor(int type) {
        switch (type) {
            case ToolNavigator.STATE_JUNK:
                return R.drawable.ic_cache;
            case ToolNavigator.STATE_VIRUS:
                return R.drawable.ic_apk;
            case ToolNavigator.STATE_BOOST:
                return R.drawable.ic_dialog_memory;
            case ToolNavigator.STATE_CPU:
                return R.drawable.tab_icon_cooling;
            case ToolNavigator.STATE_BATTERY:
                return R.drawable.tab_icon_power;
            default:
                return R.drawable.bg_no_virus;
        }
    }

    /** An empty content hides the second line. */
    public void setView(int type, String titleText, String contentText) {
        icon.setImageResource(iconFor(type));
        title.setText(titleText);
        content.setText(contentText);
        content.setVisibility(TextUtils.isEmpty(contentText) ? GONE : VISIBLE);
    }
}
