package com.quexin.pickmedialib;

/**
 * Stand-in for the photo-pick library's picked item (not served): the path of a picked file.
 */
public class PickedMedia {
    private final String path;

    public PickedMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
