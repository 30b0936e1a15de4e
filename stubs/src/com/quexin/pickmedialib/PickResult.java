package com.quexin.pickmedialib;

import java.util.List;

/**
 * Stand-in for the photo-pick library's result (not served): whether a pick was made, the request
 * code of its PickOptions and the picked items.
 */
public class PickResult {
    private final boolean success;
    private final int requestCode;
    private final List<PickedMedia> resultData;

    public PickResult(boolean success, int requestCode, List<PickedMedia> resultData) {
        this.success = success;
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<PickedMedia> getResultData() {
        return resultData;
    }
}
