/*
 * Tests drive network events through getCallback.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Stand-in for the host app's SDK, which is not this project's: what the host calls on the rewarded-video plug-in.
 */
public interface IRewardedVideo {
    void initRewardedVideoAd(List<AdConfigItemBean> adList);

    List<AdConfigItemBean> getRewardedVideoAdList();

    boolean isPlayRewardedVideo();

    void playRewardedVideo();

    com.jalnoren.interfaces.IRewardedVideo.Callback getCallback();
}
