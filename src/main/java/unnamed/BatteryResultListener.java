package unnamed;

import java.util.List;

/**
 * Receives the apps that {@link ResultCallback} found draining the battery.
 */
public interface BatteryResultListener {

    void onDataReady();

    void onDataChanged(List<BatteryItemInfo> items);
}
