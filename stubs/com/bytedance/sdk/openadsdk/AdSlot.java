// Stand-in for the CSJ (Pangle) ad SDK, which is not served here: the slot a splash ad is asked for.
package com.bytedance.sdk.openadsdk;

/**
 * Builder setters fill one AdSlot, and build returns that same instance each time it is called.
 */
public class AdSlot {
    private String codeId;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private String bidAdm;

    public String getCodeId() {
        return codeId;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder withBid(String bidAdm) {
            slot.bidAdm = bidAdm;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
