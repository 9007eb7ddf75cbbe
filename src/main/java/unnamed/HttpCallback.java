package unnamed;

/**
 * The answer of HttpClient.request, delivered on the main thread.
 */
public interface HttpCallback {

    void onSuccess(String body);

    void onFailure(String error);
}
