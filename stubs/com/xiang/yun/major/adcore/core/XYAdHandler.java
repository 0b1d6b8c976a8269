// Stand-in for the scene ad SDK, which is not served here. A load answers on the main thread: no
// position id fails, otherwise the ad is loaded.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdLoadListener;
import unnamed.AdLoadParams;

public class XYAdHandler {
    private final XYAdRequest adRequest;
    private AdLoadListener adListener;
    private AdLoader adLoader;

    public XYAdHandler(Activity activity, XYAdRequest adRequest, AdLoadParams params) {
        this.adRequest = adRequest;
    }

    public void setAdListener(AdLoadListener adListener) {
        this.adListener = adListener;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adRequest.getPositionId())) {
                adListener.onAdFailed("position id is empty");
            } else {
                adLoader = new AdLoader(adRequest);
                adListener.onAdLoaded();
            }
        });
    }
}
