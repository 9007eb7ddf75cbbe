package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device figures the home tab shows: RAM and storage use, CPU temperature. load and refresh
 * both read them again, synchronously.
 */
public class DeviceStats {

    /** Where the kernel lists its thermal zones. */
    public static File thermalDir = new File("/sys/class/thermal");

    private static DeviceStats instance;

    private Context context;
    public long storageTotal;
    public long storageUsed;
    public long ramTotal;
    public long ramUsed;
    private int cpuTemperature;

    /** The one instance, working with the caller's application. */
    public static synchronized DeviceStats getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStats();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void load() {
        refresh();
    }

    @SuppressWarnings("deprecation")
    public void refresh() {
        ramTotal = AppInfoUtil.getTotalSize(context);
        ramUsed = ramTotal - AppInfoUtil.getAvailableSize(context);

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        storageTotal = stat.getBlockCount() * blockSize;
        storageUsed = storageTotal - stat.getAvailableBlocks() * blockSize;

        cpuTemperature = readThermalZones();
        if (cpuTemperature <= 0) {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            cpuTemperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        }
    }

    /** The hottest plausible zone in ℃ (zones report ℃ or milli-℃), or 0 when none can be read. */
    private static int readThermalZones() {
        int hottest = 0;
        File[] zones = thermalDir.listFiles();
        if (zones == null) {
            return 0;
        }
        for (File zone : zones) {
            if (!zone.getName().startsWith("thermal_zone")) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                long value = Long.parseLong(reader.readLine().trim());
                if (value >= 1000) {
                    value /= 1000;
                }
                if (value > hottest && value < 150) {
                    hottest = (int) value;
                }
            } catch (IOException | RuntimeException e) {
                // An unreadable zone (no permission, no number) is left out.
            }
        }
        return hottest;
    }

    public int getRamPercent() {
        return AppInfoUtil.getPercent(ramUsed, ramTotal);
    }

    public int getStoragePercent() {
        return AppInfoUtil.getPercent(storageUsed, storageTotal);
    }

    public int getCpuTemperature() {
        return cpuTemperature;
    }
}
