package unnamed;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer of a blocking HttpClient call: okhttp3's Response.
 */
public class HttpResponse implements Closeable {

    private final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    /** Code 200 to 299. */
    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /** The body; its string() reads it whole. */
    public ResponseBody body() {
        return response.body();
    }

    @Override
    public void close() {
        response.close();
    }
}
