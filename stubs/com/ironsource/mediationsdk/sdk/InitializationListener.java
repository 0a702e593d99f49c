// Stand-in for the IronSource SDK's init listener (see IronSource.java).
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
