// Stand-in for the IronSource SDK's user segment (see IronSource.java).
package com.ironsource.mediationsdk;

import java.util.Map;
import java.util.TreeMap;

public class IronSourceSegment {
    private boolean isPaying;
    private Map<String, String> customs = new TreeMap<String, String>();

    public void setIsPaying(boolean value) {
        isPaying = value;
    }

    public void setCustom(String key, String value) {
        customs.put(key, value);
    }

    @Override
    public String toString() {
        return "isPaying=" + isPaying + " " + customs;
    }
}
