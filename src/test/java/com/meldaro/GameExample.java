/*
 * The README's example, kept out of the plain test run by its name: launches GameActivity under
 * Robolectric with a deep link, calls AdvertisingProxy and AppsflyerSDK as the game's C# does, and
 * prints every message that reaches the game, with what the SDK stand-ins log.
 */
package com.meldaro;

import android.content.Intent;
import android.net.Uri;

import com.meldaro.ads.common.AdvertisingProxy;
import com.meldaro.appsflyer.AppsflyerSDK;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private int printed;

    private void step(String call) {
        Game.idle();
        System.out.println("game calls " + call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem log = logs.get(printed);
            if (log.tag.equals("Unity")) {
                System.out.println("  game hears " + log.msg);
            } else if (List.of("IronSource", "IronsourceSDK", "AppsFlyer").contains(log.tag)) {
                System.out.println("    (" + log.tag + ": " + log.msg + ")");
            }
        }
    }

    @Test
    public void play() throws Exception {
        Game.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("puzzle://open?campaign=winter")));
        AdvertisingProxy ads = AdvertisingProxy.getInstance();
        ads.initialize("{\"AppID\":\"app-key\",\"UserID\":\"player-1\",\"playDays\":3,\"isPay\":false}", "Ironsource");
        step("AdvertisingProxy.initialize");
        ads.showRewardAds("level_end");
        step("AdvertisingProxy.showRewardAds");
        ads.showInterstitialAds("pause_menu");
        step("AdvertisingProxy.showInterstitialAds");
        ads.showBanner();
        step("AdvertisingProxy.showBanner");
        ads.sendSegment(7, true);
        step("AdvertisingProxy.sendSegment");
        AppsflyerSDK appsflyer = AppsflyerSDK.getInstance();
        appsflyer.initialize("dev-key");
        step("AppsflyerSDK.initialize");
        appsflyer.setCustomerUserId("player-1");
        step("AppsflyerSDK.setCustomerUserId");
        appsflyer.sendEvent("level_up", new JSONObject("{\"level\":3}"));
        step("AppsflyerSDK.sendEvent");
    }
}
