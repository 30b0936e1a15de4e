// Stand-in for the ad SDK (a service that cannot be had here): plain behaviour so the app's code runs.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * The reasons a user may give for not wanting an ad.
 */
public class DislikeInfo {
    private final List<FilterWord> filterWords;

    public DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
