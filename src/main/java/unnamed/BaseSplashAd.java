/*
 * Reverses the base class's delegation. The base fetchAd and show call loadSplashAd and
 * showSplashAd, while here those two are final and call fetchAd and show, which subclasses must
 * implement. Either entry point therefore reaches the subclass's code, and neither loops back. The
 * source type is fixed to SPLASH.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

/**
 * A splash ad whose source loads through {@link #fetchAd()} and shows through {@link #show(Activity)}.
 */
public abstract class BaseSplashAd extends BaseAdController {

    public BaseSplashAd(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener adListener, AdContainer adContainer, String positionId) {
        super(context, adConfig, positionConfigItem, adListener, adContainer, positionId);
    }

    @Override
    public abstract void fetchAd();

    @Override
    public abstract void show(Activity activity);

    @Override
    public final void loadSplashAd() {
        fetchAd();
    }

    @Override
    public final void showSplashAd(Activity activity) {
        show(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
