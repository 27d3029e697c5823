/*
 * Exposes the rewarded-video queue through the IRewardedVideo plugin interface by forwarding every
 * call to the shared RewardedVideoLoader, which keeps the list, load position and loaded flag.
 */
package com.jalnoren.plugin.rewardedvideo;

import com.jalnoren.base.BasePlugin;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugin.rewardedvideo.loader.RewardedVideoLoader;
import com.jalnoren.plugins.interfaces.IRewardedVideo;

import java.util.List;

/**
 * Describe：激励视频队列自动加载
 */
public class PluginRewardedVideo extends BasePlugin implements IRewardedVideo {

    @Override
    public void initRewardedVideoAd(List<AdConfigItemBean> adList) {
        // The list must be stored first because loadCurrentAd reads it; loading starts at the
        // loader's current index, which this call does not reset.
        RewardedVideoLoader.getInstance().setAdList(adList);
        RewardedVideoLoader.getInstance().loadCurrentAd();
    }

    @Override
    public List<AdConfigItemBean> getRewardedVideoAdList() {
        return RewardedVideoLoader.getInstance().getAdList();
    }

    @Override
    public boolean isPlayRewardedVideo() {
        // Returns the flag from the previous lookup; the fresh result is posted and seen only by a
        // later call.
        return RewardedVideoLoader.getInstance().updateLoadedState();
    }

    @Override
    public void playRewardedVideo() {
        RewardedVideoLoader.getInstance().showAd();
    }

    @Override
    public com.jalnoren.interfaces.IRewardedVideo.Callback getCallback() {
        return RewardedVideoLoader.getInstance();
    }

}
