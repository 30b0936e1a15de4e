// Stand-in for the analytics SDK (a service that cannot be had here): it records nothing, it keeps the app's calls valid.
package com.umeng.analytics;

public class MobclickAgent {

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO
    }
}
