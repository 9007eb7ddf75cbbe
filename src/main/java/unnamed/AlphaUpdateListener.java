/*
 * On each animation frame, sets the drawable's end ratio to one minus the animated fraction, so it
 * runs from 1 down to 0; a fraction of 0.25 gives 0.75.
 */
package unnamed;

import android.animation.ValueAnimator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class AlphaUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final CircularProgressDrawable drawable;

  public AlphaUpdateListener(CircularProgressDrawable drawable)
  {
    this.drawable = drawable;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator)
  {
    CircularProgressDrawable.setEndRatio(drawable, 1.0F - animator.getAnimatedFraction());
  }
}
