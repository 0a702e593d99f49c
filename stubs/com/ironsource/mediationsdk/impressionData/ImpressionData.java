// Stand-in for the IronSource SDK's impression data (see IronSource.java); local ads earn 0.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adUnit;
    private final String placement;
    private final String instanceName;

    public ImpressionData(String adUnit, String placement, String instanceName) {
        this.adUnit = adUnit;
        this.placement = placement;
        this.instanceName = instanceName;
    }

    public String getAdUnit() {
        return adUnit;
    }

    /**
     * Fixed here, where the real SDK names the network that served the ad.
     */
    public String getAdNetwork() {
        return "local";
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Double getRevenue() {
        return 0.0;
    }

    public String getPrecision() {
        return "UNDISCLOSED";
    }

    public String getPlacement() {
        return placement;
    }
}
