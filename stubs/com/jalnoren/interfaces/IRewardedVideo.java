/*
 * RewardedVideoNetwork passes its name as type and the unit id as id.
 */
package com.jalnoren.interfaces;

/**
 * Stand-in for the host app's SDK, which is not this project's: what an ad network's plug-in offers, and the callback it reports to.
 */
public interface IRewardedVideo {
    boolean checkRv(String appId, String unitId);

    void initRv(Callback callback, String adFormat, String appId, String unitId);

    boolean isRvLoaded(String unitId);

    void showRv(String unitId);

    interface Callback {
        void loadFailure(String type, String id, String error);

        void loadSuccess(String type, String id);

        void sendCancelAd(String type, String id);

        void sendClick(String type, String id);

        void sendClose(String type, String id, boolean isFinish);

        void sendShow(String type, String id);
    }
}
