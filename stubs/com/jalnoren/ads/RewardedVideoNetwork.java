/*
 * Load results arrive only in a task posted to the main Looper; showRv sends show and then a
 * rewarded close at once.
 */
package com.jalnoren.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalnoren.interfaces.IRewardedVideo;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad networks' plug-ins, which are ad services and not this project's. The host
 * registers one under each network's name; it is told when it is made whether it has an ad to give.
 */
public class RewardedVideoNetwork implements IRewardedVideo {
    private final String name;
    private final boolean fills;
    private final Set<String> loadedUnits = new HashSet<>();
    private Callback callback;

    public RewardedVideoNetwork(String name, boolean fills) {
        this.name = name;
        this.fills = fills;
    }

    @Override
    public boolean checkRv(String appId, String unitId) {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(unitId);
    }

    /**
     * Answers later on the main Looper, as a network does.
     */
    @Override
    public void initRv(Callback callback, String adFormat, String appId, String unitId) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) {
                loadedUnits.add(unitId);
                callback.loadSuccess(name, unitId);
            } else {
                callback.loadFailure(name, unitId, "no fill");
            }
        });
    }

    @Override
    public boolean isRvLoaded(String unitId) {
        return loadedUnits.contains(unitId);
    }

    /**
     * Plays the ad through to its end: shown, then closed with the reward earned.
     */
    @Override
    public void showRv(String unitId) {
        loadedUnits.remove(unitId);
        callback.sendShow(name, unitId);
        callback.sendClose(name, unitId, true);
    }
}
