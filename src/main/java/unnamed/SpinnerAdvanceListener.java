/*
 * When an animation ends without having been cancelled, moves the drawable into its growing phase
 * and advances the color index with wrap-around. It then applies the new color to the paint and
 * starts the grow animator.
 */
package unnamed;

import android.animation.Animator;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class SpinnerAdvanceListener
  implements Animator.AnimatorListener
{
  public final CircularProgressDrawable drawable;
  /**
   * Reset on each start, so a cancel suppresses only the end of the run in which it happened.
   */
  public boolean mCancelled;
  
  public SpinnerAdvanceListener(CircularProgressDrawable drawable)
  {
    this.drawable = drawable;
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
    CircularProgressDrawable.startGrowing(drawable);
    // With three colors, index 2 wraps to 0.
    CircularProgressDrawable.setColorIndex(drawable, (CircularProgressDrawable.getColorIndex(drawable) + 1) % CircularProgressDrawable.getColors(drawable).length);
    CircularProgressDrawable.setCurrentColor(drawable, CircularProgressDrawable.getColors(drawable)[CircularProgressDrawable.getColorIndex(drawable)]);
    CircularProgressDrawable.getPaint(drawable).setColor(CircularProgressDrawable.getCurrentColor(drawable));
    CircularProgressDrawable.getGrowAnimator(drawable).start();
  }
  
  @Override
  public void onAnimationRepeat(Animator animator) {}
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    mCancelled = false;
  }
}
