/*
 * Forwards ad events to StatsEventSender once initialized is set. Before that it logs a warning,
 * and it logs any thrown failure instead of propagating it.
 */
package unnamed;

public class UroiStatsReporter {
    public static volatile boolean initialized;

    public static synchronized void reportAdEvent(AdEvent adEvent) {
        if (initialized) {
            try {
                StatsEventSender.send(adEvent);
            } catch (Throwable th) {
                StatsLogger.error("UROIStatsSdk", "onAdEvent", "exception", th);
            }
        } else {
            StatsLogger.warn("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }
}
