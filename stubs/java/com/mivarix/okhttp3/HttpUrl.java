// Stand-in for the OkHttp 3 copy shaded into the Unicom Wo open SDK (com.mivarix.okhttp3), which is
// not served here: thin wrappers over the served OkHttp 4 with the members WoOpenSdk calls.
package com.mivarix.okhttp3;

/**
 * Two wrappers of the same address are never equal here, because equals is not overridden;
 * OkHttp's HttpUrl compares its URLs.
 */
public final class HttpUrl {
    final okhttp3.HttpUrl url;

    HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** null when url is not a valid http or https address */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public Builder newBuilder() {
        return new Builder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder builder;

        Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }
    }
}
