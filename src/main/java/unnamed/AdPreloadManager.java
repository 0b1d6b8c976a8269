package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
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
    public ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap();
    public ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap();
    public volatile Set<XYAdRequest> pendingRequests = new HashSet();
    public volatile long lastRefreshTime;
    public ReadWriteLock lock = new ReentrantReadWriteLock();
    public Queue<XYAdRequest> requestQueue = new LinkedBlockingQueue();
    public static long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(45);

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

    public void requestAd(Activity activity, XYAdRequest xYAdRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAd(activity, xYAdRequest, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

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
        this.lastRefreshTime = now;
        for (String next : this.loaders.keySet()) {
            if (this.loaders.get(next) == null || isLoadExpired(next)) {
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    AdLoader adLoader = this.loaders.get(next);
                    if (adLoader != null) {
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

    public final boolean containsPendingRequest(XYAdRequest xYAdRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.readLock().lock();
        boolean z = false;
        try {
            Iterator<XYAdRequest> it = this.pendingRequests.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (it.next().getPositionId().equals(xYAdRequest.getPositionId())) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            return z;
        } finally {
            this.lock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    public final void removePendingRequests(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            ArrayList arrayList = new ArrayList();
            for (XYAdRequest next : this.pendingRequests) {
                if (next.getPositionId().equals(str)) {
                    arrayList.add(next);
                }
            }
            this.pendingRequests.removeAll(arrayList);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    public final void enqueueRequest(XYAdRequest xYAdRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requestQueue.add(xYAdRequest);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public void setRefreshIntervalMinutes(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshIntervalMillis = TimeUnit.MINUTES.toMillis((long) i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public void loadAd(Activity activity, XYAdRequest xYAdRequest, final boolean z) {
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
        final String positionId = xYAdRequest.getPositionId();
        if (this.loaders.get(positionId) == null || isLoadExpired(positionId)) {
            if (containsPendingRequest(xYAdRequest)) {
                String message = StringDecoder.decode("") + positionId;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711446188199L) {
                    System.out.println(currentTimeMillis2 + "");
                    return;
                }
                return;
            } else if (this.pendingRequests.size() >= 5) {
                enqueueRequest(xYAdRequest);
                String message = StringDecoder.decode("") + positionId;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711446188199L) {
                    System.out.println(currentTimeMillis2 + "");
                    return;
                }
                return;
            } else {
                String message = StringDecoder.decode("") + positionId;
                AdLoadParams params = new AdLoadParams();
                params.setPreload(true);
                params.setForceLoad(z);
                final XYAdHandler handler = new XYAdHandler(activity, xYAdRequest, params);
                AdLoadListener listener = new AdLoadListener() {
                    @Override
                    public void onAdFailed(String str) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdPreloadManager.this.removePendingRequests(positionId);
                        AdPreloadManager.this.showNextQueued();
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + positionId;
                        AdPreloadManager.this.refreshAll();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1711446188199L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLoader loader = handler.getAdLoader();
                        if (loader != null) {
                            AdPreloadManager.this.loaders.put(positionId, loader.getResultLoader());
                            AdPreloadManager.this.loadTimes.put(positionId, Long.valueOf(System.currentTimeMillis()));
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + positionId;
                        }
                        AdPreloadManager.this.removePendingRequests(positionId);
                        AdPreloadManager.this.showNextQueued();
                        AdPreloadManager.this.refreshAll();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1711446188199L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }
                };
                handler.setAdListener(listener);
                addPendingRequest(xYAdRequest);
                handler.load();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711446188199L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        } else {
            String message = StringDecoder.decode("") + positionId;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    public final void addPendingRequest(XYAdRequest xYAdRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.pendingRequests.add(xYAdRequest);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711446188199L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    public final boolean isLoadExpired(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Long l = this.loadTimes.get(str);
        boolean z = true;
        if (l != null && System.currentTimeMillis() - l.longValue() < refreshIntervalMillis) {
            z = false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    public final void showNextQueued() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            XYAdRequest poll = this.requestQueue.poll();
            if (!(poll == null || TextUtils.isEmpty(poll.getPositionId()))) {
                requestAd(activity, poll);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711446188199L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }
}
