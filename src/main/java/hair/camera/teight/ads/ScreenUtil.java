/*
 * Static helpers that read the context's DisplayMetrics: the raw width and height in px, and dp
 * values obtained by dividing px by density.
 */
package hair.camera.teight.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in px and dp, for sizing the splash ad.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Float division keeps the fraction: 1080 px at density 2.75 gives about 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Converts the px height passed in, not the screen's; for example, 1920 px at density 3 gives
     * 640 dp.
     */
    public static float getScreenHeightDp(Context context, int heightPx) {
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
