package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.quameza.security.R;

/**
 * Builds the home tab's texts from the device figures and the times other screens store after a
 * junk clean, a battery clean and a virus scan. The title shows what needs care most: junk not
 * cleaned for a day, no virus scan for three days, RAM above 70 %, CPU above 40 ℃, else safe.
 */
public class HomeDataProvider {

    /** CPU temperature (℃) above which the cooler is offered. */
    public static final int CPU_HOT = 40;

    private static HomeDataProvider instance;

    private Context context;

    /** The one instance, working with the caller's application. */
    public static synchronized HomeDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new HomeDataProvider();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Uses the figures of DeviceStats' last refresh. */
    public HomeData getHomeData() {
        DeviceStats stats = DeviceStats.getInstance(context);
        int ram = stats.getRamPercent();
        int cpu = stats.getCpuTemperature();
        long now = System.currentTimeMillis();
        long junkTime = PreferenceUtil.getLong(context, "LAST_JUNK_CLEAN_TIME");
        long virusTime = ScanStateUtil.getLastScanTime(context);
        long batteryTime = PreferenceUtil.getLong(context, "LAST_BATTERY_CLEAN_TIME");

        HomeData data = new HomeData();
        if (now - junkTime > TimeUtil.ONE_DAY) {
            setTitle(data, ToolNavigator.STATE_JUNK, R.string.home_junk_title,
                    context.getString(R.string.home_storage_used, stats.getStoragePercent()), R.string.junk_clean_now);
        } else if (now - virusTime > 3 * TimeUtil.ONE_DAY) {
            setTitle(data, ToolNavigator.STATE_VIRUS, R.string.home_virus_title,
                    context.getString(R.string.home_virus_content), R.string.home_btn_scan);
        } else if (ram > Constants.HIGH_PERCENT) {
            setTitle(data, ToolNavigator.STATE_BOOST, R.string.home_boost_title,
                    context.getString(R.string.home_ram_used, ram), R.string.home_btn_boost);
        } else if (cpu > CPU_HOT) {
            setTitle(data, ToolNavigator.STATE_CPU, R.string.home_cpu_title,
                    context.getString(R.string.home_temperature, cpu), R.string.home_btn_cool);
        } else {
            setTitle(data, ToolNavigator.STATE_SAFE, R.string.scan_finish_layout_title,
                    context.getString(R.string.home_safe_content), R.string.home_btn_scan);
        }
        data.contactText = virusTime == 0 ? context.getString(R.string.home_never_scanned)
                : context.getString(R.string.home_last_scan, ago(virusTime, now));
        data.junkTitle = context.getString(R.string.junk_file);
        data.junkContent = junkTime == 0 ? context.getString(R.string.home_never_cleaned)
                : context.getString(R.string.home_cleaned, ago(junkTime, now));
        data.batteryTitle = batteryTime == 0 ? context.getString(R.string.battery)
                : context.getString(R.string.home_battery_saved, ago(batteryTime, now));
        data.cpuTitle = context.getString(R.string.boost_cpu);
        data.cpuContent = context.getString(R.string.home_temperature, cpu);
        data.boosterTitle = context.getString(R.string.boost);
        data.boosterContent = context.getString(R.string.home_ram_used, ram);
        return data;
    }

    private void setTitle(HomeData data, int state, int title, String content, int button) {
        data.state = state;
        data.iconTitle = context.getString(title);
        data.iconContent = content;
        data.buttonText = context.getString(button);
    }

    /** e.g. "5 minutes ago". */
    private static String ago(long time, long now) {
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
