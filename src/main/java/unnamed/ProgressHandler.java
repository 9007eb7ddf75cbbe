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

    private final BatterySaverActivity battery;
    private final JunkFilesActivity junk;

    public ProgressHandler(BatterySaverActivity activity) {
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
                BatterySaverActivity.finishResultPage(battery);
            }
            return;
        }
        JunkFilesActivity a = junk;
        String size = msg.obj == null ? null : FileSizeFormatter.format(((Number) msg.obj).longValue());
        switch (msg.what) {
            case 2:
                // a timer tick queued before the scan ended must not undo the finished state
                if (!a.isScanFinished) {
                    JunkFilesActivity.updateProgress(a, msg.arg1);
                }
                break;
            case 0:
                Timer timer = JunkFilesActivity.getScanTimer(a);
                if (timer != null) {
                    timer.cancel();
                }
                JunkFilesActivity.updateProgress(a, 100);
                a.showList();
                categoryDone(JunkFilesActivity.getIconFirst(a));
                categoryDone(JunkFilesActivity.getIconSecond(a));
                categoryDone(JunkFilesActivity.getIconThird(a));
                categoryDone(JunkFilesActivity.getIconFourth(a));
                categoryDone(JunkFilesActivity.getIconFifth(a));
                // the selected total, and the clean button clickable only when there is some
                a.onCleanSizeUpdate();
                break;
            case 1:
                JunkFilesActivity.getTotalSizeText(a).setText(size);
                JunkFilesActivity.runBackgroundAnimation(a);
                break;
            case 101:
                categoryDone(JunkFilesActivity.getIconFirst(a));
                break;
            case 103:
                categoryDone(JunkFilesActivity.getIconSecond(a));
                break;
            case 104:
                categoryDone(JunkFilesActivity.getIconFifth(a));
                break;
            case 102:
                categoryDone(JunkFilesActivity.getIconThird(a));
                break;
            case 105:
                categoryDone(JunkFilesActivity.getIconFourth(a));
                break;
            case 201:
                JunkFilesActivity.getApkSizeText(a).setText(size);
                break;
            case 202:
                JunkFilesActivity.getAdCacheSizeText(a).setText(size);
                break;
            case 203:
                JunkFilesActivity.getResidualSizeText(a).setText(size);
                break;
            case 204:
                JunkFilesActivity.getAppCacheSizeText(a).setText(size);
                break;
            case 205:
                JunkFilesActivity.getRamSizeText(a).setText(size);
                break;
            case 301:
                JunkFilesActivity.getUnitText(a).setText(size);
                break;
            case 502:
                JunkFilesActivity.getTotalSizeText(a).setText(FileSizeFormatter.format(
                        JunkFilesActivity.getJunkManager(a).getTotalSize()));
                JunkFilesActivity.getAdapter(a).notifyDataSetChanged();
                break;
        }
    }

    /** A category is done: its icon stops turning, the list shows its items. */
    private void categoryDone(ImageView icon) {
        icon.clearAnimation();
        JunkFilesActivity.getAdapter(junk).notifyDataSetChanged();
    }
}
