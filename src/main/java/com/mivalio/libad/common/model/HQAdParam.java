/*
 * Mutable request bean shared by every ad type. Loaders read platform to pick an implementation,
 * and the CSJ utilities pass the whole bean to adSlot and copy it into each log and
 * HQAdInfoWrapper. Unset fields keep their defaults: empty ids, a null container, size and cover
 * id, a visible skip button, and a 5000 ms splash timeout.
 */
package com.mivalio.libad.common.model;

import android.util.Size;
import android.view.ViewGroup;

/**
 * 广告请求参数。A Java bean: callers use both setX() and property forms.
 */
public class HQAdParam {
  /** 广告位 */
  private String adSpaceId = "";
  /** 广告中间表id */
  private String id = "";
  /** 第三方广告id（代码位） */
  private String adId = "";
  /** 广告平台，HQAdPlatform.code */
  private int platform;
  /** 开屏、Banner 的容器 */
  private ViewGroup adContainer;
  /** 广告尺寸（dp） */
  private Size adSize;
  /** 开屏兜底广告id */
  private String splashCoverAdId;
  /** 开屏是否隐藏跳过按钮 */
  private boolean splashHideSkip;
  /** 开屏加载超时（毫秒） */
  private int splashTimeOut = 5000;

  public String getAdSpaceId() {
    return adSpaceId;
  }

  public void setAdSpaceId(String adSpaceId) {
    this.adSpaceId = adSpaceId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getAdId() {
    return adId;
  }

  public void setAdId(String adId) {
    this.adId = adId;
  }

  /**
   * Matched against HQAdPlatform codes; AdLoaderExt resolves the implementation from this value on
   * every loader call.
   */
  public int getPlatform() {
    return platform;
  }

  public void setPlatform(int platform) {
    this.platform = platform;
  }

  /**
   * May be null, in which case CSJSplashAdUtil.loadAdAndShow reports fail(-1) after loadSuccess
   * instead of showing the ad.
   */
  public ViewGroup getAdContainer() {
    return adContainer;
  }

  public void setAdContainer(ViewGroup adContainer) {
    this.adContainer = adContainer;
  }

  public Size getAdSize() {
    return adSize;
  }

  public void setAdSize(Size adSize) {
    this.adSize = adSize;
  }

  public String getSplashCoverAdId() {
    return splashCoverAdId;
  }

  public void setSplashCoverAdId(String splashCoverAdId) {
    this.splashCoverAdId = splashCoverAdId;
  }

  public boolean getSplashHideSkip() {
    return splashHideSkip;
  }

  public void setSplashHideSkip(boolean splashHideSkip) {
    this.splashHideSkip = splashHideSkip;
  }

  public int getSplashTimeOut() {
    return splashTimeOut;
  }

  /**
   * Passed to the CSJ splash request as its load timeout, in milliseconds.
   */
  public void setSplashTimeOut(int splashTimeOut) {
    this.splashTimeOut = splashTimeOut;
  }
}
