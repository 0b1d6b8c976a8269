/*
 * Preloads ads per position id, caches the resulting loaders, and allows at most five loads in
 * flight at once. loadAd skips a position whose cached loader is still fresh or whose load is
 * already pending. When five loads are pending it queues the request; otherwise it marks the
 * request pending and starts an XYAdHandler load. Both load callbacks clear the pending entry,
 * start the next queued request, and call refreshAll. refreshAll waits out the refresh interval
 * and runs only when nothing is pending or queued, then reloads every expired cached position
 * through the current activity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {
    public static final String logTag = StringDecoder.decode("");
    public static volatile AdPreloadManager instance;
    /**
     * Result loaders cached by position id; entries are added only by the onAdLoaded callback.
     */
    public ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Time in ms of the last successful load for each position id; isLoadExpired compares it
     * against refreshIntervalMillis.
     */
    public ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Requests whose load has started and not yet finished; a plain HashSet, so the helper methods
     * below read and change it under lock. Matching is by position id, not by request equality.
     */
    public volatile Set<XYAdRequest> pendingRequests = new HashSet<>();
    /**
     * Time of the last refreshAll pass that went ahead; it starts at 0, so the first call always
     * passes the interval check.
     */
    public volatile long lastRefreshTime;
    public ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Overflow requests held while five loads are pending; requestNextQueued takes one out for
     * each finished load.
     */
    public Queue<XYAdRequest> requestQueue = new LinkedBlockingQueue<>();
    /**
     * Static, so setRefreshIntervalMinutes changes it for every caller. It defaults to 45 minutes
     * (2,700,000 ms) and serves both as the refreshAll throttle and as the loader expiry age.
     */
    public static long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field makes the
     * fully built object visible to other threads once it is assigned.
     */
    public static AdPreloadManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdPreloadManager.class) {
                    if (instance == null) {
                        instance = new AdPreloadManager();
                    }
                }
            }
            return instance;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    /**
     * Always a non-forced load; refreshAll and requestNextQueued also go through here.
     */
    public void requestAd(Activity activity, XYAdRequest adRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAd(activity, adRequest, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns at once unless at least refreshIntervalMillis has passed since the last pass and
     * both the pending set and the queue are empty. For example, with the default 45 minutes, a
     * call 30 minutes after the last pass does nothing.
     */
    public final void refreshAll() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - this.lastRefreshTime < refreshIntervalMillis || this.pendingRequests.size() != 0 || this.requestQueue.size() != 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188200L) {
                System.out.println(currentTimeMillis2 + "");
                return;
            }
            return;
        }
        StringDecoder.decode("");
        // Stamped before any request starts, so a refreshAll arriving from a load callback within
        // the interval does nothing.
        this.lastRefreshTime = now;
        // Only positions already present in loaders are visited, so a position that never loaded
        // successfully is not retried here.
        for (String next : this.loaders.keySet()) {
            if (this.loaders.get(next) == null || isLoadExpired(next)) {
                // Without a current activity the position is skipped until a later pass.
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    AdLoader adLoader = this.loaders.get(next);
                    if (adLoader != null) {
                        // Reuses the request the cached loader was built from; loadAd then sees
                        // the position as expired and starts a new load.
                        requestAd(activity, adLoader.getAdRequest());
                    }
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188200L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Matches by position id, so a different request object for the same position still counts as
     * pending. It uses the read lock, so concurrent readers do not block one another.
     */
    public final boolean containsPendingRequest(XYAdRequest adRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.readLock().lock();
        boolean found = false;
        try {
            Iterator<XYAdRequest> it = this.pendingRequests.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (it.next().getPositionId().equals(adRequest.getPositionId())) {
                        found = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            return found;
        } finally {
            this.lock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    /**
     * Collects matches first and removes them afterwards, because removing from the HashSet during
     * the for-each loop would throw ConcurrentModificationException. Every request for the
     * position is removed, not only the one that finished.
     */
    public final void removePendingRequests(String positionId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            List<XYAdRequest> matching = new ArrayList<>();
            for (XYAdRequest next : this.pendingRequests) {
                if (next.getPositionId().equals(positionId)) {
                    matching.add(next);
                }
            }
            this.pendingRequests.removeAll(matching);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    /**
     * LinkedBlockingQueue is created without a capacity here, so add does not fail for lack of
     * room.
     */
    public final void enqueueRequest(XYAdRequest adRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requestQueue.add(adRequest);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Converts minutes to ms, for example 10 to 600,000. Because the field is static, this changes
     * both expiry and refresh throttling for all callers.
     */
    public void setRefreshIntervalMinutes(int minutes) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshIntervalMillis = TimeUnit.MINUTES.toMillis(minutes);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns without loading when the activity or its application context is null.
     */
    public void loadAd(Activity activity, XYAdRequest adRequest, final boolean forceLoad) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            StringDecoder.decode("");
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
                return;
            }
            return;
        }
        final String positionId = adRequest.getPositionId();
        // Loads only when no loader is cached for the position or its last success is older than
        // the interval; otherwise the else branch keeps the fresh loader.
        if (this.loaders.get(positionId) == null || isLoadExpired(positionId)) {
            // A load for this position is already in flight, so returning here avoids starting a
            // duplicate.
            if (containsPendingRequest(adRequest)) {
                String message = StringDecoder.decode("") + positionId;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711446188199L) {
                    System.out.println(currentTimeMillis2 + "");
                    return;
                }
                return;
            } else if (this.pendingRequests.size() >= 5) {
                enqueueRequest(adRequest);
                String message = StringDecoder.decode("") + positionId;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711446188199L) {
                    System.out.println(currentTimeMillis2 + "");
                    return;
                }
                return;
            } else {
                String message = StringDecoder.decode("") + positionId;
                // Marks the load as a preload and passes forceLoad through to the handler.
                AdLoadParams params = new AdLoadParams();
                params.setPreload(true);
                params.setForceLoad(forceLoad);
                final XYAdHandler handler = new XYAdHandler(activity, adRequest, params);
                AdLoadListener listener = new AdLoadListener() {
                    // On failure nothing is cached. The position leaves the pending set so a later
                    // call can retry it, and one queued request is started.
                    @Override
                    public void onAdFailed(String error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        removePendingRequests(positionId);
                        requestNextQueued();
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + positionId;
                        refreshAll();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1711446188199L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    // On success the handler's result loader and the current time are cached for
                    // the position. If the handler returns no loader, only the pending and queue
                    // bookkeeping runs.
                    @Override
                    public void onAdLoaded() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLoader loader = handler.getAdLoader();
                        if (loader != null) {
                            loaders.put(positionId, loader.getResultLoader());
                            loadTimes.put(positionId, System.currentTimeMillis());
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + positionId;
                        }
                        removePendingRequests(positionId);
                        requestNextQueued();
                        refreshAll();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1711446188199L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }
                };
                handler.setAdListener(listener);
                // Marked pending before load starts, so a callback fired from inside load removes
                // an entry that already exists. Concurrent loadAd calls for the position also see
                // it as pending.
                addPendingRequest(adRequest);
                handler.load();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711446188199L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        } else {
            // The cached loader is still fresh, so nothing is loaded.
            String message = StringDecoder.decode("") + positionId;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    public final void addPendingRequest(XYAdRequest adRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.pendingRequests.add(adRequest);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    /**
     * A position with no recorded load time counts as expired. For example, with a 45-minute
     * interval a load 44 minutes ago is fresh and one 46 minutes ago is expired.
     */
    public final boolean isLoadExpired(String positionId) {
        long currentTimeMillis = System.currentTimeMillis();
        Long loadTime = this.loadTimes.get(positionId);
        boolean expired = true;
        if (loadTime != null && System.currentTimeMillis() - loadTime < refreshIntervalMillis) {
            expired = false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return expired;
    }

    /**
     * Takes at most one request per call, so each finished load frees one slot for one queued
     * request. Without a current activity the queue is left untouched.
     */
    public final void requestNextQueued() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            XYAdRequest queued = this.requestQueue.poll();
            // A polled request that is null or has an empty position id is dropped, not re-queued.
            if (!(queued == null || TextUtils.isEmpty(queued.getPositionId()))) {
                // Goes through loadAd, so the request is queued again if five loads are still
                // pending.
                requestAd(activity, queued);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }
}
