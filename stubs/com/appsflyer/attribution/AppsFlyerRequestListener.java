// Stand-in for the AppsFlyer SDK's start listener (see AppsFlyerLib.java).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
