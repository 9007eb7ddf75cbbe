package unnamed;

import android.animation.ValueAnimator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class SweepColorUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final CircularProgressDrawable drawable;
  
  public SweepColorUpdateListener(CircularProgressDrawable paramCircularProgressDrawable)
  {
    drawable = paramCircularProgressDrawable;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    float f1 = paramValueAnimator.getAnimatedFraction();
    CircularProgressDrawable localCircularProgressDrawable = drawable;
    // The value moves linearly from b(drawable) at fraction 0 to h(drawable) at fraction 1.
    localCircularProgressDrawable.b(CircularProgressDrawable.b(localCircularProgressDrawable) - f1 * (CircularProgressDrawable.b(drawable) - CircularProgressDrawable.h(drawable)));
    long l = paramValueAnimator.getDuration();
    // This is progress by play time, unlike the interpolated fraction used above.
    float f3 = (float)paramValueAnimator.getCurrentPlayTime() / (float)l;
    // In the last 30% of the animation, blend towards the next color
    if ((CircularProgressDrawable.k(drawable).length > 1) && (f3 > 0.7F))
    {
      int i = CircularProgressDrawable.l(drawable);
      // The index after the last entry wraps to 0.
      int j = CircularProgressDrawable.k(drawable)[((CircularProgressDrawable.m(drawable) + 1) % CircularProgressDrawable.k(drawable).length)];
      // Maps progress 0.7..1.0 onto 0..1, e.g. 0.85 gives 0.5.
      f1 = (f3 - 0.7F) / 0.3F;
      i = ((Integer)CircularProgressDrawable.c().evaluate(f1, Integer.valueOf(i), Integer.valueOf(j))).intValue();
      CircularProgressDrawable.c(drawable).setColor(i);
    }
  }
}
