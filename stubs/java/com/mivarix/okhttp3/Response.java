// Stand-in for the OkHttp 3 copy shaded into the Unicom Wo open SDK (com.mivarix.okhttp3), which is
// not served here: thin wrappers over the served OkHttp 4 with the members WoOpenSdk calls.
package com.mivarix.okhttp3;

import java.io.IOException;

public final class Response {
    final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /** The body text; null when the response has no body. */
    public ResponseBody body() {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : new ResponseBody(body);
    }

    public static final class ResponseBody {
        private final okhttp3.ResponseBody body;

        ResponseBody(okhttp3.ResponseBody body) {
            this.body = body;
        }

        public String string() throws IOException {
            return body.string();
        }
    }
}
