/*
 * Stand-in for the camera library's preview view (com.zero.magicshow, not served; a camera is a
 * device): a plain view in a solid colour for the back or front camera, so the camera screen runs.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class MagicCameraView2 extends View {
    /**
     * Colours of the stand-in's "scene" seen by the back and by the front camera.
     */
    static final int BACK_COLOR = 0xFF37474F;
    static final int FRONT_COLOR = 0xFF8D6E63;

    private final CameraEngine2 cameraEngine2 = new CameraEngine2(this);
    boolean isBackCamera = true;
    /**
     * Height over width of the preview.
     */
    float ratio = 16f / 9;
    TakePhotoListener takePhotoListener;

    public MagicCameraView2(Context context) {
        super(context);
        setBackgroundColor(BACK_COLOR);
    }

    /**
     * A plain view has no surface of its own to put on top.
     */
    public void setZOrderOnTop(boolean onTop) {
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIsBackCamera(boolean isBackCamera) {
        this.isBackCamera = isBackCamera;
        setBackgroundColor(getColor());
    }

    /**
     * The stand-in draws no filters, so it never asks for the one to start with.
     */
    public void setInitFilterListener(InitFilterListener initFilterListener) {
    }

    public void setTakePhotoListener(TakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    /**
     * Switches between the back and the front camera; returns true when the front one is now in use.
     */
    public boolean switchCamera() {
        setIsBackCamera(!isBackCamera);
        return !isBackCamera;
    }

    public CameraEngine2 getCameraEngine2() {
        return cameraEngine2;
    }

    int getColor() {
        return isBackCamera ? BACK_COLOR : FRONT_COLOR;
    }

    /**
     * Gives the filter index to start with.
     */
    public interface InitFilterListener {
        int onInitFilter();
    }

    /**
     * Receives each picture taken.
     */
    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }
}
