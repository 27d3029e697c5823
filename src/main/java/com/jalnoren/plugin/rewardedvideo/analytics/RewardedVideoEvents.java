/*
 * Records rewarded-video lifecycle events through AiolosAnalytics, with one fixed event id per
 * stage. Each method takes the advertiser name and ad unit id from the loader and sends the name
 * plus a label joined as name_id, so name "X" and id "42" give label "X_42". A null part is
 * printed as "null".
 */
package com.jalnoren.plugin.rewardedvideo.analytics;

import com.jalnoren.analytics.AiolosAnalytics;

/**
 * Describe：biap 事件上传
 */
public class RewardedVideoEvents {
    /**
     * 开始请求
     */
    public static final String REQUEST_ID          = "08711ead-d726-461e-948a-758b819865f4";
    /**
     * 点击取消
     */
    public static final String CANCEL_ID           = "55ffc4ee-c4b9-4ce6-b474-b5c248d490d7";
    /**
     * 开始加载
     */
    public static final String LOAD_START_ID       = "4de31e00-b58f-435c-bf06-b5a3c810e903";
    /**
     * 加载成功
     */
    public static final String LOAD_SUCCESS_ID     = "ef6e49bf-c8ab-41b1-9fdf-db107c30ead3";
    /**
     * 加载失败
     */
    public static final String LOAD_FAIL_ID        = "79f970a4-3c1c-476b-8def-fd29947ff93e";
    /**
     * 展示广告
     */
    public static final String SHOW_ID             = "754dc1fd-f48c-4c16-ac43-e6136e163b08";
    /**
     * 广告关闭
     */
    public static final String CLOSE_REWARDED_ID   = "cc40643d-9142-4ca6-83db-b329abe8cd08";
    /**
     * 点击广告
     */
    public static final String CLICK_ID            = "25d39a0b-7918-4f68-8754-a9fed919707e";
    /**
     * 未得到奖励，广告关闭
     */
    public static final String CLOSE_UNREWARDED_ID = "8b083bb0-9898-4593-b9c3-d497eed83add";

    /**
     * 开始请求
     */
    public static void logRequest(String name, String id) {
        // The loader sends this only when a pass starts at the first list entry, while
        // logLoadStart is sent for every entry tried.
        AiolosAnalytics.get().recordEvent(REQUEST_ID, name, name + "_" + id);
    }

    /**
     * 点击取消
     */
    public static void logCancel(String name, String id) {
        AiolosAnalytics.get().recordEvent(CANCEL_ID, name, name + "_" + id);
    }

    /**
     * 开始加载
     */
    public static void logLoadStart(String name, String id) {
        AiolosAnalytics.get().recordEvent(LOAD_START_ID, name, name + "_" + id);
    }

    /**
     * 加载成功
     */
    public static void logLoadSuccess(String name, String id) {
        AiolosAnalytics.get().recordEvent(LOAD_SUCCESS_ID, name, name + "_" + id);
    }

    /**
     * 加载失败
     */
    public static void logLoadFailure(String name, String id, String error) {
        // Unlike the other methods, the second argument here is the joined name_id label and the
        // third is the error text, so failures are grouped by entry and carry the reason.
        AiolosAnalytics.get().recordEvent(LOAD_FAIL_ID, name + "_" + id, error);
    }

    /**
     * 展示广告
     */
    public static void logShow(String name, String id) {
        AiolosAnalytics.get().recordEvent(SHOW_ID, name, name + "_" + id);
    }

    /**
     * 广告关闭
     * 已得到奖励
     * 未能得到奖励就关闭了广告
     */
    public static void logClose(String name, String id, boolean isRewarded) {
        // The reward outcome picks one of two event ids rather than being sent as a value.
        if (isRewarded) {
            AiolosAnalytics.get().recordEvent(CLOSE_REWARDED_ID, name, name + "_" + id);
        } else {
            AiolosAnalytics.get().recordEvent(CLOSE_UNREWARDED_ID, name, name + "_" + id);
        }
    }

    /**
     * 点击广告
     */
    public static void logClick(String name, String id) {
        AiolosAnalytics.get().recordEvent(CLICK_ID, name, name + "_" + id);
    }

}
