package com.quameza.security.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when the scroll position crosses a threshold.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        /** active: scrolled past the threshold. */
        void onScrollBackgroundChanged(boolean active);
    }

    private int threshold;
    private OnScrollListener listener;
    private boolean active;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener hears the current state at once, then each change. */
    public void setScrollChangeListener(int thresholdPx, OnScrollListener l) {
        threshold = thresholdPx;
        listener = l;
        active = getScrollY() > threshold;
        l.onScrollBackgroundChanged(active);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && (t > threshold) != active) {
            active = !active;
            listener.onScrollBackgroundChanged(active);
        }
    }
}
