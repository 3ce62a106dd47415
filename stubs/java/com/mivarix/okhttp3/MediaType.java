// Stand-in for the OkHttp 3 copy shaded into the Unicom Wo open SDK (com.mivarix.okhttp3), which is
// not served here: thin wrappers over the served OkHttp 4 with the members WoOpenSdk calls.
package com.mivarix.okhttp3;

public final class MediaType {
    final okhttp3.MediaType type;

    MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }
}
