// An ad backend that AdvertisingProxy loads by name.
package com.meldaro.ads.common;

public interface IAdvertising {

    /**
     * Hands the backend its settings and one callback per ad format; the backend reports that
     * format's events through the matching callback.
     */
    void initalize(String data, AdsCallback rewardAdsCallback,
                   AdsCallback interstitialAdsCallback,
                   AdsCallback bannerCallback);

    void showRewardAds(String placement);

    boolean isReadyRewardAd();

    void showInterstitialAds(String placement);

    boolean isReadyInterstitial();

    void showBanner();

    void hideBanner();

    void sendSegment(int playDays, boolean isPay);
}
