/*
 * Passes through two utility-library lookups: the activity on top of the stack and whether the app
 * is marked debuggable.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

public final class ActivityTracker {
    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isDebugMode() {
        return AppUtils.isAppDebug();
    }
}
