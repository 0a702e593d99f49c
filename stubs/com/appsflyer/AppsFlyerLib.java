/*
 * Stand-in for the AppsFlyer attribution SDK (its server cannot be had here), with only the members
 * that the project calls. start fails without a dev key; with one it reports an organic install,
 * a first launch only once on this device, and the query parameters of the deep link that opened
 * the activity as app-open attribution (a failure when the link has none).
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (devKey == null || devKey.isEmpty()) {
            listener.onError(41, "No dev key");
            conversionListener.onConversionDataFail("No dev key");
            return;
        }
        listener.onSuccess();

        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        Map<String, Object> conversionData = new HashMap<String, Object>();
        conversionData.put("af_status", "Organic");
        conversionData.put("is_first_launch", !preferences.getBoolean("launched", false));
        preferences.edit().putBoolean("launched", true).apply();
        conversionListener.onConversionDataSuccess(conversionData);

        Uri link = context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
        if (link == null) {
            return;
        }
        if (link.getQueryParameterNames().isEmpty()) {
            conversionListener.onAttributionFailure("No parameters in deep link " + link);
            return;
        }
        Map<String, String> attribution = new HashMap<String, String>();
        attribution.put("link", link.toString());
        for (String name : link.getQueryParameterNames()) {
            attribution.put(name, link.getQueryParameter(name));
        }
        conversionListener.onAppOpenAttribution(attribution);
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set("AppUserId", id);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "logEvent " + eventName + " " + eventValues);
    }
}
