/*
 * This object is the update listener for the rotation, grow and wind-down animators. When the
 * wind-down reaches its end it clears running and cancels the other three animators, and draw()
 * scales the sweep by endRatio. The shrink animator is not started anywhere in this class.
 */
package fr.castorflex.android.circularprogressbar;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import unnamed.AlphaUpdateListener;
import unnamed.SpinnerAdvanceListener;
import unnamed.SpinnerRestartListener;
import unnamed.SweepColorUpdateListener;

/**
 * Stand-in for fr.castorflex's circular spinner: the served library has none of the static members
 * the app's four spinner listeners call, so this is written from them. It rotates; its arc grows
 * (SpinnerRestartListener ends that), then shrinks while blending to the next colour
 * (SweepColorUpdateListener, SpinnerAdvanceListener); stop() winds it down (AlphaUpdateListener).
 */
public class CircularProgressDrawable extends Drawable
        implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private static final ArgbEvaluator COLOR_EVALUATOR = new ArgbEvaluator();

    private final RectF arcBounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private final float minSweepAngle;
    private final float maxSweepAngle;
    private final ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
    private final ValueAnimator growAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final ValueAnimator windDownAnimator = ValueAnimator.ofFloat(0f, 1f);
    private int colorIndex;
    private int currentColor;
    private float sweepAngle;
    private float rotationAngle;
    /** The arc's start, relative to the rotation. */
    private float startOffset;
    private boolean growing;
    /** The first growing phase starts from nothing. */
    private boolean firstSweep;
    /** The fraction of the arc drawn; stop() winds it down to 0. */
    private float endRatio = 1f;
    private boolean running;

    public CircularProgressDrawable(int[] colors, float strokeWidth, float minSweepAngle, float maxSweepAngle) {
        this.colors = colors;
        this.minSweepAngle = minSweepAngle;
        this.maxSweepAngle = maxSweepAngle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(this);
        growAnimator.setDuration(600);
        growAnimator.addUpdateListener(this);
        growAnimator.addListener(new SpinnerRestartListener(this));
        shrinkAnimator.setDuration(600);
        shrinkAnimator.addUpdateListener(new SweepColorUpdateListener(this));
        shrinkAnimator.addListener(new SpinnerAdvanceListener(this));
        windDownAnimator.setDuration(200);
        windDownAnimator.addUpdateListener(new AlphaUpdateListener(this));
        windDownAnimator.addUpdateListener(this);
    }

    @Override
    public void start() {
        windDownAnimator.cancel();
        endRatio = 1f;
        if (running) {
            return;
        }
        running = true;
        colorIndex = 0;
        currentColor = colors[0];
        paint.setColor(currentColor);
        firstSweep = true;
        sweepAngle = 0f;
        startOffset = 0f;
        rotationAnimator.start();
        growAnimator.start();
        invalidateSelf();
    }

    /** Winds the arc down; the spinner stops when it is gone. */
    @Override
    public void stop() {
        if (running && !windDownAnimator.isRunning()) {
            windDownAnimator.start();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        if (animator == rotationAnimator) {
            rotationAngle = (Float) animator.getAnimatedValue();
        } else if (animator == growAnimator) {
            float from = firstSweep ? 0f : minSweepAngle;
            sweepAngle = from + fraction * (maxSweepAngle - from);
        } else if (fraction >= 1f) {
            running = false;
            rotationAnimator.cancel();
            growAnimator.cancel();
            shrinkAnimator.cancel();
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float start = rotationAngle + startOffset;
        if (!growing) {
            // Shrinking: the arc's end stays where it is and its start catches up.
            start += maxSweepAngle - sweepAngle;
        }
        canvas.drawArc(arcBounds, start, sweepAngle * endRatio, false, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        arcBounds.set(bounds);
        arcBounds.inset(paint.getStrokeWidth() / 2, paint.getStrokeWidth() / 2);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setSweepAngle(float sweep) {
        sweepAngle = sweep;
        invalidateSelf();
    }

    public static void setEndRatio(CircularProgressDrawable d, float endRatio) {
        d.endRatio = endRatio;
        d.invalidateSelf();
    }

    public static void setCurrentColor(CircularProgressDrawable d, int color) {
        d.currentColor = color;
    }

    public static void setFirstSweep(CircularProgressDrawable d, boolean firstSweep) {
        d.firstSweep = firstSweep;
    }

    public static void setColorIndex(CircularProgressDrawable d, int colorIndex) {
        d.colorIndex = colorIndex;
    }

    public static void setGrowing(CircularProgressDrawable d, boolean growing) {
        d.growing = growing;
    }

    public static float getMaxSweepAngle(CircularProgressDrawable d) {
        return d.maxSweepAngle;
    }

    public static float getMinSweepAngle(CircularProgressDrawable d) {
        return d.minSweepAngle;
    }

    public static Paint getPaint(CircularProgressDrawable d) {
        return d.paint;
    }

    public static ArgbEvaluator getColorEvaluator() {
        return COLOR_EVALUATOR;
    }

    /** Switches to growing: the arc's start moves on to the shrunk arc's start. */
    public static void startGrowing(CircularProgressDrawable d) {
        d.startOffset = (d.startOffset + d.maxSweepAngle - d.minSweepAngle) % 360f;
        d.growing = true;
    }

    public static void startShrinking(CircularProgressDrawable d) {
        d.growing = false;
    }

    public static ValueAnimator getGrowAnimator(CircularProgressDrawable d) {
        return d.growAnimator;
    }

    public static ValueAnimator getShrinkAnimator(CircularProgressDrawable d) {
        return d.shrinkAnimator;
    }

    public static int[] getColors(CircularProgressDrawable d) {
        return d.colors;
    }

    public static int getCurrentColor(CircularProgressDrawable d) {
        return d.currentColor;
    }

    public static int getColorIndex(CircularProgressDrawable d) {
        return d.colorIndex;
    }
}
