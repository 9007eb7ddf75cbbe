package unnamed;

import android.animation.Animator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class SpinnerAdvanceListener
  implements Animator.AnimatorListener
{
  public final CircularProgressDrawable drawable;
  public boolean mCancelled;
  
  public SpinnerAdvanceListener(CircularProgressDrawable paramCircularProgressDrawable)
  {
    drawable = paramCircularProgressDrawable;
  }
  
  @Override
  public void onAnimationCancel(Animator paramAnimator)
  {
    mCancelled = true;
  }
  
  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    // After a cancel the cycle stops here.
    if (mCancelled) {
      return;
    }
    CircularProgressDrawable.d(drawable);
    // The index advances and wraps to 0 after the last entry, e.g. with 3 entries, 2 becomes 0. It
    // must advance before the next line reads it.
    CircularProgressDrawable.b(drawable, (CircularProgressDrawable.m(drawable) + 1) % CircularProgressDrawable.k(drawable).length);
    CircularProgressDrawable.a(drawable, CircularProgressDrawable.k(drawable)[CircularProgressDrawable.m(drawable)]);
    CircularProgressDrawable.c(drawable).setColor(CircularProgressDrawable.l(drawable));
    CircularProgressDrawable.e(drawable).start();
  }
  
  @Override
  public void onAnimationRepeat(Animator paramAnimator) {}
  
  @Override
  public void onAnimationStart(Animator paramAnimator)
  {
    // Reset so that a restarted animation is not treated as cancelled.
    mCancelled = false;
  }
}
