/*
 * Writes an info log line when an app download started from an ad finishes or installs. The line
 * carries the owning controller's logTag, so it sorts under that ad source. Only the app name is
 * logged.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Logs the download of an app ad under its controller's tag.
 */
public class AdDownloadListener implements TTAppDownloadListener {
    public final BaseAdController controller;

    public AdDownloadListener(BaseAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.i(controller.logTag, "download finished: " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.i(controller.logTag, "installed: " + appName);
    }
}
