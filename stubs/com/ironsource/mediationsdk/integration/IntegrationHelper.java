// Stand-in for the IronSource SDK's integration check (see IronSource.java).
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "integration verified for " + activity.getPackageName());
    }
}
