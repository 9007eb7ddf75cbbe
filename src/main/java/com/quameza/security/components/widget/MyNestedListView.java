/*
 * Overrides only measurement, so the parent does all the scrolling.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** A ListView as tall as all its rows, for use inside a scrolling parent. */
public class MyNestedListView extends ListView {

    public MyNestedListView(Context context) {
        super(context);
    }

    public MyNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size makes ListView measure every row and add up their
        // heights. Shifting MAX_VALUE right by two keeps it inside the size bits, because a
        // MeasureSpec's top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
