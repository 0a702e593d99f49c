// Stand-in for the IronSource SDK's banner listener (see IronSource.java).
package com.ironsource.mediationsdk.sdk;

public interface BannerListener {
    void onBannerAdLoaded();
}
