// Stand-in for the ad SDK (a service that cannot be had here): plain behaviour so the app's code runs.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Entry point: init reports on the main looper; an empty app id fails, any other succeeds.
 */
public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    private static boolean initSuccess = false;

    public static void init(Context context, final String appId, final InitCallback callback) {
        new Handler(context.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.fail(TTAdNative.ERROR_CODE, "empty app id");
                return;
            }
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
