/*
 * Drives the circular progress drawable's grow and shrink animators by hand and checks the colour
 * they leave on its paint. The test expects that ending the grow animator starts the shrink one.
 * Late in a shrink, the colour is expected to blend the current colour with the next one. Ending
 * the shrink is expected to advance the colour index and restart the grow animator.
 */
package com.quameza.security.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The spinner cycles through its colours by its four listeners. */
@RunWith(RobolectricTestRunner.class)
public class CircularSpinnerTest {

    @Test
    public void spinnerBlendsAndAdvancesColourWithWrapAround() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        CircularProgressDrawable spinner = new CircularProgressDrawable(colors, 4f, 20f, 300f);
        ValueAnimator grow = CircularProgressDrawable.getGrowAnimator(spinner);
        ValueAnimator shrink = CircularProgressDrawable.getShrinkAnimator(spinner);
        Paint paint = CircularProgressDrawable.getPaint(spinner);
        spinner.start();

        grow.end();
        assertTrue(shrink.isRunning());
        // 85% of the shrink duration is expected to give an even 0.5 blend of red and green.
        shrink.setCurrentPlayTime(shrink.getDuration() * 85 / 100);
        assertEquals(new ArgbEvaluator().evaluate(0.5f, Color.RED, Color.GREEN), paint.getColor());
        shrink.end();
        assertEquals(1, CircularProgressDrawable.getColorIndex(spinner));
        assertEquals(Color.GREEN, paint.getColor());
        assertTrue(grow.isRunning());

        // Two more full grow and shrink rounds move the index from 1 to 2 and then to 0, wrapping
        // past the last of the three colours.
        for (int i = 0; i < 2; i++) {
            grow.end();
            shrink.end();
        }
        assertEquals(0, CircularProgressDrawable.getColorIndex(spinner));
        assertEquals(Color.RED, paint.getColor());
    }
}
