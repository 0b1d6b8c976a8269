// Stand-in for the scene ad SDK, which is not served here: the kinds of ad.
package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    SPLASH
}
