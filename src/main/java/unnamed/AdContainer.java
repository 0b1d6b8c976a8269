/*
 * An immutable pair of the ad's view group and the click-eye flag, both fixed at construction.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * The view group that an ad is shown in, and whether the splash ad may shrink into a click-eye icon.
 */
public class AdContainer {
    private final ViewGroup container;
    private final boolean clickEyeEnabled;

    public AdContainer(ViewGroup container, boolean clickEyeEnabled) {
        this.container = container;
        this.clickEyeEnabled = clickEyeEnabled;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * A second name for getContainer; both return the same view group.
     */
    public ViewGroup getContainerView() {
        return getContainer();
    }

    public boolean isClickEyeEnabled() {
        return clickEyeEnabled;
    }
}
