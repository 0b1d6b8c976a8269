// Stand-in for the scene ad SDK, which is not served here: an ad position's settings.
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {
    public static class PositionConfigItem {
        private boolean useIcon;

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
