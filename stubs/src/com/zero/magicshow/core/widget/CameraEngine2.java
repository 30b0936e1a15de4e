/*
 * Stand-in for the camera library's engine (com.zero.magicshow, not served; a camera is a device):
 * focus, flash and capture worked out from the stand-in preview, so the camera screen runs.
 */
package com.zero.magicshow.core.widget;

import android.graphics.Bitmap;

public class CameraEngine2 {
    /**
     * How long the stand-in takes to focus.
     */
    private static final long FOCUS_MILLIS = 500;
    /**
     * Width in pixels of a picture; its height follows the preview's ratio.
     */
    private static final int PICTURE_WIDTH = 720;

    private final MagicCameraView2 view;

    CameraEngine2(MagicCameraView2 view) {
        this.view = view;
    }

    /**
     * Focuses at (x, y) and calls done once focused.
     */
    public void focusOnPoint(float x, float y, FocusCallback done) {
        view.postDelayed(done::onFocused, FOCUS_MILLIS);
    }

    /**
     * Turns the flash on or off and returns its new state; the front camera has no flash.
     */
    public boolean setFlash(boolean on) {
        return on && view.isBackCamera;
    }

    /**
     * Takes a picture of the preview's ratio in the current camera's colour and hands it to the
     * take-photo listener.
     */
    public void takePhoto() {
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, Math.round(PICTURE_WIDTH * view.ratio),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(view.getColor());
        view.takePhotoListener.onTakePhoto(bitmap);
    }

    /**
     * Called when focusing is done.
     */
    public interface FocusCallback {
        void onFocused();
    }
}
