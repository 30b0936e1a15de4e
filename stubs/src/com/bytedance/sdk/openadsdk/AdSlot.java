// Stand-in for the ad SDK (a service that cannot be had here): plain behaviour so the app's code runs.
package com.bytedance.sdk.openadsdk;

/**
 * An ad request: what the placeholder loads read from it.
 */
public class AdSlot {
    String codeId;

    float expressWidth;

    float expressHeight;

    int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * In dp.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /**
         * The placeholder fills the view it is shown in, so no image size is kept.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /**
         * The placeholder links nowhere.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        /**
         * The placeholder looks the same either way.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
