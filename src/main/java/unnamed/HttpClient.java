package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's API request on okhttp3: {@code getInstance().request(url, params, callback)} posts the
 * params as JSON off the main thread and answers on the main thread.
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Shared by the API requests and the downloads, so they share its connections and threads. */
    public static final OkHttpClient OK_HTTP = new OkHttpClient();
    private static HttpClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /** POSTs params as a JSON object to url; cb hears the body (2xx) or the error on the main thread. */
    public void request(String url, Map<String, Object> params, final HttpCallback cb) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, new JSONObject(params).toString()))
                .build();
        OK_HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(cb, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        answer(cb, true, body);
                    } else {
                        answer(cb, false, "HTTP " + response.code());
                    }
                } catch (IOException e) {
                    answer(cb, false, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void answer(final HttpCallback cb, final boolean success, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    cb.onSuccess(text);
                } else {
                    cb.onFailure(text);
                }
            }
        });
    }
}
