/*
 * When an animation ends without a cancel, clears the first-sweep flag, switches the drawable to
 * shrinking and starts its shrink animator. Each start sets growing to true and clears the cancel
 * flag.
 */
package unnamed;

import android.animation.Animator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class SpinnerRestartListener
  implements Animator.AnimatorListener
{
  public final CircularProgressDrawable drawable;
  public boolean mCancelled;

  public SpinnerRestartListener(CircularProgressDrawable drawable)
  {
    this.drawable = drawable;
    mCancelled = false;
  }

  @Override
  public void onAnimationCancel(Animator animator)
  {
    mCancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    if (mCancelled) {
      return;
    }
    // SpinnerAdvanceListener does the mirror step, starting the grow animator when its own
    // animation ends.
    CircularProgressDrawable.setFirstSweep(drawable, false);
    CircularProgressDrawable.startShrinking(drawable);
    CircularProgressDrawable.getShrinkAnimator(drawable).start();
  }

  @Override
  public void onAnimationRepeat(Animator animator) {}

  @Override
  public void onAnimationStart(Animator animator)
  {
    mCancelled = false;
    CircularProgressDrawable.setGrowing(drawable, true);
  }
}
