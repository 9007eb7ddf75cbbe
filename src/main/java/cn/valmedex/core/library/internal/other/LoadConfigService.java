/*
 * Fetches a country code from the URL in the api_country_code string resource and stores it in
 * preferences under APP_COUNTRY_CODE. The static loadConfig does the whole job with a blocking
 * OkHttp call on the calling thread. onHandleIntent runs it on the IntentService worker thread, so
 * starting the service keeps the network off the main thread.
 */
package cn.valmedex.core.library.internal.other;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;

import mobi.android.adlibrary.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.PrefWriter;

public class LoadConfigService extends IntentService {

	public LoadConfigService() {
		super(LoadConfigService.class.getName());
	}
	
	public static void loadConfig(Context context) {
		Logger.log(Logger.TAG, "来了老弟————");
		OkHttpClient client = new OkHttpClient();
		Response response = null;
		try {
			String url = context.getString(R.string.api_country_code);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // execute() blocks until the response arrives. Any failure falls into the single catch
            // below, which only logs; that includes the IOException thrown for a non-2xx status
            // and a JSON parse error.
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
            	String content = response.body().string();
            	if (TextUtils.isEmpty(content)) {
            		return;
            	}
            	JSONObject obj = new JSONObject(content);
            	String countryCode = obj.optString("countryCode");
            	// An absent or empty countryCode leaves any stored value as it was.
            	if (!TextUtils.isEmpty(countryCode)) {
            		Logger.log(Logger.TAG, "countryCode config load success");
            		Logger.log(Logger.TAG, "config: " + content);
            		PrefWriter.putString(context, "APP_COUNTRY_CODE", countryCode);
            	}
            } else {
            	throw new IOException("Unexpected code " + response);
            }
        } catch (Exception e) {
        	Logger.log(Logger.TAG, "load config exception :" + e.getMessage());

        } finally {
        	// Runs on every path, including the early return on an empty body, so the response is
        	// released.
        	if (response != null) {
        		response.close();
        	}
        }
	}

	@Override
	public void onHandleIntent(@Nullable Intent intent) {
		loadConfig(this);
	}

}
