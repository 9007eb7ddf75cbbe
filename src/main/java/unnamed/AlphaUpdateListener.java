package unnamed;

import android.animation.ValueAnimator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class AlphaUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final CircularProgressDrawable drawable;

  public AlphaUpdateListener(CircularProgressDrawable paramCircularProgressDrawable)
  {
    drawable = paramCircularProgressDrawable;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // Passes one minus the animated fraction, which falls from 1 at the start to 0 at the end.
    CircularProgressDrawable.a(drawable, 1.0F - paramValueAnimator.getAnimatedFraction());
  }
}
