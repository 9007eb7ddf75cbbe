package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.quameza.security.components.view.LanguageSettingActivity;
import com.quameza.security.components.view.MainActivity;

import java.util.Locale;

/**
 * Stores the chosen language, applies it to the app's configuration and restarts the main screen.
 */
public class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    /** The stored language code. */
    public static final String KEY_LANGUAGE = "APP_LANGUAGE";

    /** Language codes in the order of R.array.languages. */
    public static final String[] LANGUAGE_CODES = {"en", "es"};

    private final LanguageSettingActivity activity;

    public LanguageItemClickListener(LanguageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = LANGUAGE_CODES[position];
        PreferenceUtil.putString(activity, KEY_LANGUAGE, code);
        applyLanguage(activity, code);

        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Makes code the language of the app's texts; MyApplication applies the stored one at start. */
    public static void applyLanguage(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
