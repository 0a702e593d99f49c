/*
 * The rewarded video listener that IronsourceSDK sets on IronSource. It shows and checks rewarded
 * videos and turns the SDK's events into onAdLoaded, onAdShow and onAdClose of its callback.
 * IronSource loads rewarded videos by itself, so there is no load here.
 */
package com.meldaro.ads.ironsource;

import com.meldaro.ads.common.AdsCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronsourceRewardAds implements RewardedVideoListener {
    private static final String AD_UNIT = "rewarded_video";

    private AdsCallback _callback;

    public IronsourceRewardAds(AdsCallback callback) {
        _callback = callback;
    }

    public void show(String placement) {
        IronSource.showRewardedVideo(placement);
    }

    public boolean isReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        if (available) {
            _callback.onAdLoaded(AD_UNIT);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        _callback.onAdShow();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        _callback.onAdClose(AD_UNIT);
    }
}
