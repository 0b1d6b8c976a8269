// Stand-in for the scene ad SDK, which is not served here: a request for the ad of one position.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    private final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
