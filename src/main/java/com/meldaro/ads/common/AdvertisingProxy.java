/*
 * Bridges the game's ad requests to one ad backend that is picked by name at runtime, and relays
 * that backend's events back to Unity. initialize looks the name up in a fixed table, loads the
 * class by reflection and casts it to IAdvertising. It then hands the backend three AdsCallback
 * objects, one each for rewarded, interstitial and banner ads. Each callback forwards its events
 * to the Unity object "AdvertisingProxy" through GameActivity.instance.sendToUnity. Until
 * initialize has created a backend, every show, hide and segment call does nothing and every
 * readiness check returns false, so initialize must run first.
 */
package com.meldaro.ads.common;

import com.meldaro.framework.GameActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告代理工厂
 */
public class AdvertisingProxy {

    /**
     * Created on the first getInstance call and returned for every later call.
     */
    private static AdvertisingProxy _instance;
    /**
     * Null until initialize loads a backend; each forwarding method checks it first.
     */
    private IAdvertising _advertising;
    /**
     * Set to the raw adsInfo before the lookup, so it holds the name even when no backend is
     * created.
     */
    private String _adsNative;

    //激励广告回调，转发给Unity
    private AdsCallback rewardAdsCallback = new AdsCallback() {
        @Override
        public void onAdLoaded(String adUnitID) {
            // Runs the AdsCallback base behaviour before relaying the event to Unity.
            super.onAdLoaded(adUnitID);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnRewardAdLoaded", adUnitID);
        }

        @Override
        public void onAdShow() {
            super.onAdShow();
            // onAdShow carries no argument, so Unity receives the fixed string "impression"
            // instead of an ad unit ID.
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnRewardAdShow", "impression");
        }

        @Override
        public void onAdClose(String adUnitID) {
            super.onAdClose(adUnitID);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnRewardAdClose", adUnitID);
        }

        @Override
        public void onImpression(String impressionInfo) {
            super.onImpression(impressionInfo);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnRewardAdImpression", impressionInfo);
        }
    };

    /**
     * Relays the same four events as the rewarded callback, under Interstitial method names.
     */
    private AdsCallback interstitialAdsCallback = new AdsCallback() {
        @Override
        public void onAdLoaded(String adUnitID) {
            super.onAdLoaded(adUnitID);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnInterstitialAdLoaded", adUnitID);
        }

        @Override
        public void onAdShow() {
            super.onAdShow();
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnInterstitialAdShow", "impression");
        }

        @Override
        public void onAdClose(String adUnitID) {
            super.onAdClose(adUnitID);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnInterstitialAdClose", adUnitID);
        }

        @Override
        public void onImpression(String impressionInfo) {
            super.onImpression(impressionInfo);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnInterstitialAdImpression", impressionInfo);
        }
    };

    /**
     * Relays only load and impression events; other AdsCallback events run the base class code and
     * never reach Unity.
     */
    private AdsCallback bannerCallback = new AdsCallback() {
        @Override
        public void onAdLoaded(String adUnitID) {
            super.onAdLoaded(adUnitID);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnBannerLoaded", adUnitID);
        }

        @Override
        public void onImpression(String impressionInfo) {
            super.onImpression(impressionInfo);
            GameActivity.instance.sendToUnity("AdvertisingProxy", "OnBannerImpression", impressionInfo);
        }
    };


    public static AdvertisingProxy getInstance() {
        if (_instance == null) {
            _instance = new AdvertisingProxy();
        }
        return _instance;
    }

    /**
     * info is passed unchanged to the backend, and adsInfo chooses which backend to load; for
     * example, "Ironsource" maps to com.meldaro.ads.ironsource.IronsourceSDK.
     */
    public void initialize(String info, String adsInfo) {
        _adsNative = adsInfo;

        Map<String, String> adsDic = new HashMap<String, String>();
        adsDic.put("Ironsource", "com.meldaro.ads.ironsource.IronsourceSDK");

        // Any unrecognised name, including null, returns here and leaves _advertising null, so the
        // proxy stays inert.
        if (!adsDic.containsKey(adsInfo)) {
            return;
        }

        try {
            // Loading by name means the backend class only has to exist at runtime; if it is
            // absent, ClassNotFoundException is printed and no backend is set.
            Class<?> cls = Class.forName(adsDic.get(adsInfo));
            if (cls == null) {
                return;
            }

            // Needs an accessible no-argument constructor. The field is assigned before initalize
            // runs, so the backend is kept even if its own setup fails partway.
            _advertising = (IAdvertising) cls.newInstance();
            _advertising.initalize(info, rewardAdsCallback, interstitialAdsCallback, bannerCallback);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }


    public void showRewardAds(String placement) {
        if (_advertising == null) {
            return;
        }

        _advertising.showRewardAds(placement);
    }

    /**
     * Returns false when no backend exists, so callers cannot tell "not loaded" apart from "no
     * backend".
     */
    public boolean isReadyRewardAd() {
        if (_advertising == null) {
            return false;
        }

        return _advertising.isReadyRewardAd();
    }

    public void showInterstitialAds(String placement) {
        if (_advertising == null) {
            return;
        }

        _advertising.showInterstitialAds(placement);
    }

    public boolean isReadyInterstitial() {
        if (_advertising == null) {
            return false;
        }

        return _advertising.isReadyInterstitial();
    }

    public void showBanner() {
        if (_advertising == null) {
            return;
        }

        _advertising.showBanner();
    }

    public void hideBanner() {
        if (_advertising == null) {
            return;
        }

        _advertising.hideBanner();
    }

    /**
     * Forwards unchanged; before initialize this is dropped rather than queued.
     */
    public void sendSegment(int playDays, boolean isPay) {
        if (_advertising == null) {
            return;
        }

        _advertising.sendSegment(playDays, isPay);
    }

}
