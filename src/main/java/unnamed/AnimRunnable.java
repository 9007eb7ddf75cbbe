package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.CpuResultAdActivity;
import com.quameza.security.components.view.VarusSaveAdActivity;

/**
 * Result-page animation worker. On the CPU result page it counts the drop up through the page's
 * random values; on the virus save page it waits for the animation and then says so.
 */
public class AnimRunnable implements Runnable {

    /** Length of the virus save page's animation. */
    public static final long SAVE_ANIM_MILLIS = 2000;

    private CpuResultAdActivity cpuScreen;
    private VarusSaveAdActivity saveScreen;

    public AnimRunnable(CpuResultAdActivity activity) {
        cpuScreen = activity;
    }

    public AnimRunnable(VarusSaveAdActivity activity) {
        saveScreen = activity;
    }

    @Override
    public void run() {
        try {
            if (cpuScreen != null) {
                countCpuDrop();
            } else {
                Thread.sleep(SAVE_ANIM_MILLIS);
                if (!saveScreen.isFinishing()) {
                    VarusSaveAdActivity.getHandler(saveScreen).sendEmptyMessage(SaveAdHandler.ANIM_DONE);
                }
            }
        } catch (InterruptedException e) {
            // Stops the animation.
        }
    }

    private void countCpuDrop() throws InterruptedException {
        if (CpuResultAdActivity.getCpuValue(cpuScreen) == 0) {
            return;
        }
        int[] values = CpuResultAdActivity.getRandomValues(cpuScreen);
        for (int i = 0; i < CpuResultAdActivity.getAnimMaxValue(cpuScreen) && i < values.length; i++) {
            Thread.sleep(120);
            if (cpuScreen.isFinishing()) {
                return;
            }
            Handler handler = CpuResultAdActivity.getAnimHandler(cpuScreen);
            handler.sendMessage(Message.obtain(handler, i, values[i], 0));
        }
    }
}
