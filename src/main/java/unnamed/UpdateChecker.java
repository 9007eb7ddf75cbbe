package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quameza.security.R;
import com.quameza.security.components.view.AppUpgradeActivity;
import com.quameza.security.http.dto.UpgradeDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a release newer than this app's version code.
 */
public class UpdateChecker {

    private static final UpdateChecker INSTANCE = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("package", activity.getPackageName());
        params.put("version_code", AppInfoUtil.getVersionCode(activity));
        HttpClient.getInstance().request(activity.getString(R.string.mtap) + "api/upgrade", params,
                new UpgradeCallback(activity));
    }

    /**
     * A newer release opens AppUpgradeActivity; an empty answer or an older one says the app is
     * current; a failure says the check failed.
     */
    public static class UpgradeCallback implements HttpCallback {

        private final Activity activity;

        public UpgradeCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String body) {
            // Gson gives null for an empty answer.
            UpgradeDTO upgrade = new Gson().fromJson(body, UpgradeDTO.class);
            if (upgrade != null && upgrade.version_code > AppInfoUtil.getVersionCode(activity)) {
                activity.startActivity(new Intent(activity, AppUpgradeActivity.class).putExtra("extra_upgrade", upgrade));
            } else {
                Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(String error) {
            Logger.e(Logger.TAG, error);
            Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
