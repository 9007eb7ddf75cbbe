package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quameza.security.components.service.AddShoutCutService;

import cn.valmedex.core.library.internal.other.LoadConfigService;

/**
 * Starts the app's start-up services: the shortcut check and the country config load.
 */
public class StartupHelper {

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, AddShoutCutService.class));
            context.startService(new Intent(context, LoadConfigService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses services to a process started in the background (a receiver, a
            // provider); they run at the next start from the launcher.
            Logger.log(Logger.TAG, "start-up services not started: " + e.getMessage());
        }
    }
}
