// Stand-in for the OkHttp 3 copy shaded into the Unicom Wo open SDK (com.mivarix.okhttp3), which is
// not served here: thin wrappers over the served OkHttp 4 with the members WoOpenSdk calls.
package com.mivarix.okhttp3;

import java.io.IOException;

public final class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    /** Runs on OkHttp's threads; the response is closed after onResponse returns. */
    public void enqueue(Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                try {
                    callback.onResponse(Call.this, new Response(response));
                } finally {
                    // OkHttp itself leaves closing the response to the callback, so a body kept
                    // past onResponse can no longer be read here.
                    response.close();
                }
            }
        });
    }
}
