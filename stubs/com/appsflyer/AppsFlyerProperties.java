// Stand-in for the AppsFlyer SDK's properties (see AppsFlyerLib.java), such as "AppUserId".
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {
    private static AppsFlyerProperties instance;

    private Map<String, String> values = new HashMap<String, String>();

    public static AppsFlyerProperties getInstance() {
        if (instance == null) {
            instance = new AppsFlyerProperties();
        }
        return instance;
    }

    public String getString(String key) {
        return values.get(key);
    }

    void set(String key, String value) {
        values.put(key, value);
    }
}
