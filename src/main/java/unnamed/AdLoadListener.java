/*
 * Carries only the load result: success, or failure with a reason.
 */
package unnamed;

public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailed(String message);
}
