// Stand-in for the ad SDK (a service that cannot be had here): plain behaviour so the app's code runs.
package com.bytedance.sdk.openadsdk;

/**
 * One reason for not wanting an ad.
 */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
