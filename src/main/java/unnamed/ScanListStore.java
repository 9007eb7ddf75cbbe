package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

/**
 * The last scan's lists (SP_SCAN_VIRUS_LIST, SP_SCAN_DANGER_LIST), kept as JSON in the app's
 * preferences.
 */
public class ScanListStore {

    private static final Gson GSON = new Gson();

    public static void save(List<ScanItem> list, String key) {
        PreferenceUtil.putString(AppContext.get(), key, GSON.toJson(list));
    }

    /** The stored list (a new mutable copy), or null when none is stored. */
    public static List<ScanItem> load(String key) {
        String json = PreferenceUtil.getString(AppContext.get(), key);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, ScanItem.class).getType());
    }

    public static void removeItem(String key, String packageName) {
        List<ScanItem> list = load(key);
        if (list == null) {
            return;
        }
        Iterator<ScanItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (packageName.equals(iterator.next().packageName)) {
                iterator.remove();
            }
        }
        save(list, key);
    }

    public static void clear(String key) {
        PreferenceUtil.prefs(AppContext.get()).edit().remove(key).apply();
    }
}
