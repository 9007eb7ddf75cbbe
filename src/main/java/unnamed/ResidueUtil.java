package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device figures read from the kernel: total RAM and processor usage.
 */
public class ResidueUtil {

    public static ResidueUtil instance;

    /** Total RAM in bytes from /proc/meminfo; 0 when unknown. */
    public long size;
    /** The kernel's processor counters. */
    public String statPath = "/proc/stat";
    private long lastTotal;
    private long lastIdle;

    private ResidueUtil() {
        String[] memTotal = readLine("/proc/meminfo", "MemTotal:");
        if (memTotal != null) {
            size = Long.parseLong(memTotal[1]) * 1024L;
        }
    }

    public static synchronized ResidueUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ResidueUtil();
        }
        return instance;
    }

    /**
     * Processor usage in percent (0..100) since the previous reading, or since boot for the
     * first one; 0 when the counters cannot be read.
     */
    public synchronized int getCpuUsage() {
        String[] cpu = readLine(statPath, "cpu ");
        if (cpu == null) {
            return 0;
        }
        // user nice system idle iowait irq softirq steal
        long total = 0;
        for (int i = 1; i <= 8 && i < cpu.length; i++) {
            total += Long.parseLong(cpu[i]);
        }
        long idle = Long.parseLong(cpu[4]) + (cpu.length > 5 ? Long.parseLong(cpu[5]) : 0);
        long totalDelta = total - lastTotal;
        long idleDelta = idle - lastIdle;
        lastTotal = total;
        lastIdle = idle;
        return totalDelta <= 0 ? 0 : (int) ((totalDelta - idleDelta) * 100 / totalDelta);
    }

    /** The fields of the first line of the file starting with prefix, or null. */
    private static String[] readLine(String path, String prefix) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith(prefix)) {
                    return line.trim().split("\\s+");
                }
            }
        } catch (IOException e) {
            Logger.e(Logger.TAG, "cannot read " + path + ": " + e.getMessage());
        }
        return null;
    }
}
