// Stand-in for the CSJ (Pangle) ad SDK, which is not served here: a rendered splash ad whose view is a
// plain placeholder. The SDK's later events are raised through the listeners it was given.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Wraps a given view as a splash ad: clicking the view, or showing it in a container, calls the
 * splash listener if one is set. The click-eye and download listeners are only stored, and nothing
 * here raises a close event.
 */
public class CSJSplashAd {
    private final View splashView;
    private final int interactionType;
    private final Map<String, Object> mediaExtraInfo;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener splashClickEyeListener;
    private TTAppDownloadListener downloadListener;

    public CSJSplashAd(View splashView, int interactionType, Map<String, Object> mediaExtraInfo) {
        this.splashView = splashView;
        this.interactionType = interactionType;
        this.mediaExtraInfo = mediaExtraInfo;
        splashView.setOnClickListener(v -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClick(this);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(splashView);
        if (splashAdListener != null) {
            splashAdListener.onSplashAdShow(this);
        }
    }

    /** Shows the small click-eye view of the ad in the container. */
    public void showSplashClickEyeView(ViewGroup container) {
        View icon = new View(container.getContext());
        icon.setBackground(splashView.getBackground());
        container.addView(icon);
    }

    public SplashAdListener getSplashAdListener() {
        return splashAdListener;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public SplashClickEyeListener getSplashClickEyeListener() {
        return splashClickEyeListener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.splashClickEyeListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
