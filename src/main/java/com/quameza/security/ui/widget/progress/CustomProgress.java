/*
 * Draws a horizontal bar: the whole view in the track colour, then a rectangle from the left edge
 * whose width is the view width times progress divided by the total. Each setter only stores its
 * value and calls invalidate, so the next onDraw uses the new numbers. No value is clamped.
 */
package com.quameza.security.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quameza.security.R;

/** A flat progress bar: the done part of the width in the progress colour over a light track. */
public class CustomProgress extends View {

    private final Paint trackPaint = new Paint();
    private final Paint progressPaint = new Paint();
    /**
     * Defaults to 100, so progress reads as a percent until setmTotalProgress changes the total.
     */
    private int mTotalProgress = 100;
    private int progress;

    public CustomProgress(Context context) {
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.white));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.progress_color));
    }

    public void setmTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is painted first and covers the full width, so the progress rectangle painted
        // after it sits on top.
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // The float cast keeps fractional pixels. For example, width 301, progress 25 and total
        // 100 give 75.25.
        canvas.drawRect(0, 0, getWidth() * (float) progress / mTotalProgress, getHeight(), progressPaint);
    }
}
