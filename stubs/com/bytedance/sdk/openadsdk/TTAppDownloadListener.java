// Stand-in for the CSJ (Pangle) ad SDK, which is not served here: hears how an app ad's download goes.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
