// Stand-in for the Mobilrek ad SDK's ad request (not served here): the ad space and test devices of one load.
package placement;

import java.util.List;

public final class AdPlacement {
    public final String adSpaceId;
    public final List<String> testDevices;

    public AdPlacement(String adSpaceId, List<String> testDevices) {
        this.adSpaceId = adSpaceId;
        this.testDevices = testDevices;
    }
}
