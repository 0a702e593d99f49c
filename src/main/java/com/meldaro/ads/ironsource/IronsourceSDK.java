/*
 * Implements the ad backend on top of the IronSource mediation SDK. initalize wraps the proxy's
 * three callbacks in per-format objects and reads its settings from a JSON string. It then sets
 * the user ID and segment, starts the SDK for interstitial, rewarded video and banner, and
 * registers listeners. It preloads banner and interstitial ads and registers itself for activity
 * lifecycle events. An impression-data listener turns each impression into JSON and routes it to
 * the callback for that ad type. While the activity is resumed, a daemon timer retries
 * interstitial loading every 20 seconds, and pausing cancels it.
 */
package com.meldaro.ads.ironsource;

import android.app.Activity;
import android.util.Log;

import com.meldaro.ads.common.AdsCallback;
import com.meldaro.ads.common.IAdvertising;
import com.meldaro.framework.ILifeCycle;
import com.meldaro.framework.LifeCycle;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ILifeCycle so that LifeCycle can deliver onPause, onResume and onDestroy once initalize
 * has added this object.
 */
public class IronsourceSDK extends ILifeCycle implements IAdvertising {
    private static final String TAG = "IronsourceSDK";
    /**
     * The three wrappers are null until initalize runs; every show, isReady and load call checks
     * them first.
     */
    private IronsourceRewardAds _rewardAds;
    private IronsourceInterstitial _interstitialAds;
    private IronsourceBanner _banner;

    /**
     * Created by doTimer and set back to null by cancelTimer, because a cancelled java.util.Timer
     * cannot take new tasks.
     */
    private Timer _repeatTimer;

    /**
     * data must be JSON containing AppID, UserID, playDays and isPay. A missing key or malformed
     * JSON throws JSONException, which is printed; by then the wrappers exist, but the SDK is
     * neither started nor given listeners.
     */
    public void initalize(String data, AdsCallback rewardAdsCallback,
                          AdsCallback interstitialAdsCallback,
                          AdsCallback bannerCallback) {
        try {
            //初始化具体广告实例
            _rewardAds = new IronsourceRewardAds(rewardAdsCallback);
            // Wrappers are built before parsing, so isReady and show reach them even when the JSON
            // later fails.
            _interstitialAds = new IronsourceInterstitial(interstitialAdsCallback);
            _banner = new IronsourceBanner(bannerCallback);

            //读取规则数据初始化SDK
            JSONObject jsonObject = new JSONObject(data);
            String appID = jsonObject.getString("AppID");
            // The user ID and the segment below are set before IronSource.init so they apply from
            // the start of the session.
            IronSource.setUserId(jsonObject.getString("UserID"));

            int playDays = jsonObject.getInt("playDays");
            boolean isPay = jsonObject.getBoolean("isPay");
            sendSegment(playDays, isPay);

            //测试后台校验工具的情况
            if (jsonObject.has("EnableGM")) {
                IronSource.setMetaData("is_test_suite", "enable");

                IronSource.init(UnityPlayer.currentActivity, appID, new InitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        //can launch a test suite only after IronSource sdk initialization completes.
                        Log.d("IronSourceSDK", "onInitializationComplete");
                        IronSource.launchTestSuite(UnityPlayer.currentActivity);
                        IntegrationHelper.validateIntegration(UnityPlayer.currentActivity);
                    }
                }, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
            } else {
                IronSource.init(UnityPlayer.currentActivity, appID, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
            }

            // Listeners are attached right after init is called. The banner wrapper takes its
            // callback through its constructor instead.
            IronSource.setRewardedVideoListener(_rewardAds);
            IronSource.setInterstitialListener(_interstitialAds);
            // Skips null data. The ad unit string picks the callback: "rewarded_video",
            // "interstitial" or "banner"; any other value is dropped. CurrencyCode is always
            // "USD". Any exception, including a null ad unit in the switch, is logged instead of
            // propagating into the SDK.
            IronSource.addImpressionDataListener(impressionData -> {
                if (impressionData == null)
                    return;
                try {
                    Map<String, Object> dataMap = new HashMap<String, Object>();
                    dataMap.put("AdsType", impressionData.getAdUnit());
                    dataMap.put("Mediation", impressionData.getAdNetwork());
                    dataMap.put("AdUnit", impressionData.getInstanceName());
                    dataMap.put("Value", impressionData.getRevenue());
                    dataMap.put("Precision", impressionData.getPrecision());
                    dataMap.put("Placement", impressionData.getPlacement());
                    dataMap.put("CurrencyCode", "USD");
                    JSONObject json = new JSONObject(dataMap);
                    switch (impressionData.getAdUnit()) {
                        case "rewarded_video":
                            rewardAdsCallback.onImpression(json.toString());
                            break;
                        case "interstitial":
                            interstitialAdsCallback.onImpression(json.toString());
                            break;
                        case "banner":
                            bannerCallback.onImpression(json.toString());
                            break;
                    }
                } catch (Exception e) {
                    Log.e("IronSourceSDK", "addImpressionDataListener: " + e.toString());
                }
            });

            // Only logs the received segment; nothing is forwarded to Unity.
            IronSource.setSegmentListener(segment -> {
                // Segment tag is received
                Log.d(TAG, "onSegmentReceived: " + segment);
            });

            //预加载横幅和插页广告
            load();
            //注册生命周期回调
            LifeCycle.getInstance().add(this);
        } catch (JSONException e) {
            // Only JSON errors are caught here; other exceptions propagate to
            // AdvertisingProxy.initialize, which does not catch them.
            e.printStackTrace();
        }
    }


