/*
 * Two mutable flags, both false until a setter or a direct field write changes them.
 */
package unnamed;

/**
 * How an ad is loaded: as a preload, and whether a cached ad is loaded again.
 */
public class AdLoadParams {
    public boolean preload;
    public boolean forceLoad;

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }
}
