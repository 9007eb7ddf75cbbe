/*
 * Drives one of two screens on the main looper, picked by the constructor that built it; exactly
 * one of the two activity fields is non-null. The battery screen reacts only to WorkRunnable's
 * progress and done codes. For the junk screen, the message code picks the view to update. A
 * Number in obj is formatted once as a size and reused by whichever size code arrives. The finish
 * code and codes 101 to 105 stop category icons turning and refresh the list adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.JunkFilesActivity;

import java.util.Timer;

/**
 * Main-thread handler of two screens: the battery saver's progress (WorkRunnable's codes) and
 * the junk scan (the codes JunkFilesActivity sends for the scanner's reports, 2 = timer progress).
 */
public class ProgressHandler extends Handler {

    /**
     * Whichever of these two fields is non-null marks the screen this handler serves;
     * handleMessage checks battery first.
     */
    private final BatterySaverActivity battery;
    private final JunkFilesActivity junk;

    public ProgressHandler(BatterySaverActivity activity) {
        // Bound to the main looper, so messages that ProgressTimerTask sends from the Timer thread
        // still touch views on the UI thread.
        super(Looper.getMainLooper());
        battery = activity;
        junk = null;
    }

    public ProgressHandler(JunkFilesActivity activity) {
        super(Looper.getMainLooper());
        battery = null;
        junk = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (battery != null) {
            if (msg.what == WorkRunnable.PROGRESS) {
                battery.mTvResidue.setText(String.valueOf(BatterySaverActivity.getProgress(battery)));
            } else if (msg.what == WorkRunnable.DONE) {
                BatterySaverActivity.goToResultPage(battery);
            }
            // Returning here keeps the junk switch from running with a null junk field.
            return;
        }
        // When obj is present it must be a Number. A message without obj leaves size null, so a
        // size code sent that way would set null text.
        String size = msg.obj == null ? null : FileSizeFormatter.format(((Number) msg.obj).longValue());
        switch (msg.what) {
            case 2:
                // a timer tick queued before the scan ended must not undo the finished state
                if (!junk.isScanFinished) {
                    JunkFilesActivity.updateProgress(junk, msg.arg1);
                }
                break;
            // Scan finished. Cancelling the timer first stops new ticks from being queued. The
            // progress is then forced to 100 wherever the timer had reached, and all five icons
            // are stopped whatever category reports came before.
            case 0:
                Timer timer = JunkFilesActivity.getScanTimer(junk);
                if (timer != null) {
                    timer.cancel();
                }
                JunkFilesActivity.updateProgress(junk, 100);
                junk.showList();
                categoryDone(JunkFilesActivity.getCacheIcon(junk));
                categoryDone(JunkFilesActivity.getAdIcon(junk));
                categoryDone(JunkFilesActivity.getLogIcon(junk));
                categoryDone(JunkFilesActivity.getRamIcon(junk));
                categoryDone(JunkFilesActivity.getApkIcon(junk));
                // the selected total, and the clean button clickable only when there is some
                junk.onCleanSizeUpdate();
                break;
            case 1:
                // Code 1 shows the size from obj as the total and starts the background animation.
                JunkFilesActivity.getTotalSizeText(junk).setText(size);
                JunkFilesActivity.runBackgroundAnimation(junk);
                break;
            // Codes 101 to 105 each settle one category icon: 101 cache, 102 log, 103 ad, 104 apk,
            // 105 RAM.
            case 101:
                categoryDone(JunkFilesActivity.getCacheIcon(junk));
                break;
            case 103:
                categoryDone(JunkFilesActivity.getAdIcon(junk));
                break;
            case 104:
                categoryDone(JunkFilesActivity.getApkIcon(junk));
                break;
            case 102:
                categoryDone(JunkFilesActivity.getLogIcon(junk));
                break;
            case 105:
                categoryDone(JunkFilesActivity.getRamIcon(junk));
                break;
            // Codes 201 to 205 put the size from obj into one category's text: 201 apk, 202 ad
            // cache, 203 residual, 204 app cache, 205 RAM.
            case 201:
                JunkFilesActivity.getApkSizeText(junk).setText(size);
                break;
            case 202:
                JunkFilesActivity.getAdCacheSizeText(junk).setText(size);
                break;
            case 203:
                JunkFilesActivity.getResidualSizeText(junk).setText(size);
                break;
            case 204:
                JunkFilesActivity.getAppCacheSizeText(junk).setText(size);
                break;
            case 205:
                JunkFilesActivity.getRamSizeText(junk).setText(size);
                break;
            case 301:
                JunkFilesActivity.getUnitText(junk).setText(size);
                break;
            // Code 502 ignores obj and takes the total from the junk manager, then redraws the
            // list.
            case 502:
                JunkFilesActivity.getTotalSizeText(junk).setText(FileSizeFormatter.format(
                        JunkFilesActivity.getJunkManager(junk).getTotalSize()));
                JunkFilesActivity.getAdapter(junk).notifyDataSetChanged();
                break;
        }
    }

    /** A category is done: its icon stops turning, the list shows its items. */
    private void categoryDone(ImageView icon) {
        // Each call redraws the whole adapter, so the finish code refreshes the list five times in
        // a row.
        icon.clearAnimation();
        JunkFilesActivity.getAdapter(junk).notifyDataSetChanged();
    }
}
