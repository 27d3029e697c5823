/*
 * Maps an advertiser type code from the ad config to the plugin name the loader looks up; an
 * unknown or null code returns null, and the loader then skips that entry.
 */
package com.jalnoren.plugin.rewardedvideo.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：广告供应商名称 Map
 */
public class AdvertiserNameMap {

    private static Map<String, String> advertiserNames = new HashMap<>();

    static {
        advertiserNames.put("15", "IronSource");
        advertiserNames.put("8", "Admob");
        advertiserNames.put("16", "Vungle");
        advertiserNames.put("17", "UnityAds");
    }

    public static String getAdvertiserName(String type) {
        return advertiserNames.get(type);
    }

}
