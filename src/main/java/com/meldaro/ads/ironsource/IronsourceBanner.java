/*
 * The IronSource banner. load puts the layout banner_layout over the game's view and the SDK's
 * banner into its ad_view_container, hidden until show; the load is reported to the callback.
 * The game calls from its own thread, so all view work runs on the UI thread.
 */
package com.meldaro.ads.ironsource;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meldaro.ads.common.AdsCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.norsatra.master3d.triple.puzzle.resources.R;
import com.unity3d.player.UnityPlayer;

public class IronsourceBanner implements BannerListener {
    private static final String AD_UNIT = "banner";

    private AdsCallback _callback;
    /**
     * Null until load has run on the UI thread; show and hide do nothing before that.
     */
    private ViewGroup _container;
    private IronSourceBannerLayout _bannerLayout;

    public IronsourceBanner(AdsCallback callback) {
        _callback = callback;
    }

    public void load() {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(() -> {
            View bannerView = activity.getLayoutInflater().inflate(R.layout.banner_layout, null);
            activity.addContentView(bannerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            _container = bannerView.findViewById(R.id.ad_view_container);
            _bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
            _bannerLayout.setBannerListener(this);
            _container.addView(_bannerLayout);
            IronSource.loadBanner(_bannerLayout);
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void destroy() {
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            if (_bannerLayout != null) {
                IronSource.destroyBanner(_bannerLayout);
                _bannerLayout = null;
            }
        });
    }

    private void setVisibility(int visibility) {
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            if (_container != null) {
                _container.setVisibility(visibility);
            }
        });
    }

    @Override
    public void onBannerAdLoaded() {
        _callback.onAdLoaded(AD_UNIT);
    }
}
