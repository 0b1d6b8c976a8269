// Stand-in for the CSJ (Pangle) ad SDK, which is not served here. Its ad native answers on the main
// thread from the slot: no code id fails the load, otherwise a splash ad with a plain placeholder view
// renders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static final class TTAdManager {
        /** The slot and ad type, encoded, as a bidding server would get them. */
        public String getBiddingToken(AdSlot adSlot, boolean splash, int adType) {
            String token = adSlot.getCodeId() + "|" + adSlot.getImgAcceptedWidth() + "x"
                    + adSlot.getImgAcceptedHeight() + "|" + splash + "|" + adType;
            return Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
        }

        public TTAdNative createAdNative(Context context) {
            // The timeout argument is ignored here and no ad request leaves the device, unlike the
            // CSJ SDK, which uses it as the time limit for the splash load.
            return (adSlot, listener, timeout) -> new Handler(Looper.getMainLooper()).post(() -> {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onSplashLoadFail(new CSJAdError(40006, "code id is empty"));
                    return;
                }
                listener.onSplashLoadSuccess();
                View view = new View(context);
                view.setBackgroundColor(Color.DKGRAY);
                listener.onSplashRenderSuccess(new CSJSplashAd(view, 2,
                        Collections.singletonMap("code_id", adSlot.getCodeId())));
            });
        }
    }
}
