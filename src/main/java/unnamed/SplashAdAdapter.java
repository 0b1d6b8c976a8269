/*
 * Adapts a com.qq.e splash ad to the base splash-ad contract. fetchAd creates the SDK ad and only
 * fetches it, and show later puts it into the container view. SDK callbacks go to adListener and
 * update shared state. loaded marks a successful fetch and decides whether a later no-ad callback
 * counts as a show failure or a load failure, and adShown limits the countdown-end notice to one
 * call. Bidding outcomes go back to the SDK through notifyWin and notifyLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdAdapter extends BaseSplashAd {
    /**
     * Set true only in onADLoaded and never reset; onNoAD reads it to tell a failed display from a
     * failed fetch.
     */
    public boolean loaded;
    /**
     * Assigned in fetchAd. notifyWin and notifyLoss check it for null, but showAd and
     * extractAdInfo need fetchAd to have run first.
     */
    public SplashAD splashAd;
    /**
     * Set once the countdown notice has fired and never cleared, so onCountdownEnd reaches the
     * listener at most once per adapter.
     */
    public boolean adShown;

    public SplashAdAdapter(Context context, AdConfig adConfig, 
                      PositionConfigBean.PositionConfigItem positionConfigItem, 
                      AdListener listener, AdContainer adContainer,String positionId) {
        super(context, adConfig, positionConfigItem, listener, adContainer, positionId);
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All readiness checks live in showAd; this wrapper adds none.
        showAd(activity);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public void fetchAd() {
        long startTime = System.currentTimeMillis();
        // The SDK invokes these callbacks after fetchAdOnly. They read and write loaded, adShown
        // and the inherited ready flag.
        SplashADListener splashAdListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1711446193277L) {
                    System.out.println(costTime + "");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Code 500 and an empty message are what get reported when the SDK passes a null
                // error.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                String message = StringDecoder.decode("") + errorCode
                        + StringDecoder.decode("") + errorMsg;
                // ready is cleared on both branches, before the branch runs.
                ready = false;

                // After a successful onADLoaded, a no-ad callback means display failed, so it is
                // recorded as a show failure. Otherwise the fetch itself failed: a load result is
                // recorded, a failure is dispatched and notifyNoAd runs.
                if (loaded) {
                    recordShowFailure(errorCode, errorMsg);
                    dispatchMessage(errorCode + StringDecoder.decode("") + errorMsg);
                } else {
                    recordLoadResult("", 0, 3);
                    dispatchFailure(errorCode + StringDecoder.decode("") + errorMsg);
                    notifyNoAd();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1711446193277L) {
                    System.out.println(costTime + "");
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1711446193277L) {
                    System.out.println(costTime + "");
                }
            }


            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1711446193277L) {
                    System.out.println(costTime + "");
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long startTime = System.currentTimeMillis();
                // splashAd is assigned before fetchAdOnly starts, so it is set by the time this
                // callback arrives. The price and extra info are stored before loaded and
                // onAdLoaded, so listeners can read them.
                updateEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                setExtraInfo(splashAd.getExtraInfo());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1711446193277L) {
                    System.out.println(costTime + "");
                }
            }


            @Override
            public void onADTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // notify once when less than 900 ms of the countdown remain
                if (millisUntilFinished <= 900) {
                    if (adListener != null && !adShown) {
                        String message = StringDecoder.decode("") + millisUntilFinished;
                        adListener.onCountdownEnd();
                        adShown = true;
                    }
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1711446193277L) {
                    System.out.println(costTime + "");
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode("");
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1711446193277L) {
                    System.out.println(costTime + "");
                }
            }
        };

        // The bid token picks the constructor overload that carries it. Both overloads get the
        // same position id, listener and 5000 ms fetch delay.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashAdListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashAdListener, 5000, bidToken);
        }
        // This only loads the ad. Displaying it is left to showAd, which passes it the container
        // view.
        splashAd.fetchAdOnly();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
    }

    public final void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // For canShow to be true, the container view must exist and be attached to a window, and
        // the activity must be non-null and not finishing. For example, a container view that has
        // not been attached yet gives false.
        boolean adContainerReady = adContainer != null && adContainer.getContainerView() != null;
        boolean activityReady = activity != null && !activity.isFinishing();
        boolean canShow = adContainerReady && adContainer.getContainerView().isAttachedToWindow() && activityReady;
        String message = StringDecoder.decode("") + canShow;
        if (canShow) {
            splashAd.showAd(adContainer.getContainerView());
        } else {
            StringDecoder.decode("");
            // A refused display is recorded with code -500 and reported through dispatchMessage,
            // not thrown.
            recordShowFailure(-500, StringDecoder.decode(""));
            dispatchMessage(StringDecoder.decode(""));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public void notifyWin() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            // biddingEcpm is inherited; nothing is sent if fetchAd never ran.
            splashAd.sendWinNotification(biddingEcpm);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
    }


    @Override
    public void notifyLoss(String winAdnID, int winEcpm) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            String TAG = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + sourceEcpm
                    + StringDecoder.decode("") + winAdnID + StringDecoder.decode("") + winEcpm;
            // The loss is reported with the winning price, reason code 1 and the winner's id.
            splashAd.sendLossNotification(winEcpm, 1, winAdnID);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public Object getRawAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any failure during the reflective walk reaches the caller as a Throwable.
        JSONObject jsonObject = extractAdInfo();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
        return jsonObject;
    }


    @Override
    public boolean supportsPreload() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
        // Always reports preload support.
        return true;
    }

    /**
     * Reads the ad's JSON data through a chain of private fields of the SDK objects.
     */
    public JSONObject extractAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Six field reads in a chain. The first reads from splashAd's grandparent class, the
        // middle four from each object's runtime class, and the last from the fifth object's
        // superclass. Calling getClass on a null step throws NullPointerException, which
        // propagates out of this method.
        Object first = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        Object second = ReflectionUtils.getFieldValue(first, first.getClass(), StringDecoder.decode(""));

        Object third = ReflectionUtils.getFieldValue(second, second.getClass(), StringDecoder.decode(""));

        Object fourth = ReflectionUtils.getFieldValue(third, third.getClass(), StringDecoder.decode(""));
        Object fifth = ReflectionUtils.getFieldValue(fourth, fourth.getClass(), StringDecoder.decode(""));

        // A ClassCastException is thrown if the last field does not hold a JSONObject; a null
        // value passes the cast and is returned as null.
        JSONObject adInfo = (JSONObject) ReflectionUtils.getFieldValue(fifth, fifth.getClass().getSuperclass(),
                StringDecoder.decode(""));

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
        return adInfo;
    }

    @Override
    public boolean supportsBidding() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711446193277L) {
            System.out.println(costTime + "");
        }
        // Always reports bidding support, whether or not a bid token was set.
        return true;
    }
}
