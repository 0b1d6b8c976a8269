/*
 * Callbacks that report one ad's progress, from loading through showing to closing, back to
 * whoever requested it.
 */
package unnamed;

/**
 * What the caller of an ad hears from it.
 */
public interface AdListener {
    void onAdLoaded();

    /** The ad could not be loaded or shown; the message tells why. */
    void onAdFailed(String message);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onCountdownEnd();
}
