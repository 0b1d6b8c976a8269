/*
 * Holds, for the whole process, the splash ad and the two views the click-eye step needs, and runs
 * the shrink animation. clear drops all three references and the ready flag together.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Shrinks a closing splash ad into a small icon ("click eye") in the corner of its container.
 */
public class ClickEyeManager {
    public static final int ANIMATION_DURATION = 300;
    public static final int ICON_WIDTH_DP = 90;
    private static volatile ClickEyeManager instance;
    public boolean clickEyeReady;
    public CSJSplashAd splashAd;
    public View splashView;
    public View decorView;

    /**
     * Double-checked lazy creation; volatile makes the instance built inside the lock visible to
     * threads that skip the lock.
     */
    public static ClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (ClickEyeManager.class) {
                if (instance == null) {
                    instance = new ClickEyeManager();
                }
            }
        }
        return instance;
    }

    public boolean isClickEyeReady() {
        return clickEyeReady;
    }

    public void setClickEyeReady(boolean clickEyeReady) {
        this.clickEyeReady = clickEyeReady;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /** Scales the view down towards the container's bottom right corner, to an icon's width. */
    public void startAnimation(View view, ViewGroup container, AnimationCallback callback) {
        float iconWidth = ICON_WIDTH_DP * view.getResources().getDisplayMetrics().density;
        // With density 3 the icon is 270 px, so a 1080 px wide view scales to 0.25. A view no
        // wider than the icon, or still 0 wide before layout, keeps scale 1.
        float scale = Math.min(1f, iconWidth / Math.max(1, view.getWidth()));
        // Pivots are in the view's own coordinates, so this is the container's bottom right corner
        // only when the view matches the container's size and position.
        view.setPivotX(container.getWidth());
        view.setPivotY(container.getHeight());
        callback.onAnimationStart(ANIMATION_DURATION);
        view.animate().scaleX(scale).scaleY(scale).setDuration(ANIMATION_DURATION)
                .withEndAction(callback::onAnimationEnd).start();
    }

    public void clear() {
        clickEyeReady = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    public interface AnimationCallback {
        void onAnimationStart(int duration);

        void onAnimationEnd();
    }
}
