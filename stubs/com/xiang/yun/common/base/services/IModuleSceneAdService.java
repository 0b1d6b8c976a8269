// Stand-in for the scene ad SDK's module service, which is not served here.
package com.xiang.yun.common.base.services;

public interface IModuleSceneAdService {
    String getSdkVersionName();
}
