/*
 * Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here), with only the
 * members that the project calls. It serves its own local ads with no network: a load makes an ad
 * ready when init named its unit (rewarded video loads by itself after init and after each show),
 * and a show of a ready ad opens it, reports an impression to the impression-data listeners and
 * closes it. Listeners are called on the main thread, as the SDK does.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.SegmentListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IronSource {
    private static final String TAG = "IronSource";

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static String userId;
    private static List<AD_UNIT> adUnits = new ArrayList<AD_UNIT>();
    private static Map<String, String> metaData = new HashMap<String, String>();
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static SegmentListener segmentListener;
    private static List<ImpressionDataListener> impressionDataListeners = new ArrayList<ImpressionDataListener>();
    private static boolean rewardedVideoAvailable;
    private static boolean interstitialReady;
    private static int servedAds;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setSegment(IronSourceSegment segment) {
        post(() -> {
            if (segmentListener != null) {
                segmentListener.onSegmentReceived(segment.toString());
            }
        });
    }

    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        init(activity, appKey, null, units);
    }

    public static void init(Activity activity, String appKey, InitializationListener listener, AD_UNIT... units) {
        adUnits = Arrays.asList(units);
        Log.i(TAG, "init: appKey " + appKey + ", userId " + userId + ", ad units " + adUnits);
        // Here init completes on the next main-looper turn with no network; the real SDK contacts
        // its servers first.
        post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
            loadRewardedVideo();
        });
    }

    /**
     * Only logs here; the real SDK opens its test suite screen.
     */
    public static void launchTestSuite(Context context) {
        Log.i(TAG, "test suite " + ("enable".equals(metaData.get("is_test_suite")) ? "launched" : "not enabled"));
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setSegmentListener(SegmentListener listener) {
        segmentListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placement) {
        post(() -> {
            // A show with no video ready is silently dropped here, whereas the real SDK reports a
            // show failure to the listener.
            if (rewardedVideoAvailable) {
                rewardedVideoAvailable = false;
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
                rewardedVideoListener.onRewardedVideoAdOpened();
                impression("rewarded_video", placement);
                rewardedVideoListener.onRewardedVideoAdClosed();
                loadRewardedVideo();
            }
        });
    }

    public static void loadInterstitial() {
        post(() -> {
            if (adUnits.contains(AD_UNIT.INTERSTITIAL)) {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placement) {
        post(() -> {
            if (interstitialReady) {
                interstitialReady = false;
                interstitialListener.onInterstitialAdOpened();
                impression("interstitial", placement);
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (adUnits.contains(AD_UNIT.BANNER) && banner.getParent() != null) {
                banner.showPlaceholder();
                banner.bannerListener.onBannerAdLoaded();
                impression("banner", "DefaultBanner");
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.removeAllViews();
        ((android.view.ViewGroup) banner.getParent()).removeView(banner);
    }

    /**
     * Does nothing here, unlike the real SDK, which uses these calls to follow the activity's
     * state.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    private static void loadRewardedVideo() {
        if (adUnits.contains(AD_UNIT.REWARDED_VIDEO) && rewardedVideoListener != null) {
            rewardedVideoAvailable = true;
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    private static void impression(String adUnit, String placement) {
        servedAds++;
        ImpressionData data = new ImpressionData(adUnit, placement, adUnit + "-" + servedAds);
        for (ImpressionDataListener listener : impressionDataListeners) {
            listener.onImpressionSuccess(data);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
