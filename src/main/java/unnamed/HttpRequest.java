package unnamed;

import okhttp3.Request;

/**
 * A request for HttpClient.newCall: okhttp3's Request, built with the Builder.
 */
public class HttpRequest {

    final Request request;

    HttpRequest(Request request) {
        this.request = request;
    }

    public static class Builder {

        private final Request.Builder builder = new Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
