// Stand-in for the IronSource SDK's segment listener (see IronSource.java).
package com.ironsource.mediationsdk.sdk;

public interface SegmentListener {
    void onSegmentReceived(String segment);
}
