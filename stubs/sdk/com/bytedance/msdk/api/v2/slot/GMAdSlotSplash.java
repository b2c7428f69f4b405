// Stand-in for the GroMore ad SDK's GMAdSlotSplash (request settings of a splash ad).
package com.bytedance.msdk.api.v2.slot;

/**
 * Request settings of a splash ad. Here build() keeps none of the Builder's values, unlike the
 * SDK's slot, which carries them into the request.
 */
public class GMAdSlotSplash {
    private GMAdSlotSplash() {
    }

    public static class Builder {
        private int width;
        private int height;
        private boolean preLoad;
        private boolean muted;
        private int timeOut;
        private int buttonType;
        private int downloadType;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            this.preLoad = preLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
