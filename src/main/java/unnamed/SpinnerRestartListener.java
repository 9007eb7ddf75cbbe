package unnamed;

import android.animation.Animator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class SpinnerRestartListener
  implements Animator.AnimatorListener
{
  public final CircularProgressDrawable drawable;
  public boolean mCancelled;

  public SpinnerRestartListener(CircularProgressDrawable paramCircularProgressDrawable)
  {
    drawable = paramCircularProgressDrawable;
    mCancelled = false;
  }

  @Override
  public void onAnimationCancel(Animator paramAnimator)
  {
    mCancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    // After a cancel the cycle does not restart here; onAnimationStart clears the flag for the
    // next run.
    if (mCancelled) {
      return;
    }
    CircularProgressDrawable.a(drawable, false);
    CircularProgressDrawable.i(drawable);
    CircularProgressDrawable.j(drawable).start();
  }

  @Override
  public void onAnimationRepeat(Animator paramAnimator) {}

  @Override
  public void onAnimationStart(Animator paramAnimator)
  {
    // Clears any cancel flag left from an earlier run, so this run's end is handled.
    mCancelled = false;
    CircularProgressDrawable.b(drawable, true);
  }
}
