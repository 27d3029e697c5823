/*
 * Runs the host's calls on the two plug-ins inside one Robolectric test and prints what they did.
 * main copies its three arguments into system properties, which run reads, and exits with 0 only
 * when the test passed. run starts the certificate plug-in and waits for its HTTP calls to end. It
 * then hands the ad list to the rewarded-video plug-in, idles the main Looper so the networks'
 * posted answers arrive, and plays.
 */
package com.jalnoren.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnoren.ads.RewardedVideoNetwork;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugin.cer.PluginCer;
import com.jalnoren.plugin.cer.trust.CerUpdater;
import com.jalnoren.plugin.rewardedvideo.PluginRewardedVideo;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.downloadutils.ApiManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;

/**
 * The host's part, and no more, under Robolectric with the stand-in App.
 * Arguments: the ad-list JSON file, the networks that have an ad to give (comma-separated), the
 * certificate server's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Fewer than three arguments throws ArrayIndexOutOfBoundsException before any test runs.
     */
    public static void main(String[] args) {
        System.setProperty("example.ads", args[0]);
        System.setProperty("example.fill", args[1]);
        System.setProperty("cer.server", args[2]);
        Result result = JUnitCore.runClasses(HostExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Names are split on commas with no trimming, so "A, B" gives " B", which matches none of
        // the four names.
        List<String> filling = Arrays.asList(System.getProperty("example.fill").split(","));
        for (String name : new String[]{"IronSource", "Admob", "Vungle", "UnityAds"}) {
            // All four names are registered; only those in the fill list ever load an ad.
            PluginUtil.INSTANCE.addPlugin(name, new RewardedVideoNetwork(name, filling.contains(name)));
        }

        PluginCer cer = new PluginCer();
        cer.onApplicationCreate();
        Dispatcher dispatcher = ApiManager.get().client().dispatcher();
        // Waits at most 100 × 100 ms, about 10 s, for the OkHttp dispatcher to hold no running or
        // queued call, then goes on even if calls remain.
        for (int i = 0; i < 100 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(100);
        }
        System.out.println("Downloaded certificates: " + new Gson().toJson(CerUpdater.getInstance().getLocalCerList()));
        for (X509Certificate certificate : ((X509TrustManager) cer.getTrustManager()[0]).getAcceptedIssuers()) {
            System.out.println("Trusted: " + certificate.getSubjectX500Principal());
        }

        PluginRewardedVideo rewardedVideo = new PluginRewardedVideo();
        String ads = new String(Files.readAllBytes(Paths.get(System.getProperty("example.ads"))), StandardCharsets.UTF_8);
        rewardedVideo.initRewardedVideoAd(new Gson().fromJson(ads, new TypeToken<List<AdConfigItemBean>>() {
        }.getType()));
        // The networks answer on tasks posted to the main Looper, so without this idle no load
        // result would arrive before the check.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isPlayRewardedVideo: " + rewardedVideo.isPlayRewardedVideo());
        rewardedVideo.playRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Toasts: " + ShadowToast.shownToastCount() + ", the last: " + ShadowToast.getTextOfLatestToast());
    }
}
