/*
 * Runs the rewarded-video waterfall: loadCurrentAd tries the list entry at adIndex, and
 * advanceToNextAd moves on whenever an entry is invalid or its plugin reports loadFailure, until a
 * plugin reports loadSuccess or the list ends. findLoadedAd scans every entry for a plugin that
 * already holds a loaded ad and, when no pass is running, restarts from the first entry. showAd
 * plays what it finds, and sendClose starts a fresh pass after each closed ad. adIndex, loadState
 * and loaded are shared between caller threads, posted tasks and plugin callbacks.
 */
package com.jalnoren.plugin.rewardedvideo.loader;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IRewardedVideo;
import com.jalnoren.managers.RewardedVideoManager;
import com.jalnoren.plugin.rewardedvideo.R;
import com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * Describe：广告加载类
 */
public class RewardedVideoLoader implements IRewardedVideo.Callback {

    /**
     * 当前的广告数据
     */
    private List<AdConfigItemBean> adList;
    /**
     * 存储单例对象
     */
    private static RewardedVideoLoader instance;
    /**
     * Position of the entry being tried; -1 marks that the next loadCurrentAd restarts at 0
     * through its negative check.
     */
    private              int                adIndex       = 0;
    private static final int                STATE_LOADING = 0;
    private static final int                STATE_IDLE    = 1;
    /**
     * Stays LOADING while a pass runs through the list, and goes back to IDLE on success, when
     * the list runs out or when there is no network. findLoadedAd starts a new pass only when IDLE.
     */
    private              int                loadState     = STATE_IDLE;
    /**
     * Cached answer of updateLoadedState, refreshed only inside posted tasks.
     */
    private              boolean            loaded        = false;

    private RewardedVideoLoader() {
    }

    private boolean hasAds() {
        return adList != null && adList.size() > 0;
    }