    /**
     * Silently ignored if initalize never ran.
     */
    public void showRewardAds(String placement) {
        if (_rewardAds != null) {
            _rewardAds.show(placement);
        }
    }

    public boolean isReadyRewardAd() {
        if (_rewardAds != null) {
            return _rewardAds.isReady();
        }
        return false;
    }

    public void showInterstitialAds(String placement) {
        if (_interstitialAds != null) {
            _interstitialAds.show(placement);
        }
    }

    public boolean isReadyInterstitial() {
        if (_interstitialAds != null) {
            return _interstitialAds.isReady();
        }
        return false;
    }

    public void showBanner() {
        if (_banner != null) {
            _banner.show();
        }
    }

    public void hideBanner() {
        if (_banner != null) {
            _banner.hide();
        }
    }

    /**
     * Builds a new segment on every call and sets it through IronSource.setSegment. playDays is
     * sent as a string custom value; for example, 7 becomes playdays "7".
     */
    public void sendSegment(int playDays, boolean isPay) {
        Log.d(TAG, "sendSegment: playDays:" + playDays + " isPay:" + isPay);
        IronSourceSegment segment = new IronSourceSegment();
        // IronSource system parameter
        segment.setIsPaying(isPay);
        segment.setCustom("playdays", Integer.toString(playDays));//Custom parameter
        IronSource.setSegment(segment);
    }

    /**
     * Loads only banner and interstitial ads; the rewarded wrapper receives no load call here.
     */
    public void load() {
        if (_banner != null) {
            _banner.load();
        }
        if (_interstitialAds != null) {
            _interstitialAds.load();
        }
    }

    /**
     * The timer is a daemon; the first check runs after 20000 ms and then every 20000 ms. A second
     * call without cancelTimer in between adds a second task to the same timer.
     */
    public void doTimer() {
        if (_repeatTimer == null) {
            _repeatTimer = new Timer(true);
        }

        _repeatTimer.schedule(new TimerTask() {
            public void run() {
                //假如没拉到插页广告就继续加载
                if (_interstitialAds != null && !_interstitialAds.isReady()) {
                    _interstitialAds.load();
                }
            }
        }, 20000, 20000);

    }

    /**
     * cancel drops every scheduled task; nulling the field lets the next doTimer create a fresh
     * timer.
     */
    public void cancelTimer() {
        if (_repeatTimer != null) {
            _repeatTimer.cancel();
            _repeatTimer = null;
        }
    }

    /**
     * The retry timer stops before IronSource is told the activity paused.
     */
    @Override
    public void onPause(Activity activity) {
        cancelTimer();
        IronSource.onPause(activity);
    }

    /**
     * Also starts the retry timer on the first resume after initalize has registered this object.
     */
    @Override
    public void onResume(Activity activity) {
        doTimer();
        IronSource.onResume(activity);
    }

    /**
     * Destroys only the banner; the timer and the other wrappers are left as they are.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (_banner != null) {
            _banner.destroy();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
