package unnamed;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * Keeps AppsFlyer's install attribution for MainActivity: the media source and the install type
 * ("Organic" / "Non-organic"). A value AppsFlyer leaves out removes the stored one, so the reader's
 * default applies.
 */
public class ConversionListenerImpl implements AppsFlyerConversionListener {

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> data) {
        PrefUtils.putString(AppContext.get(), "APPFSLYER_MEDIA_SOURCE", data.get("media_source"));
        PrefUtils.putString(AppContext.get(), "APPFSLYER_INSTALL_TYPE", data.get("af_status"));
    }

    @Override
    public void onInstallConversionFailure(String error) {
        Logger.log(Logger.TAG, "conversion data failed: " + error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        Logger.log(Logger.TAG, "app open attribution: " + data);
    }

    @Override
    public void onAttributionFailure(String error) {
        Logger.log(Logger.TAG, "attribution failed: " + error);
    }
}
