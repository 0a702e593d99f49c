/*
 * Wraps the AppsFlyer attribution SDK for a Unity game. initialize starts the SDK with a dev key
 * and registers this object as the conversion listener. The start result and every conversion or
 * attribution callback reach the Unity object "AppsflyerSDK" as strings, with maps converted to
 * JSON. The class also sets the customer user ID at most once and logs in-app events by copying a
 * JSONObject into a map. A single lazily created instance serves all callers.
 */
package com.meldaro.appsflyer;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the conversion listener through init in initialize, so these callbacks fire only
 * after that call.
 */
public class AppsflyerSDK implements AppsFlyerConversionListener {

    private static AppsflyerSDK _instance;

    public static AppsflyerSDK getInstance() {
        if (_instance == null) {
            _instance = new AppsflyerSDK();
        }
        return _instance;
    }

    /**
     * Success and failure both go to OnStartWithCompletion, so Unity tells them apart by the
     * argument: "succ" on success, or the error message on failure.
     */
    public void initialize(String devKey) {
        AppsFlyerLib.getInstance().init(devKey, this, UnityPlayer.currentActivity);
        AppsFlyerLib.getInstance().start(UnityPlayer.currentActivity, devKey, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                UnityPlayer.UnitySendMessage("AppsflyerSDK", "OnStartWithCompletion", "succ");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                UnityPlayer.UnitySendMessage("AppsflyerSDK", "OnStartWithCompletion", errMsg);
            }
        });
    }


    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        try {
            // The map is converted to JSON text; any exception is logged so that it does not
            // propagate into the SDK callback.
            JSONObject json = new JSONObject(conversionData);
            UnityPlayer.UnitySendMessage("AppsflyerSDK", "OnConversionDataSuccess", json.toString());
        } catch (Exception e) {
            Log.e("AppsflyerSDK", "onConversionDataSuccess: " + e.toString());
        }
    }

    @Override
    public void onConversionDataFail(String error) {
        try {
            UnityPlayer.UnitySendMessage("AppsflyerSDK", "OnConversionDataFail", error);
        } catch (Exception e) {
            Log.e("AppsflyerSDK", "onConversionDataFail: " + e.toString());
        }
    }


    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        try {
            JSONObject json = new JSONObject(conversionData);
            UnityPlayer.UnitySendMessage("AppsflyerSDK", "OnAppOpenAttribution", json.toString());
        } catch (Exception e) {
            Log.e("AppsflyerSDK", "onAppOpenAttribution: " + e.toString());
        }


    }

    @Override
    public void onAttributionFailure(String error) {
        try {
            // The Unity method name, OnAppOpenAttributionFailure, differs from the callback's own
            // name.
            UnityPlayer.UnitySendMessage("AppsflyerSDK", "OnAppOpenAttributionFailure", error);
        } catch (Exception e) {
            Log.e("AppsflyerSDK", "onAttributionFailure: " + e.toString());
        }
    }


    /**
     * Sets the ID only when the stored "AppUserId" property is null or empty, so the first ID set
     * wins and later calls are ignored.
     */
    public void setCustomerUserId(String customerId) {
        String existingUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
        if (existingUserId == null || existingUserId.isEmpty()) {
            AppsFlyerLib.getInstance().setCustomerUserId(customerId);
        }
    }

    /**
     * Copies every top-level key; nested values stay as JSONObject or JSONArray objects. An empty
     * object still logs the event with no parameters, while a null eventValue throws
     * NullPointerException at keys().
     */
    public void sendEvent(String eventName, JSONObject eventValue) throws JSONException {
        Map<String, Object> params = new HashMap<String, Object>();
        Iterator<String> keys = eventValue.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, eventValue.get(key));
        }

        AppsFlyerLib.getInstance().logEvent(UnityPlayer.currentActivity, eventName, params);
    }
}
