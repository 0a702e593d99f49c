/*
 * Checks AppsflyerSDK against the AppsFlyerLib classes under stubs, which answer synchronously, so
 * no idle is needed. The launch intent's data is the deep link that start reads for app-open
 * attribution, and the game's side is read back as messages to the object AppsflyerSDK.
 */
package com.meldaro.appsflyer;

import static com.meldaro.Game.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.appsflyer.AppsFlyerProperties;
import com.meldaro.Game;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsflyerSDKTest {

    private static String heard(String method) {
        return Game.argument("AppsflyerSDK", method);
    }

    private static Intent deepLink(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    @Test
    public void startReportsSuccessConversionAndAppOpen() throws Exception {
        Game.launch(deepLink("puzzle://open?campaign=winter"));
        AppsflyerSDK.getInstance().initialize("dev-key");
        // "succ" is the argument sent on a successful start.
        assertEquals("succ", heard("OnStartWithCompletion"));
        JSONObject conversion = new JSONObject(heard("OnConversionDataSuccess"));
        assertEquals("Organic", conversion.getString("af_status"));
        // Each Robolectric test starts with empty shared preferences, so this counts as the first
        // launch.
        assertTrue(conversion.getBoolean("is_first_launch"));
        assertEquals("winter", new JSONObject(heard("OnAppOpenAttribution")).getString("campaign"));
    }

    @Test
    public void startFailsWithoutDevKeyAndAttributionFailsWithoutParameters() throws Exception {
        Game.launch(deepLink("puzzle://open"));
        // An empty dev key fails start before the deep link is read, so no attribution failure is
        // sent yet.
        AppsflyerSDK.getInstance().initialize("");
        assertEquals("No dev key", heard("OnStartWithCompletion"));
        assertEquals("No dev key", heard("OnConversionDataFail"));
        assertNull(heard("OnAppOpenAttributionFailure"));

        AppsflyerSDK.getInstance().initialize("dev-key");
        // The second call reads the parameterless link and reports its failure, which names the
        // link.
        assertTrue(heard("OnAppOpenAttributionFailure").contains("puzzle://open"));
        assertNull(heard("OnAppOpenAttribution"));
    }

    @Test
    public void firstCustomerUserIdWins() throws Exception {
        Game.launch(new Intent());
        AppsflyerSDK.getInstance().setCustomerUserId("player-1");
        AppsflyerSDK.getInstance().setCustomerUserId("player-2");
        // If both calls reached AppsFlyerLib the value would be player-2, since its set
        // overwrites, so AppsflyerSDK must drop the second id itself.
        assertEquals("player-1", AppsFlyerProperties.getInstance().getString("AppUserId"));
    }

    @Test
    public void sendEventLogsEveryTopLevelKey() throws Exception {
        Game.launch(new Intent());
        AppsflyerSDK.getInstance().sendEvent("level_up", new JSONObject("{\"level\":3,\"mode\":\"hard\",\"items\":{\"gem\":2}}"));
        // The event values are logged as a map whose key order is not fixed, hence the separate
        // contains checks.
        String logged = logs("AppsFlyer").get(0);
        assertTrue(logged.startsWith("logEvent level_up {"));
        assertTrue(logged.contains("level=3"));
        assertTrue(logged.contains("mode=hard"));
        assertTrue(logged.contains("items={\"gem\":2}"));
    }
}
