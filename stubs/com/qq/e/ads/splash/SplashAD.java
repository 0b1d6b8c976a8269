// Stand-in for the GDT ad SDK, which is not served here. It answers on the main thread from its input:
// no position id is no ad, otherwise an ad with a plain placeholder view, whose ECPM is the number in
// the bid token (-1 without one). Shown, it counts down 5 s in ticks and is dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int ecpm;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The win and loss notifications the ad was sent, as "win:price" and "loss:price:reason:adn". */
    public final List<String> notifications = new ArrayList<>();

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * The fetchDelay argument is ignored here, unlike the GDT SDK, where it bounds how long
     * fetching the ad may take.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        String digits = token == null ? "" : token.replaceAll("\\D", "");
        this.ecpm = digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    public SplashADListener getListener() {
        return listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "position id is empty"));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = 4500; left > 0; left -= 1000) {
            long millisUntilFinished = left;
            handler.postDelayed(() -> listener.onADTick(millisUntilFinished), 5000 - left);
        }
        handler.postDelayed(listener::onADDismissed, 5000);
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpm < 0 ? "" : String.valueOf(ecpm);
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.singletonMap("pos_id", posId);
    }

    public void sendWinNotification(int price) {
        notifications.add("win:" + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        notifications.add("loss:" + price + ":" + reason + ":" + adnId);
    }
}
