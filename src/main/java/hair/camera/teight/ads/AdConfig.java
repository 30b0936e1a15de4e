/*
 * Static ad settings read by AdManager and AdBaseActivity: the SDK app id, the ad slot code ids,
 * and the switches that decide whether and which ads show. Code ids start as empty strings and are
 * changed through the setters. AdManager reads them each time it builds an ad request, so a change
 * applies from the next request on.
 */
package hair.camera.teight.ads;

public class AdConfig {

    private static String version = "1";

    private static String nativeCodeId = "";

    private static String fullScreenCodeId = "";

    private static String interstitialCodeId = "";

    private static String bannerCodeId = "";
    /**
     * These are two separate flags. AdManager's show methods need adsEnabled true and adsDisabled
     * false, while AdBaseActivity checks only adsDisabled.
     */
    public static boolean adsDisabled = false;
    public static boolean adsEnabled = true;
    public static String appId = "YOUR_APP_ID";

    // 0: banner only; non-zero also shows an interstitial and a second banner; 2 also offers a video ad
    public static int adMode = 0;

    public static void setLegacyValue(String str) {
    }

    public static String getVersion() {
        return version;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getNativeCodeId() {
        return nativeCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static void setVersion(String str) {
        version = str;
    }

    public static void setNativeCodeId(String str) {
        nativeCodeId = str;
    }

    public static void setFullScreenCodeId(String str) {
        fullScreenCodeId = str;
    }

    public static void setInterstitialCodeId(String str) {
        interstitialCodeId = str;
    }

    public static void setBannerCodeId(String str) {
        bannerCodeId = str;
    }
}
