/*
 * Drives AdvertisingProxy with its "Ironsource" backend against the IronSource classes under
 * stubs, on a GameActivity that Game.launch builds afresh with static state reset. IronSource
 * posts its work to the main looper, so tests call idle before checking. What reached the game is
 * read back from the Unity log as messages to the object AdvertisingProxy, and the backend's own
 * work from the IronSource, IronsourceSDK and IntegrationHelper log tags.
 */
package com.meldaro.ads.common;

import static com.meldaro.Game.idle;
import static com.meldaro.Game.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.meldaro.Game;
import com.meldaro.framework.GameActivity;
import com.norsatra.master3d.triple.puzzle.resources.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingProxyTest {
    /**
     * As startsIronSourceAndPreloads checks, AppID and UserID reach IronSource's init as app key
     * and user id, and playDays 3 with isPay false become the segment isPaying=false {playdays=3}.
     */
    private static final String SETTINGS = "{\"AppID\":\"app-key\",\"UserID\":\"user-1\",\"playDays\":3,\"isPay\":false}";

    private ActivityController<GameActivity> game;
    private AdvertisingProxy ads;

    @Before
    public void launch() throws Exception {
        game = Game.launch(new Intent());
        ads = AdvertisingProxy.getInstance();
    }

    private static String heard(String method) {
        return Game.argument("AdvertisingProxy", method);
    }

    /**
     * Without idle the posted init and loads never run, so no ad would be ready and no loaded
     * event heard.
     */
    private void start() {
        ads.initialize(SETTINGS, "Ironsource");
        idle();
    }

    /** The game hears the ad open, its impression under its own format alone, and its close. */
    private void assertShown(String events, String adUnit, String placement, String otherImpression) throws Exception {
        // A show is only posted, so this runs its whole open, impression and close sequence before
        // the checks.
        idle();
        assertEquals("impression", heard(events + "Show"));
        JSONObject impression = new JSONObject(heard(events + "Impression"));
        assertEquals(adUnit, impression.getString("AdsType"));
        assertEquals(placement, impression.getString("Placement"));
        assertEquals(adUnit, heard(events + "Close"));
        assertNull(heard(otherImpression));
    }

    @Test
    public void startsIronSourceAndPreloads() {
        start();
        assertTrue(logs("IronSource").contains("init: appKey app-key, userId user-1, ad units [INTERSTITIAL, REWARDED_VIDEO, BANNER]"));
        assertTrue(logs("IronsourceSDK").contains("onSegmentReceived: isPaying=false {playdays=3}"));
        // All three loaded events come from start alone: rewarded video loads itself after init,
        // and the backend loads interstitial and banner.
        assertEquals("rewarded_video", heard("OnRewardAdLoaded"));
        assertEquals("interstitial", heard("OnInterstitialAdLoaded"));
        assertEquals("banner", heard("OnBannerLoaded"));
        assertTrue(ads.isReadyRewardAd());
        assertTrue(ads.isReadyInterstitial());
        assertTrue(logs("IntegrationHelper").isEmpty());
    }

    @Test
    public void enableGmLaunchesTestSuiteAndIntegrationCheck() {
        // Adds "EnableGM":1 by replacing the closing brace; the log says launched only if the
        // backend first set the is_test_suite meta data to enable.
        ads.initialize(SETTINGS.replace("}", ",\"EnableGM\":1}"), "Ironsource");
        idle();
        assertTrue(logs("IronSource").contains("test suite launched"));
        assertEquals(1, logs("IntegrationHelper").size());
    }

    @Test
    public void rewardedAdShowsAndReportsItsImpression() throws Exception {
        start();
        ads.showRewardAds("level_end");
        assertShown("OnRewardAd", "rewarded_video", "level_end", "OnInterstitialAdImpression");
    }

    @Test
    public void interstitialShowsOnceAndReportsItsImpression() throws Exception {
        start();
        ads.showInterstitialAds("pause_menu");
        assertShown("OnInterstitialAd", "interstitial", "pause_menu", "OnRewardAdImpression");
        // The test expects no new interstitial to be loaded after the close.
        assertFalse(ads.isReadyInterstitial());
    }

    @Test
    public void bannerShowsAndHidesOverTheGame() throws Exception {
        start();
        // The container exists after start but stays GONE until showBanner; show and hide apply at
        // once because the test runs on the main thread, where runOnUiThread does not post.
        ViewGroup container = game.get().findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, container.getVisibility());
        ads.showBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        ads.hideBanner();
        assertEquals(View.GONE, container.getVisibility());
        // The banner impression was reported when the banner loaded during start, not on show.
        assertEquals("banner", new JSONObject(heard("OnBannerImpression")).getString("AdsType"));
    }

    @Test
    public void sendSegmentSetsANewSegment() {
        start();
        ads.sendSegment(7, true);
        idle();
        assertTrue(logs("IronsourceSDK").contains("onSegmentReceived: isPaying=true {playdays=7}"));
    }

    @Test
    public void pauseStopsTheRetryAndDestroyDestroysTheBanner() throws Exception {
        start();
        // Reads the private _advertising and _repeatTimer fields by name, so renaming them breaks
        // this test; the timer is expected after resume and gone after pause.
        Object ironsource = Game.field(ads, "_advertising");
        game.pause().resume();
        assertNotNull(Game.field(ironsource, "_repeatTimer"));
        game.pause();
        assertNull(Game.field(ironsource, "_repeatTimer"));
        ViewGroup container = game.get().findViewById(R.id.ad_view_container);
        game.stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void unknownBackendOrBadSettingsLeaveTheSdkUnstarted() {
        // An unknown backend name starts nothing: later calls are ignored and no banner layout is
        // inflated.
        ads.initialize(SETTINGS, "Admob");
        ads.showBanner();
        assertFalse(ads.isReadyRewardAd());
        assertNull(game.get().findViewById(R.id.ad_view_container));

        // Settings lacking UserID, playDays and isPay must also leave IronSource uninitialised,
        // with nothing logged or sent to the game.
        ads.initialize("{\"AppID\":\"app-key\"}", "Ironsource");
        ads.showRewardAds("level_end");
        ads.showBanner();
        idle();
        assertFalse(ads.isReadyInterstitial());
        assertTrue(logs("IronSource").isEmpty());
        assertTrue(logs("Unity").isEmpty());
    }
}
