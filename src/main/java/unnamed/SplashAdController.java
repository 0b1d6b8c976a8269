/*
 * Loads and shows a full-screen splash ad through the CSJ ad SDK, and optionally a small floating
 * "click eye" view left behind after the splash closes. loadSplashAd requests an ad with a slot
 * from buildAdSlot; on render success the ad is stored in splashAd, the listener is told it
 * loaded, and show, click and close events from the SDK are forwarded to the AdListener.
 * showSplashAd must come after that render callback, because it returns silently while splashAd is
 * null. In icon mode, showClickEye registers a ClickEyeListener and hands the ad and views to the
 * shared ClickEyeManager singleton. That shared state is cleared when the small view finishes
 * animating, when it closes, or when the splash closes before it became ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class SplashAdController extends BaseAdController {

    /**
     * Null until onSplashRenderSuccess stores the rendered ad; showSplashAd, getAd and
     * getMediaExtraObject all depend on it being set.
     */
    public CSJSplashAd splashAd;
    /**
     * Fixed at construction from the position config. It selects the custom slot in buildAdSlot
     * and enables the click-eye path in showSplashAd and on close.
     */
    public final boolean useIcon;
    /**
     * Both click-eye fields stay null unless showClickEye ran with a non-null ad and view;
     * updateClickEye treats a null manager as "no icon shown".
     */
    public ClickEyeListener clickEyeListener;
    public ClickEyeManager clickEyeManager;

    public SplashAdController(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer container, String adCodeId) {
        super(context, adConfig, positionConfigItem, adListener, container, adCodeId);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    public void showSplashAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Calling this before a successful render, or without a container, does nothing; no error
        // reaches the listener.
        if (this.splashAd == null || this.adContainer == null) {
            return;
        }
        if (this.adContainer.getContainer() == null) {
            return;
        }
        // The SDK draws the splash into the container's view group. The click-eye setup below
        // reads the splash view afterwards, so it must follow this call.
        this.splashAd.showSplashView(this.adContainer.getContainer());
        if (this.useIcon) {
            StringDecoder.decode("");
            showClickEye(activity, this.splashAd, this.splashAd.getSplashView());
        } else {
            StringDecoder.decode("");
        }
        // Elapsed time is printed only when it exceeds the fixed threshold; this has no effect on
        // the result.
        long endTime = System.currentTimeMillis();
        long finalTime = endTime - startTime;
        if (finalTime > 1711446189913L) {
            System.out.println(finalTime + "");
        }
    }

    @Override
    public void loadSplashAd() {
        long startTime = System.currentTimeMillis();
        // The slot comes from buildAdSlot, so icon mode and bid responses shape the request. The
        // trailing 5000 is passed to the SDK as its timeout argument.
        getAdNative().loadSplashAd(buildAdSlot(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long startTime = System.currentTimeMillis();
                // A load failure and a render failure are handled identically: the controller is
                // marked failed, and the SDK error code and message are reported joined by a
                // decoded separator.
                markLoadFailed();
                reportLoadError(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
                long endTime = System.currentTimeMillis();
                long finalTime = endTime - startTime;
                if (finalTime > 1711446189913L) {
                    System.out.println(finalTime + "");
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode("");
                // The ad is stored before onAdLoaded fires, so a listener that calls showSplashAd
                // from inside that callback finds it ready.
                SplashAdController.this.splashAd = splashAd;
                handleMediaExtraInfo(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // A download listener wrapping this controller is attached only for interaction
                // type 4; for other types the SDK gets none.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new AdDownloadListener(SplashAdController.this));
                }
                // Registered per rendered ad; each callback forwards one SDK event to the
                // AdListener if one was given.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        long finalTime = endTime - startTime;
                        if (finalTime > 1711446189912L) {
                            System.out.println(finalTime + "");
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        long startTime = System.currentTimeMillis();
                        String closeMessage = StringDecoder.decode("") + closeType;
                        // Click-eye status is checked before the close is forwarded, while the
                        // manager still holds this ad's state.
                        updateClickEye();
                        // Close types 2 and 4 report onVideoFinish and then onAdClosed; types 1, 3
                        // and any other value report only onAdClosed. For example, closeType 4
                        // produces onVideoFinish followed by onAdClosed. No branch reaches the
                        // listener when it is null.
                        switch (closeType) {
                            case 1:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                    break;
                                }
                                break;
                            case 2:
                            case 4:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                    adListener.onAdClosed();
                                    break;
                                }
                                break;
                            case 3:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                    break;
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                    break;
                                }
                                break;
                        }
                        boolean clickEyeReady = ClickEyeManager.getInstance().isClickEyeReady();
                        // If icon mode was on but the small view never became ready, the manager
                        // is cleared here. The animation-end path that otherwise clears it only
                        // runs after readiness.
                        if (useIcon && !clickEyeReady) {
                            ClickEyeManager.getInstance().clear();
                        }
                        long endTime = System.currentTimeMillis();
                        long finalTime = endTime - startTime;
                        if (finalTime > 1711446189912L) {
                            System.out.println(finalTime + "");
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long endTime = System.currentTimeMillis();
                        long finalTime = endTime - startTime;
                        if (finalTime > 1711446189912L) {
                            System.out.println(finalTime + "");
                        }
                    }
                });
                long endTime = System.currentTimeMillis();
                long finalTime = endTime - startTime;
                if (finalTime > 1711446189913L) {
                    System.out.println(finalTime + "");
                }
            }

            // Receives the ad object even though rendering failed; it is not stored, so
            // showSplashAd stays a no-op.
            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                long startTime = System.currentTimeMillis();
                markLoadFailed();
                reportLoadError(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
                long endTime = System.currentTimeMillis();
                long finalTime = endTime - startTime;
                if (finalTime > 1711446189913L) {
                    System.out.println(finalTime + "");
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long finalTime = endTime - startTime;
                if (finalTime > 1711446189913L) {
                    System.out.println(finalTime + "");
                }
            }
        }, 5000);
        long endTime2 = System.currentTimeMillis();
        long finalTime2 = endTime2 - startTime;
        if (finalTime2 > 1711446189913L) {
            System.out.println(finalTime2 + "");
        }
    }

    public final void showClickEye(Activity activity, CSJSplashAd splashAd, View view) {
        // With a null ad or view this returns early and leaves both click-eye fields unchanged.
        long startTime = System.currentTimeMillis();
        if (splashAd == null || view == null) {
            long endTime = System.currentTimeMillis();
            long finalTime = endTime - startTime;
            if (finalTime > 1711446189913L) {
                System.out.println(finalTime + "");
                return;
            }
            return;
        }
        // hasIcon comes from the container's click-eye flag, not from useIcon, so the small view
        // can still be suppressed in showClickEyeView when useIcon is true.
        ClickEyeListener clickEyeListener = new ClickEyeListener(activity, splashAd, this.adContainer.getContainer(), view, this.adContainer.isClickEyeEnabled());
        this.clickEyeListener = clickEyeListener;
        splashAd.setSplashClickEyeListener(clickEyeListener);
        ClickEyeManager manager = ClickEyeManager.getInstance();
        this.clickEyeManager = manager;
        // The shared manager receives the ad, the splash view and the activity's decor view; it
        // keeps them until one of the clear calls runs.
        manager.setSplashInfo(splashAd, view, activity.getWindow().getDecorView());
        long endTime2 = System.currentTimeMillis();
        long finalTime2 = endTime2 - startTime;
        if (finalTime2 > 1711446189913L) {
            System.out.println(finalTime2 + "");
        }
    }


    /**
     * 展示icon状态
     */
    public final void updateClickEye() {
        // Acts only in icon mode after showClickEye stored a manager. It reads readiness, and in
        // debug mode shows a toast when the small view is not ready. Outside debug mode nothing is
        // visible.
        long startTime = System.currentTimeMillis();
        if (this.useIcon && this.clickEyeManager != null) {
            boolean clickEyeReady = this.clickEyeManager.isClickEyeReady();
            String str = StringDecoder.decode("") + clickEyeReady;
            if (ActivityTracker.isDebugMode()) {
                if (!clickEyeReady) {
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                }
            }
            long endTime = System.currentTimeMillis();
            long finalTime = endTime - startTime;
            if (finalTime > 1711446189913L) {
                System.out.println(finalTime + "");
                return;
            }
            return;
        }
        if (!this.useIcon) {
            StringDecoder.decode("");
        }
        long endTime2 = System.currentTimeMillis();
        long finalTime2 = endTime2 - startTime;
        if (finalTime2 > 1711446189913L) {
            System.out.println(finalTime2 + "");
        }
    }

    public JSONObject getMediaExtraObject() throws Throwable {
        // Walks two fields of the stored ad and then calls a method on the inner object, using
        // names from StringDecoder, and casts the result to JSONObject. A null splashAd, a missing
        // member or a non-JSON result ends in a thrown Throwable.
        long startTime = System.currentTimeMillis();
        Object fieldValue = ReflectUtils.reflect(splashAd).field(StringDecoder.decode("")).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode("")).get();
        JSONObject extraJson = (JSONObject) ReflectUtils.reflect(nestedValue).method(StringDecoder.decode("")).get();
        long endTime = System.currentTimeMillis();
        long finalTime = endTime - startTime;
        if (finalTime > 1711446189913L) {
            System.out.println(finalTime + "");
        }
        return extraJson;
    }

    /**
     * Receives the SDK's click-eye callbacks for one splash ad. It holds the container and splash
     * view given by showClickEye, and animates them once the SDK says the small view can be shown.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public static final String TAG = StringDecoder.decode("");

        public CSJSplashAd splashAd;

        /**
         * Held softly so this listener, which the SDK keeps, does not keep the activity reachable;
         * showClickEyeView gives up once it has been collected.
         */
        public SoftReference<Activity> activityRef;

        public ViewGroup container;

        public View view;

        public boolean hasIcon = false;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean hasIcon) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            this.hasIcon = hasIcon;
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            long finalTime = endTime - startTime;
            if (finalTime > 1711446189913L) {
                System.out.println(finalTime + "");
            }
        }

        /**
         * Closing the small view resets the shared manager so a later splash starts from empty
         * state.
         */
        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            StringDecoder.decode("");
            ClickEyeManager manager = ClickEyeManager.getInstance();
            manager.isClickEyeReady();
            manager.clear();
            long endTime = System.currentTimeMillis();
            long finalTime = endTime - startTime;
            if (finalTime > 1711446189913L) {
                System.out.println(finalTime + "");
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            StringDecoder.decode("");
            // Marks readiness before showing, so the close handler's updateClickEye sees true and
            // skips its own clear.
            ClickEyeManager.getInstance().setClickEyeReady(true);
            showClickEyeView(csjSplashAd);
            long endTime = System.currentTimeMillis();
            long finalTime = endTime - startTime;
            if (finalTime > 1711446189913L) {
                System.out.println(finalTime + "");
            }
        }

        public final void showClickEyeView(final CSJSplashAd splashAd) {
            long startTime = System.currentTimeMillis();
            // Requires a live activity, the stored ad and a container. Then hasIcon must also be
            // true; otherwise nothing is animated and the manager is left as is.
            if (activityRef.get() == null || this.splashAd == null || this.container == null) {
                long endTime = System.currentTimeMillis();
                long finalTime = endTime - startTime;
                if (finalTime > 1711446189913L) {
                    System.out.println(finalTime + "");
                    return;
                }
                return;
            }
            if (!hasIcon) {
                long endTime = System.currentTimeMillis();
                long finalTime = endTime - startTime;
                if (finalTime > 1711446189913L) {
                    System.out.println(finalTime + "");
                    return;
                }
                return;
            }
            ClickEyeManager manager = ClickEyeManager.getInstance();
            // The manager animates the splash view into the container; the ad's own click-eye view
            // is drawn only when the animation ends.
            manager.startAnimation(this.view, this.container, new ClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationStart(int position) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long finalTime = endTime - startTime;
                    if (finalTime > 1711446189913L) {
                        System.out.println(finalTime + "");
                    }
                }

                @Override
                public void onAnimationEnd() {
                    long startTime = System.currentTimeMillis();
                    // Uses the ad passed into this method rather than the field. The manager is
                    // cleared right after, so its state lasts only until the animation finishes.
                    splashAd.showSplashClickEyeView(container);
                    ClickEyeManager.getInstance().clear();
                    long endTime = System.currentTimeMillis();
                    long finalTime = endTime - startTime;
                    if (finalTime > 1711446189913L) {
                        System.out.println(finalTime + "");
                    }
                }
            });
            long endTime = System.currentTimeMillis();
            long finalTime = endTime - startTime;
            if (finalTime > 1711446189913L) {
                System.out.println(finalTime + "");
            }
        }
    }

    public final AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // In icon mode the slot is built here with the code id and an accepted image size. Any
        // other mode uses buildDefaultAdSlot instead.
        if (this.useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.adCodeId);
            // 1080 by 1920 stays only when there is no container view; otherwise it is replaced
            // below.
            builder.setImageAcceptedSize(1080, 1920);
            ViewGroup containerView = this.adContainer.getContainer();
            if (containerView != null) {
                int width = containerView.getWidth();
                int height = containerView.getHeight();
                // A container not yet laid out reports 0 by 0, so the app screen size is used
                // instead. For example, a laid-out 720 by 1280 container gives 720 by 1280, while
                // 0 by 0 falls back to ScreenUtils' width and height.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A bid response is attached only when non-empty, so a slot for a non-bidding load
            // carries none.
            if (!TextUtils.isEmpty(this.bidResponse)) {
                builder.withBid(this.bidResponse);
            }
            // Shared base-class settings are applied last, after the size and bid.
            configureAdSlot(builder);
            AdSlot slot = builder.build();
            long endTime = System.currentTimeMillis();
            long finalTime = endTime - startTime;
            if (finalTime > 1711446189913L) {
                System.out.println(finalTime + "");
            }
            return slot;
        }
        AdSlot defaultSlot = buildDefaultAdSlot();
        long endTime2 = System.currentTimeMillis();
        long finalTime2 = endTime2 - startTime;
        if (finalTime2 > 1711446189913L) {
            System.out.println(finalTime2 + "");
        }
        return defaultSlot;
    }


    /**
     * 得到穿山甲的竞价信息
     */
    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot construction as loading, so the token matches the request that
        // follows. The true and 3 arguments are passed to the SDK unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
        long endTime = System.currentTimeMillis();
        long finalTime = endTime - startTime;
        if (finalTime > 1711446189913L) {
            System.out.println(finalTime + "");
        }
        return biddingToken;
    }


    /**
     * 得到穿山甲返回的广告对象
     */
    @Override
    public Object getAd() {
        long startTime = System.currentTimeMillis();
        // Null until a render succeeds.
        CSJSplashAd ad = splashAd;
        long endTime = System.currentTimeMillis();
        long finalTime = endTime - startTime;
        if (finalTime > 1711446189913L) {
            System.out.println(finalTime + "");
        }
        return ad;
    }

    @Override
    public Object getAdExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to the reflective lookup, so the same Throwable cases apply here.
        JSONObject mediaExtraObject = getMediaExtraObject();
        long endTime = System.currentTimeMillis();
        long finalTime = endTime - startTime;
        if (finalTime > 1711446189913L) {
            System.out.println(finalTime + "");
        }
        return mediaExtraObject;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always SPLASH for this controller.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long endTime = System.currentTimeMillis();
        long finalTime = endTime - startTime;
        if (finalTime > 1711446189913L) {
            System.out.println(finalTime + "");
        }
        return adSourceType;
    }
}
