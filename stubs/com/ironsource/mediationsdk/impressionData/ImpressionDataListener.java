// Stand-in for the IronSource SDK's impression-data listener (see IronSource.java).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
