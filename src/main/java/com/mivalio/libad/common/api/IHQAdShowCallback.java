/*
 * Callbacks for an ad's load, show, click, close and reward stages, each defaulting to doing
 * nothing.
 */
package com.mivalio.libad.common.api;

import com.mivalio.libad.common.model.HQAdInfoWrapper;

/**
 * 广告加载/展示回调。Java so that overrides may take the ad and message as nullable or not.
 * fail(code, msg) falls through to fail(), so callers that only need "it failed" override fail().
 */
public interface IHQAdShowCallback {
  /**
   * Only the load stage receives the ad wrapper; the later callbacks carry no ad.
   */
  default void loadSuccess(HQAdInfoWrapper ad) {
  }

  default void showSuccess() {
  }

  default void fail() {
  }

  /**
   * The code and message are dropped unless this overload itself is overridden.
   */
  default void fail(int code, String msg) {
    fail();
  }

  default void closeAd() {
  }

  default void onAdClicked() {
  }

  /**
   * 激励视频结束
   * @param rewarded 是否发放奖励
   * @param verify 是否播放完成
   */
  default void rewardAdCompleted(boolean rewarded, boolean verify) {
  }
}
