// Stand-in for the OkHttp 3 copy shaded into the Unicom Wo open SDK (com.mivarix.okhttp3), which is
// not served here: thin wrappers over the served OkHttp 4 with the members WoOpenSdk calls.
package com.mivarix.okhttp3;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
