// Stand-in for the analytics SDK (a service that cannot be had here): it records nothing, it keeps the app's calls valid.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
