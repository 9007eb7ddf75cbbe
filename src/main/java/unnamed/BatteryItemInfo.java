package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A running user app that drains the battery.
 */
public class BatteryItemInfo {

    public String packageName;
    public String label;
    public Drawable icon;

    public BatteryItemInfo(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
