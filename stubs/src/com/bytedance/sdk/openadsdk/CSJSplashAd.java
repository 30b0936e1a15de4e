// Stand-in for the ad SDK (a service that cannot be had here): plain behaviour so the app's code runs.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder splash: it fills the container and closes when tapped.
 */
public class CSJSplashAd {
    /**
     * The close type reported for a tap.
     */
    private static final int CLOSE_TAP = 1;

    private final View view;

    private SplashAdListener listener;

    CSJSplashAd(View view) {
        this.view = view;
    }

    /**
     * The show is reported after this returns, by when the caller has set the listener.
     */
    public void showSplashView(ViewGroup container) {
        view.setOnClickListener(v -> listener.onSplashAdClose(this, CLOSE_TAP));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.post(() -> listener.onSplashAdShow(this));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
