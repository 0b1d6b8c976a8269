// Stand-in for the scene ad SDK's module service, which is not served here: it names this stand-in's
// own version. Registered in META-INF/services.
package com.xiang.yun.common.base.services;

public class SceneAdService implements IModuleSceneAdService {
    @Override
    public String getSdkVersionName() {
        return "stand-in 1.0";
    }
}
