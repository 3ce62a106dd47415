// Stand-in for the OkHttp 3 copy shaded into the Unicom Wo open SDK (com.mivarix.okhttp3), which is
// not served here: thin wrappers over the served OkHttp 4 with the members WoOpenSdk calls.
package com.mivarix.okhttp3;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class OkHttpClient {
    private final okhttp3.OkHttpClient client;

    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }

    public static final class Builder {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            builder.sslSocketFactory(factory, trustManager);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            // The chain given to the interceptor has only request() and proceed(); OkHttp's Chain
            // also offers the connection, the call and timeouts.
            builder.addInterceptor(chain -> interceptor.intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return new Request(chain.request());
                }

                @Override
                public Response proceed(Request request) throws IOException {
                    return new Response(chain.proceed(request.request));
                }
            }).response);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(builder.build());
        }
    }
}
