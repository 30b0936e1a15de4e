package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the photo-pick library's media helpers (not served).
 */
public class MediaUtils {

    /**
     * Saves the bitmap as a JPEG with a new name in dir and returns its path, or null when it
     * cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        try {
            File file = File.createTempFile("IMG_", ".jpg", new File(dir));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
