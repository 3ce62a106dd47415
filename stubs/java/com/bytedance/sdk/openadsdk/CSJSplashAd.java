// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:mediation-sdk), which is not served here.
// The splash shows a plain view with a skip button; it closes on skip (type 1) or after 5 s (type 2).
package com.bytedance.sdk.openadsdk;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private SplashAdListener listener;
    private boolean hideSkip;
    private boolean closed;
    private final Runnable countdownEnd = () -> close(2);

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void hideSkipButton() {
        hideSkip = true;
    }

    public void showSplashView(ViewGroup container) {
        FrameLayout root = new FrameLayout(container.getContext());
        TextView body = StandInAds.adView(container.getContext(), "开屏广告（占位）");
        // A tap only reports the click and never closes the splash, where the real ad opens its
        // landing page.
        body.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!hideSkip) {
            TextView skip = StandInAds.adView(container.getContext(), "跳过");
            skip.setOnClickListener(v -> close(1));
            root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAds.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        StandInAds.postDelayed(countdownEnd, SHOW_MILLIS);
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        StandInAds.removeCallbacks(countdownEnd);
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
