/*
 * On each frame, shrinks the drawable's sweep angle from its maximum to its minimum and, near the
 * end, tints the paint toward the next color in the drawable's list.
 */
package unnamed;

import android.animation.ValueAnimator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class SweepColorUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final CircularProgressDrawable drawable;
  
  public SweepColorUpdateListener(CircularProgressDrawable drawable)
  {
    this.drawable = drawable;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animator)
  {
    float fraction = animator.getAnimatedFraction();
    // The sweep moves linearly from the maximum at fraction 0 to the minimum at fraction 1.
    drawable.setSweepAngle(CircularProgressDrawable.getMaxSweepAngle(drawable) - fraction * (CircularProgressDrawable.getMaxSweepAngle(drawable) - CircularProgressDrawable.getMinSweepAngle(drawable)));
    long duration = animator.getDuration();
    // Elapsed play time over duration gives the raw progress, not shaped by the interpolator that
    // getAnimatedFraction reflects.
    float playFraction = (float)animator.getCurrentPlayTime() / duration;
    // In the last 30% of the animation, blend towards the next color
    if ((CircularProgressDrawable.getColors(drawable).length > 1) && (playFraction > 0.7F))
    {
      int color = CircularProgressDrawable.getCurrentColor(drawable);
      int nextColor = CircularProgressDrawable.getColors(drawable)[((CircularProgressDrawable.getColorIndex(drawable) + 1) % CircularProgressDrawable.getColors(drawable).length)];
      // Maps the range 0.7 to 1 onto 0 to 1, so a play fraction of 0.85 gives 0.5, halfway between
      // the two colors.
      fraction = (playFraction - 0.7F) / 0.3F;
      color = (Integer)CircularProgressDrawable.getColorEvaluator().evaluate(fraction, color, nextColor);
      // Only the paint changes; the stored current color and color index are left as they are.
      CircularProgressDrawable.getPaint(drawable).setColor(color);
    }
  }
}