    public static RewardedVideoLoader getInstance() {
        if (instance == null) {
            synchronized (RewardedVideoLoader.class) {
                if (instance == null) {
                    instance = new RewardedVideoLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载广告
     */
    public void loadCurrentAd() {
        // 无网络则不加载
        if (!NetUtil.isNetActive()) {
            // Go idle so that the next findLoadedAd starts a new pass once the network is back.
            loadState = STATE_IDLE;
            return;
        }
        if (adIndex < 0) {
            adIndex = 0;
        }
        // An empty or missing list returns without touching loadState.
        if (!hasAds()) {
            return;
        }
        // 增加防护
        if (adIndex >= adList.size()) {
            // Example with three entries where the first two fail: the index goes 0, 1, 2, 3, and
            // 3 >= size ends the pass here as IDLE with adIndex -1.
            loadState = STATE_IDLE;
            // 防止在下次重新开始加载时，adIndex无效
            adIndex = -1;
            LogUtil.biapLog("rv 广告标识越界");
            return;
        }
        // Set before the entry checks so that a findLoadedAd during the pass does not start a
        // second one.
        loadState = STATE_LOADING;
        AdConfigItemBean adConfigItemBean = adList.get(adIndex);
        String adTypeStr = adConfigItemBean.getAdvertiserType();
        String adTypeName = AdvertiserNameMap.getAdvertiserName(adTypeStr);
        String appId = adConfigItemBean.getAdAppId();
        String adUnitId = adConfigItemBean.getAdUnitId();
        String adFormat = adConfigItemBean.getAdFormat();

        LogUtil.biapLog("rv start " + new Gson().toJson(adConfigItemBean));

        // Both events are logged before the entry is validated, so skipped entries still count as
        // load starts, possibly with a null name.
        if (adIndex == 0) {
            // 开始请求
            RewardedVideoEvents.logRequest(adTypeName, adUnitId);
        }
        // 开始加载
        RewardedVideoEvents.logLoadStart(adTypeName, adUnitId);

        if (TextUtils.isEmpty(adTypeStr)) {
            advanceToNextAd("adtype null");
            return;
        }
        if (TextUtils.isEmpty(adTypeName)) {
            advanceToNextAd("name null");
            return;
        }
        // findLoadedAd only checks entries whose advertiser name is non-empty, so storing it here
        // is what makes this entry visible to later lookups.
        adConfigItemBean.setAdvertiserName(adTypeName);
        IRewardedVideo plugin = (IRewardedVideo) PluginUtil.INSTANCE.getPlugin(adTypeName);
        if (plugin == null) {
            advanceToNextAd(adTypeName + " 插件为空");
            return;
        }
        if (!plugin.checkRv(appId, adUnitId)) {
            advanceToNextAd(adTypeName + " ID配置错误");
            return;
        }
        // initRv runs on the UI thread with this loader as callback, and the plugin reports back
        // through loadSuccess or loadFailure, which end or continue the pass.
        UIUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                plugin.initRv(RewardedVideoLoader.this, adFormat, appId, adUnitId);
            }
        });
    }

    /**
     * 寻找已加载广告 找到则返回  没找到则重新请求加载 并返回 null
     */
    public AdConfigItemBean findLoadedAd() {
        // 寻找已加载的
        if (!hasAds()) {
            LogUtil.inter("广告数据为空");
            return null;
        }
        // Scans in list order, so the earliest loaded entry is returned even if a later one loaded
        // first.
        for (int i = 0; i < adList.size(); i++) {
            AdConfigItemBean bean = adList.get(i);
            String adName = bean.getAdvertiserName();
            if (!TextUtils.isEmpty(adName)) {
                String adUnitId = bean.getAdUnitId();
                IRewardedVideo rv = (IRewardedVideo) PluginUtil.INSTANCE.getPlugin(adName);
                if (rv != null && rv.isRvLoaded(adUnitId)) {
                    return bean;
                }
            }
        }

        // 没有已加载的 加载
        if (loadState == STATE_IDLE) {
            // 重新开启项最前
            adIndex = -1;
            loadCurrentAd();
        }

        return null;
    }

    /**
     * 是否加载了的状态 会自动更新
     */
    public boolean updateLoadedState() {
        // The lookup is posted, so the value returned and logged below is the one from the
        // previous call.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                loaded = findLoadedAd() != null;
            }
        });
        LogUtil.biapLog("rv isLoaded " + loaded);
        return loaded;
    }

    @Override
    public void loadFailure(String type, String id, String error) {
        // 加载失败
        RewardedVideoEvents.logLoadFailure(type, id, error);
        LogUtil.biapLog("rv loadFailure " + type + " " + error);
        advanceToNextAd(error);
    }

    @Override
    public void loadSuccess(String type, String id) {
        // 更新加载状态
        updateLoadedState();
        // Marks the pass finished after posting the refresh; the loaded flag updates once that
        // task runs.
        loadState = STATE_IDLE;
        // 加载成功
        RewardedVideoEvents.logLoadSuccess(type, id);
        LogUtil.biapLog("rv loadSuccess " + type);
    }

    /**
     * Posts the work: without network it shows a toast; otherwise it plays the first loaded entry.
     * If none is found or its plugin is missing, it shows the please-wait text, and findLoadedAd
     * has already started a new pass when idle.
     */
    public void showAd() {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastShort(App.get().getString(R.string.no_network));
                    return;
                }
                AdConfigItemBean adConfigItemBean = findLoadedAd();
                if (adConfigItemBean != null) {
                    RewardedVideoManager.INSTANCE.sendShowEvent(
                            "激励广告",
                            adConfigItemBean.getAdvertiserName(),
                            adConfigItemBean.getAdUnitId());
                    IRewardedVideo rv = (IRewardedVideo) PluginUtil.INSTANCE.getPlugin(adConfigItemBean.getAdvertiserName());
                    if (rv != null) {
                        rv.showRv(adConfigItemBean.getAdUnitId());
                        return;
                    }
                }
                ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait));
            }
        });
    }

    @Override
    public void sendCancelAd(String type, String id) {
        // 点击取消
        RewardedVideoEvents.logCancel(type, id);
        LogUtil.biapLog("rv sendCancelAd " + type);
    }

    @Override
    public void sendClick(String type, String id) {
        // 点击广告
        RewardedVideoEvents.logClick(type, id);
        LogUtil.biapLog("rv sendClick " + type);
    }

    @Override
    public void sendClose(String type, String id, boolean isFinish) {
        // Reports completion to the game as "1" or "0", then sends the close callback.
        GameCallbackManager.gameCallback("REWARD_INCENTIVE_VIDEO_BACK", "TYPE", isFinish ? "1" : "0");
        GameCallbackManager.gameCallback("REWARD_CALLBACK_CLOSE_NAME");
        // 已完成 未完成
        if (!isFinish) {
            ToastUtil.showToastShort(App.get().getString(R.string.rewarding_fails));
        }
        // 广告关闭
        RewardedVideoEvents.logClose(type, id, isFinish);

        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // 开启下一次流程
                adIndex = -1;
                loadCurrentAd();
                // After the new pass starts, so that this lookup does not start a second one.
                // 更新加载状态
                loaded = findLoadedAd() != null;
            }
        });
        LogUtil.biapLog("rv sendClose " + type + " " + isFinish);
    }

    @Override
    public void sendShow(String type, String id) {
        GameCallbackManager.gameCallback("REWARD_START_PLAY_VIDEO");
        // 展示广告
        RewardedVideoEvents.logShow(type, id);
        LogUtil.biapLog("rv sendShow " + type);
    }

    public List<AdConfigItemBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdConfigItemBean> adList) {
        this.adList = adList;
    }

    /**
     * Calls loadCurrentAd directly, so a run of invalid entries is walked in one call chain until
     * a plugin init is posted or the list ends.
     */
    private void advanceToNextAd(String msg) {
        // 执行下一次初始化
        adIndex += 1;
        LogUtil.biapLog("rv initNext " + adIndex + " " + msg);
        loadCurrentAd();
    }

}
