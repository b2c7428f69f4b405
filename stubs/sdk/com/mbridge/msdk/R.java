// Stand-in for the Mintegral ad SDK's R class (com.mbridge.msdk.R), which the registry does not
// serve. The app only takes the white colour from it: Android's own white.
package com.mbridge.msdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int white = android.R.color.white;

        private color() {
        }
    }
}
