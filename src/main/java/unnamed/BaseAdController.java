/*
 * Base for splash ad sources. It keeps the settings fixed at construction, the mutable load state
 * (ready, loadFailed, bid values, eCPM, extra info) and no-op hooks that sources override. By
 * default fetchAd and show call the abstract loadSplashAd and showSplashAd. Failures go to the
 * listener, and load and show outcomes go to the stats reporter as AdEvent records keyed by the
 * position id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

/**
 * The base of an ad source's splash ad: its settings, its state and the ways back to the caller.
 * {@link #fetchAd()} loads the ad and {@link #show(Activity)} shows it; failures reach the
 * {@link AdListener}.
 */
public abstract class BaseAdController {
    public final Context context;
    public final AdConfig adConfig;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public final AdListener adListener;
    public final AdContainer adContainer;
    public final String adCodeId;
    public final String logTag;
    /** The bid response of a bidding load (CSJ); empty for a plain load. */
    public String bidResponse;
    /** The bid token of a bidding load (GDT); empty for a plain load. */
    public String bidToken;
    public boolean ready;
    public boolean loadFailed;
    public int biddingEcpm;
    public int sourceEcpm;
    public String ecpmLevel;
    public Map<String, Object> extraInfo;

    public BaseAdController(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener adListener, AdContainer adContainer, String adCodeId) {
        this.context = context;
        this.adConfig = adConfig;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.adContainer = adContainer;
        this.adCodeId = adCodeId;
        // logTag joins a shared prefix with the concrete subclass's simple name, so each source
        // logs under its own tag.
        this.logTag = TagPrefix.tag + getClass().getSimpleName();
    }

    public abstract void loadSplashAd();

    public abstract void showSplashAd(Activity activity);

    public abstract AdSourceType getAdSourceType();

    public void fetchAd() {
        loadSplashAd();
    }

    public void show(Activity activity) {
        showSplashAd(activity);
    }

    /** Null: a source without bidding has no token. */
    public String getBiddingToken() {
        return null;
    }

    public Object getAd() {
        return null;
    }

    public Object getAdExtraJson() throws Throwable {
        // By default the extra JSON is whatever getRawAdInfo returns, which is null unless a
        // source overrides it.
        return getRawAdInfo();
    }

    public Object getRawAdInfo() throws Throwable {
        return null;
    }

    /** Tells the SDK that its bid won; a source without bidding is told nothing. */
    public void notifyWin() {
    }

    public void notifyLoss(String winAdnId, int winEcpm) {
    }

    public boolean supportsPreload() {
        return false;
    }

    public boolean supportsBidding() {
        return false;
    }

    public AdConfig getSource() {
        return adConfig;
    }

    public String getPositionId() {
        return adCodeId;
    }

    public TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    public AdSlot buildDefaultAdSlot() {
        // Starts from the ad code id and an accepted image size, lets configureAdSlot add to the
        // builder, then builds. Overriding configureAdSlot therefore changes every slot built
        // here.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adCodeId).setImageAcceptedSize(1080, 1920);
        configureAdSlot(builder);
        return builder.build();
    }

    /** Adds the bid response, when there is one, to the slot. */
    public void configureAdSlot(AdSlot.Builder builder) {
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
    }

    public void updateEcpm(int ecpm, String level) {
        // The same value is stored as both the bidding and the source eCPM; for example,
        // updateEcpm(150, level) sets both to 150.
        this.biddingEcpm = ecpm;
        this.sourceEcpm = ecpm;
        this.ecpmLevel = level;
    }

    public void handleMediaExtraInfo(Map<String, Object> info) {
        setExtraInfo(info);
    }

    public void setExtraInfo(Map<String, Object> info) {
        this.extraInfo = info;
    }

    public void markLoadFailed() {
        // Clears ready and sets loadFailed, so later checks see the ad as unusable. notifyNoAd
        // does only this and does not tell the listener.
        ready = false;
        loadFailed = true;
    }

    public void notifyNoAd() {
        markLoadFailed();
    }

    public void reportLoadError(String message) {
        // Like dispatchMessage, this only forwards to dispatchFailure; nothing is logged or
        // reported.
        dispatchFailure(message);
    }

    public void dispatchMessage(String message) {
        dispatchFailure(message);
    }

    public void dispatchFailure(String message) {
        // A null listener is allowed, and the failure then goes nowhere.
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    public void recordLoadResult(String message, int ecpm, int status) {
        // Sends the status as the event code under type "load", with the position id that
        // getPositionId takes from adCodeId.
        UroiStatsReporter.reportAdEvent(new AdEvent(getPositionId(), "load", status, message));
    }

    public void recordShowFailure(int code, String message) {
        // Sends a "show_fail" event with the given code and message for this position.
        UroiStatsReporter.reportAdEvent(new AdEvent(getPositionId(), "show_fail", code, message));
    }
}
