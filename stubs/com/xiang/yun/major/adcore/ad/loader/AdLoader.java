// Stand-in for the scene ad SDK, which is not served here: holds the ad loaded for a request.
package com.xiang.yun.major.adcore.ad.loader;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

public class AdLoader {
    private final XYAdRequest adRequest;

    public AdLoader(XYAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public XYAdRequest getAdRequest() {
        return adRequest;
    }

    /** The loader that holds the result; here the loader itself. */
    public AdLoader getResultLoader() {
        return this;
    }
}
