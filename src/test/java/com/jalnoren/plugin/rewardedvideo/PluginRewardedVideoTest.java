/*
 * Tests PluginRewardedVideo against RewardedVideoNetwork instances registered in setUp, reading
 * results back from Robolectric's log and toast shadows. Each test hands in an ad list and idles
 * the main Looper so the networks' posted answers arrive. It then checks, in order, the analytics
 * events, the game callbacks and the last toast. JUnit makes a new instance per test, so plugin
 * and admob are fresh, and setUp clears the RewardedVideoLoader singleton.
 */
package com.jalnoren.plugin.rewardedvideo;

import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.CANCEL_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.CLICK_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.CLOSE_REWARDED_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.CLOSE_UNREWARDED_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.LOAD_FAIL_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.LOAD_START_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.LOAD_SUCCESS_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.REQUEST_ID;
import static com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents.SHOW_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnoren.ads.RewardedVideoNetwork;
import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.managers.RewardedVideoManager;
import com.jalnoren.plugin.Singletons;
import com.jalnoren.plugin.rewardedvideo.loader.RewardedVideoLoader;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.PluginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PluginRewardedVideoTest {
    /** An unknown type, a network with no plug-in, ids that checkRv refuses, a load failure, a load. */
    private static final String WATERFALL = "[{advertiserType:'99',adAppId:'a',adUnitId:'u0'},"
            + "{advertiserType:'16',adAppId:'a',adUnitId:'u1'},{advertiserType:'17',adAppId:'a',adUnitId:''},"
            + "{advertiserType:'15',adAppId:'a',adUnitId:'u3'},{advertiserType:'8',adAppId:'a',adUnitId:'u4'}]";
    private final PluginRewardedVideo plugin = new PluginRewardedVideo();
    /**
     * The only network registered with fill that the tests inspect; isRvLoaded("u4") on it shows
     * whether the waterfall reached its last entry.
     */
    private final RewardedVideoNetwork admob = new RewardedVideoNetwork("Admob", true);

    @Before
    public void setUp() throws Exception {
        Singletons.reset(RewardedVideoLoader.class);
        // Type 16's network is left unregistered, so the waterfall has an entry with no plug-in;
        // the second registration never fills.
        PluginUtil.INSTANCE.addPlugin("Admob", admob);
        PluginUtil.INSTANCE.addPlugin("IronSource", new RewardedVideoNetwork("IronSource", false));
        PluginUtil.INSTANCE.addPlugin("UnityAds", new RewardedVideoNetwork("UnityAds", true));
    }

    private static List<AdConfigItemBean> ads(String json) {
        return new Gson().fromJson(json, new TypeToken<List<AdConfigItemBean>>() {
        }.getType());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages in the order they were logged; the analytics events come out as id, label and value
     * joined by spaces.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String string(int id) {
        return App.get().getString(id);
    }

    private static void loseNetwork() {
        // A null active network is how these tests take the connection away.
        shadowOf((ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void loadWalksTheWaterfallToTheFirstAdThatLoads() {
        List<AdConfigItemBean> ads = ads(WATERFALL);
        plugin.initRewardedVideoAd(ads);
        idle();

        assertSame(ads, plugin.getRewardedVideoAdList());
        assertTrue(admob.isRvLoaded("u4"));
        // Each value is the name, an underscore and the unit id, so the unknown type 99 logs null
        // null_u0 and the empty id ends in an underscore. Only the first entry logs REQUEST_ID,
        // and the three entries that cannot load log LOAD_START_ID with no result.
        assertEquals(Arrays.asList(REQUEST_ID + " null null_u0", LOAD_START_ID + " null null_u0",
                LOAD_START_ID + " Vungle Vungle_u1", LOAD_START_ID + " UnityAds UnityAds_",
                LOAD_START_ID + " IronSource IronSource_u3", LOAD_FAIL_ID + " IronSource_u3 no fill",
                LOAD_START_ID + " Admob Admob_u4", LOAD_SUCCESS_ID + " Admob Admob_u4"), logs(AiolosAnalytics.TAG));
    }

    @Test
    public void withoutNetworkNothingLoadsAndPlayToastsNoNetwork() {
        loseNetwork();
        plugin.initRewardedVideoAd(ads(WATERFALL));
        idle();
        // Not even REQUEST_ID is logged, so the network check comes before the walk starts.
        assertTrue(logs(AiolosAnalytics.TAG).isEmpty());

        plugin.playRewardedVideo();
        idle();
        assertEquals(string(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // No show event: the plug-in toasts instead of asking a network to show.
        assertTrue(logs(RewardedVideoManager.TAG).isEmpty());
    }

    @Test
    public void aPassThatLosesTheNetworkLoadsAgainOnceItIsBack() {
        ConnectivityManager manager = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        plugin.initRewardedVideoAd(ads(WATERFALL));
        // The network goes after init has started the walk but before idle, so u3's posted failure
        // arrives with no connection and the pass ends without loading u4.
        loseNetwork();
        idle();
        assertFalse(admob.isRvLoaded("u4"));

        shadowOf(manager).setActiveNetworkInfo(network);
        // With nothing loaded, this check starts a new pass; idle then delivers u4's load.
        plugin.isPlayRewardedVideo();
        idle();
        assertTrue(admob.isRvLoaded("u4"));
    }

    @Test
    public void readyAnswerTurnsTrueOneCheckAfterTheLoad() {
        plugin.initRewardedVideoAd(ads(WATERFALL));
        // initRv only posts loadSuccess, so before idle nothing is loaded and the answer is false.
        assertFalse(plugin.isPlayRewardedVideo());
        idle();
        assertTrue(plugin.isPlayRewardedVideo());
    }

    @Test
    public void playShowsTheLoadedAdThroughItsNetwork() {
        plugin.initRewardedVideoAd(ads(WATERFALL));
        idle();
        plugin.playRewardedVideo();
        idle();

        // The show event carries the place string, the network name and the unit id.
        assertEquals(Arrays.asList("show 激励广告 Admob u4"), logs(RewardedVideoManager.TAG));
        assertTrue(logs(AiolosAnalytics.TAG).contains(SHOW_ID + " Admob Admob_u4"));
        // showRv sends show and then a rewarded close at once, so the game's first callback is the
        // start of play.
        assertEquals("REWARD_START_PLAY_VIDEO", logs(GameCallbackManager.TAG).get(0));
    }

    @Test
    public void playWithNoAdLoadedAsksToWaitAndLoadsAgain() {
        plugin.initRewardedVideoAd(ads("[{advertiserType:'15',adAppId:'a',adUnitId:'u3'}]"));
        idle();
        plugin.playRewardedVideo();
        idle();

        assertEquals(string(R.string.loading_please_wait), ShadowToast.getTextOfLatestToast());
        assertTrue(logs(RewardedVideoManager.TAG).isEmpty());
        // One REQUEST_ID from init and one from the reload that play starts when no ad is ready.
        assertEquals(2, logs(AiolosAnalytics.TAG).stream().filter(event -> event.startsWith(REQUEST_ID)).count());
    }

    @Test
    public void networkCallbacksReachTheGameAndCloseStartsOneNewPass() {
        plugin.initRewardedVideoAd(ads(WATERFALL));
        idle();
        plugin.playRewardedVideo();
        idle();
        assertEquals(Arrays.asList("REWARD_START_PLAY_VIDEO", "REWARD_INCENTIVE_VIDEO_BACK TYPE=1",
                "REWARD_CALLBACK_CLOSE_NAME"), logs(GameCallbackManager.TAG));
        List<String> events = logs(AiolosAnalytics.TAG);
        List<String> afterClose = events.subList(events.indexOf(CLOSE_REWARDED_ID + " Admob Admob_u4"), events.size());
        // Exactly one new pass follows the close, and the idle above already let it load u4 again.
        assertEquals(1, afterClose.stream().filter(event -> event.equals(REQUEST_ID + " null null_u0")).count());
        assertTrue(admob.isRvLoaded("u4"));
        // Null means no toast has been shown in this test so far.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Clears the logs so the assertions below see only the three calls that follow.
        ShadowLog.clear();
        plugin.getCallback().sendClose("Admob", "u4", false);
        plugin.getCallback().sendClick("Admob", "u4");
        plugin.getCallback().sendCancelAd("Admob", "u4");
        // An unrewarded close gives TYPE=0 and a rewarding_fails toast; click and cancel reach
        // analytics but send nothing to the game.
        assertEquals(Arrays.asList("REWARD_INCENTIVE_VIDEO_BACK TYPE=0", "REWARD_CALLBACK_CLOSE_NAME"),
                logs(GameCallbackManager.TAG));
        assertEquals(string(R.string.rewarding_fails), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(CLOSE_UNREWARDED_ID + " Admob Admob_u4", CLICK_ID + " Admob Admob_u4",
                CANCEL_ID + " Admob Admob_u4"), logs(AiolosAnalytics.TAG));
    }
}
