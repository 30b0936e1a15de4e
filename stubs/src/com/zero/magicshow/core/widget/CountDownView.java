/*
 * Stand-in for the camera library's countdown label (com.zero.magicshow, not served): a text view
 * that counts down a second at a time, so the camera screen's delayed shot runs.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSecond(String second) {
        setText(second);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows seconds, seconds - 1, ... 1, one a second, then clears the label and calls the listener.
     */
    public void start(final int seconds) {
        if (seconds == 0) {
            setText("");
            listener.onFinish();
            return;
        }
        setText(String.valueOf(seconds));
        handler.postDelayed(() -> start(seconds - 1), 1000);
    }

    /**
     * Called when the countdown ends.
     */
    public interface Listener {
        void onFinish();
    }
}
