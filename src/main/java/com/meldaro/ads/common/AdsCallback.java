/*
 * The events of one ad format that a backend reports to AdvertisingProxy. The base bodies only
 * log the event; AdvertisingProxy overrides the ones that it relays to Unity.
 */
package com.meldaro.ads.common;

import android.util.Log;

public class AdsCallback {
    private static final String TAG = "AdsCallback";

    public void onAdLoaded(String adUnitID) {
        Log.d(TAG, "onAdLoaded: " + adUnitID);
    }

    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    public void onAdClose(String adUnitID) {
        Log.d(TAG, "onAdClose: " + adUnitID);
    }

    public void onImpression(String impressionInfo) {
        Log.d(TAG, "onImpression: " + impressionInfo);
    }
}
