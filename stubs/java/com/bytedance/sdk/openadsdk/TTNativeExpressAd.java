// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:mediation-sdk), which is not served here.
// Template (express) ad: render() reports a plain view as rendered, then as shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;
    private final int width;
    private final int height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String label, int width, int height) {
        this.view = StandInAds.adView(context, label);
        this.width = width;
        this.height = height;
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandInAds.post(() -> {
            if (listener == null) return;
            // Reports the slot's requested size, 0 by 0 if none was set, where the real ad reports
            // its rendered size.
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, 0);
        });
    }
}
