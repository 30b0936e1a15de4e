package hair.camera.teight.ads;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import hair.camera.teight.App;
import hair.camera.teight.util.SpUtils;

/**
 * Starts the ad SDK and keeps the user's personalised-ads choice.
 */
public class AdManager2 {
    private static final String PREFS_NAME = "ad_settings";
    private static final String KEY_PERSONAL_RECOMMEND = "personal_recommend";

    public static void initSdk(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdConfig.appId, callback);
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Stored across launches; on until the user turns it off.
     */
    public static boolean isPersonalRecommendEnabled() {
        return new SpUtils(App.getContext(), PREFS_NAME).getBoolean(KEY_PERSONAL_RECOMMEND, true);
    }

    public static void setPersonalRecommendEnabled(boolean enabled) {
        new SpUtils(App.getContext(), PREFS_NAME).putBoolean(KEY_PERSONAL_RECOMMEND, enabled);
    }
}
