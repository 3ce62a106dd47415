// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:mediation-sdk), which is not served here.
// Reward video: a full-screen dialog with a close button. Closing it reports the reward as not
// earned, unless a test has set testRewardValid.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    /** Set by tests only: whether closing the ad counts as a watched video with a valid reward. */
    public static boolean testRewardValid = false;

    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onAdClose();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandInAds.fullScreenAd(activity, "激励视频（占位）",
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    // Completion and the reward are reported only as the dialog closes, just
                    // before onAdClose; the real ad reports them during playback.
                    if (listener == null) return;
                    boolean valid = testRewardValid;
                    if (valid) listener.onVideoComplete();
                    listener.onRewardArrived(valid, 0, new Bundle());
                    listener.onAdClose();
                });
    }
}
