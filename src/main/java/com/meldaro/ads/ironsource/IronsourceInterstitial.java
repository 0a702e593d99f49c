/*
 * The interstitial listener that IronsourceSDK sets on IronSource. It loads, shows and checks
 * interstitials and turns the SDK's events into onAdLoaded, onAdShow and onAdClose of its callback.
 */
package com.meldaro.ads.ironsource;

import com.meldaro.ads.common.AdsCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronsourceInterstitial implements InterstitialListener {
    private static final String AD_UNIT = "interstitial";

    private AdsCallback _callback;

    public IronsourceInterstitial(AdsCallback callback) {
        _callback = callback;
    }

    public void load() {
        IronSource.loadInterstitial();
    }

    public void show(String placement) {
        IronSource.showInterstitial(placement);
    }

    public boolean isReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void onInterstitialAdReady() {
        _callback.onAdLoaded(AD_UNIT);
    }

    @Override
    public void onInterstitialAdOpened() {
        _callback.onAdShow();
    }

    @Override
    public void onInterstitialAdClosed() {
        _callback.onAdClose(AD_UNIT);
    }
}
