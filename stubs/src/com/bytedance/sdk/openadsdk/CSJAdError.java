// Stand-in for the ad SDK (a service that cannot be had here): plain behaviour so the app's code runs.
package com.bytedance.sdk.openadsdk;

/**
 * Why a splash load failed.
 */
public class CSJAdError {
    public final int code;

    public final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
