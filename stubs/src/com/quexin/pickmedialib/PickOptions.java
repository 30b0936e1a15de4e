package com.quexin.pickmedialib;

/**
 * Stand-in for the photo-pick library's options (not served): what to pick and the request code
 * handed back in the PickResult.
 */
public class PickOptions {
    private String mimeType = "*/*";
    private int requestCode;

    /**
     * Picks pictures only.
     */
    public PickOptions picture() {
        mimeType = "image/*";
        return this;
    }

    public PickOptions requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
