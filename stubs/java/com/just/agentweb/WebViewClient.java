// Stand-in for AgentWeb (io.github.justson:agentweb-core): its WebViewClient base, the platform one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
