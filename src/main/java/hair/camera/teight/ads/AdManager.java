/*
 * Loads and shows banner and full-screen video ads through the ad SDK. It signals the end of an ad
 * flow by posting AdCloseEvent or AdDialogCloseEvent on EventBus for AdBaseActivity. The watch-ad
 * path runs showWatchAdDialog, then showCachedFullScreenAd, which shows a preloaded ad or loads
 * one to show at once. After each close a fresh ad is preloaded into fullScreenAd for next time.
 * The personalised-ads choice is stored through SpUtils under "ad_settings" and
 * "personal_recommend".
 */
package hair.camera.teight.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import hair.camera.teight.App;
import hair.camera.teight.R;
import hair.camera.teight.util.SpUtils;

import java.util.List;

/**
 * Single shared ad loader. It shows ads on whichever activity was last passed to setActivity, so
 * callers set it before every show call.
 * Its static part starts the ad SDK and keeps the user's personalised-ads choice.
 */
public class AdManager {
    private static final String PREFS_NAME = "ad_settings";
    private static final String KEY_PERSONAL_RECOMMEND = "personal_recommend";

    private static AdManager instance;

    /**
     * Built from the App context when the instance is created. getInstance rebuilds it if it is
     * null.
     */
    private TTAdNative adNative = getTTAdManager().createAdNative(App.getContext());

    /**
     * Serves as the context for the watch-ad and dislike dialogs and as the host for full-screen
     * ads.
     */
    private Activity activity;

    /**
     * Preloaded full-screen ad waiting to be shown. It stays null until loadFullScreenAd(false)
     * succeeds, and it is cleared again when the shown ad closes.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Creates the single instance lazily, without locking. On every call it also recreates
     * adNative if that is null.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = getTTAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Starts the SDK with AdConfig.appId; the callback receives the outcome.
     */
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

    /**
     * Written straight to storage. SettingActivity reads it back through
     * isPersonalRecommendEnabled to draw its toggle.
     */
    public static void setPersonalRecommendEnabled(boolean enabled) {
        new SpUtils(App.getContext(), PREFS_NAME).putBoolean(KEY_PERSONAL_RECOMMEND, enabled);
    }

    /**
     * Returns this so calls chain, as in getInstance().setActivity(this).showBannerAd(container).
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * With nothing preloaded, this falls back to loadFullScreenAd(true). That call shows the ad as
     * soon as it loads and posts AdCloseEvent if loading fails, so the waiting activity still
     * hears back.
     */
    private void showCachedFullScreenAd() {
        if (this.fullScreenAd == null) {
            loadFullScreenAd(true);
            return;
        }
        this.fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // Clears the used ad before posting the close and starting the next preload. A
                // later request then waits for, or loads, a fresh ad instead of reusing this one.
                AdManager.this.fullScreenAd = null;
                AdManager.this.postAdClose();
                AdManager.this.loadFullScreenAd(false);
            }

            @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        this.fullScreenAd.showFullScreenVideoAd(this.activity);
    }

    public void showWatchAdDialog() {
        // Any missing SDK handle or disabled switch posts AdCloseEvent at once.
        // AdBaseActivity.adClose then runs onAdFinished without any ad being shown.
        if (this.adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled || !AdBaseActivity.adDialogEnabled) {
            postAdClose();
            return;
        }
        // The dialog is not cancelable, so only its two buttons dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("观看广告可以解锁所有功能哦！").setIcon(R.mipmap.ic_launcher).setCancelable(false).setPositiveButton("观看广告", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clearing this static flag makes every later showWatchAdDialog call skip the
                // dialog and post AdCloseEvent at once, for as long as the process lives.
                AdBaseActivity.adDialogEnabled = false;
                AdManager.this.showCachedFullScreenAd();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel posts no event. AdBaseActivity.lastActivityName stays set, and
                // onAdFinished does not run from this path.
                dialogInterface.cancel();
            }
        }).create();
        dialog.show();
    }

    // showOnLoad: show the ad as soon as it loads; otherwise keep it for later
    public void loadFullScreenAd(final boolean showOnLoad) {
        // Uses the full-screen code id; showInterstitialAd loads through the same API with the
        // interstitial code id.
        this.adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(AdConfig.getFullScreenCodeId()).build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
            }

            @Override
            public void onError(int i, String str) {
                Log.i("广告TAG", "全屏视频广告，" + i + " : " + str);
                // Only a load meant for immediate display reports failure. A failed preload leaves
                // fullScreenAd null, so the next request loads on demand.
                if (showOnLoad) {
                    AdManager.this.postAdClose();
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                // Preload path: the ad is kept for showCachedFullScreenAd and not shown.
                if (!showOnLoad) {
                    AdManager.this.fullScreenAd = tTFullScreenVideoAd;
                    return;
                }
                tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        // This ad was never stored in fullScreenAd, so nothing is cleared before
                        // the close is posted and the next preload starts.
                        AdManager.this.postAdClose();
                        AdManager.this.loadFullScreenAd(false);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                tTFullScreenVideoAd.showFullScreenVideoAd(AdManager.this.activity);
            }
        });
    }

    public void showBannerAd(final ViewGroup viewGroup) {
        if (this.adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            // Requests up to 3 banner ads at an accepted size of 600 × 90, but only the first one
            // delivered is used.
            this.adNative.loadBannerExpressAd(new AdSlot.Builder().setCodeId(AdConfig.getBannerCodeId()).setSupportDeepLink(true).setAdCount(3).setExpressViewAcceptedSize(600.0f, 90.0f).build(), new TTAdNative.NativeExpressAdListener() {

                @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
                public void onError(int i, String str) {
                    Log.d("广告TAG", "showBannerBottom code==" + i + ", message = " + str);
                }

                @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    if (list != null && !list.isEmpty() && list.get(0) != null) {
                        TTNativeExpressAd tTNativeExpressAd = list.get(0);
                        // Sets the banner's slide interval to 3000 ms.
                        tTNativeExpressAd.setSlideIntervalTime(3000);
                        tTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                            public void onRenderSuccess(View view, float f, float f2) {
                                // The rendered view replaces whatever the container held, so
                                // repeated calls do not stack banners.
                                if (viewGroup != null) {
                                    viewGroup.removeAllViews();
                                    viewGroup.addView(view);
                                }
                            }

                            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                            public void onAdShow(View view, int i) {
                            }

                            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                            public void onAdClicked(View view, int i) {
                            }

                            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                            public void onRenderFail(View view, String str, int i) {
                            }
                        });
                        DislikeInfo dislikeInfo = tTNativeExpressAd.getDislikeInfo();
                        // A dislike dialog is attached only when the ad supplies filter words.
                        // Picking one empties the banner container.
                        if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                            DislikeDialog dislikeDialog = new DislikeDialog(AdManager.this.activity, dislikeInfo);
                            dislikeDialog.setOnFilterWordClickListener(new DislikeDialog.OnFilterWordClickListener() {

                                @Override // hair.camera.teight.ads.DislikeDialog.OnFilterWordClickListener
                                public void onFilterWordClick(FilterWord filterWord) {
                                    viewGroup.removeAllViews();
                                }
                            });
                            dislikeDialog.setOnPromptClickListener(new DislikeDialog.OnPromptClickListener() {
                            });
                            tTNativeExpressAd.setDislikeDialog(dislikeDialog);
                        }
                        // The view reaches the container only later, when onRenderSuccess fires.
                        tTNativeExpressAd.render();
                    }
                }
            });
        }
    }

    public void showInterstitialAd() {
        // When ads are unavailable, AdDialogCloseEvent lets AdBaseActivity reset adShowing.
        if (this.adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            postAdDialogClose();
            return;
        }
        // A load error here is only logged and posts no event.
        this.adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(AdConfig.getInterstitialCodeId()).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(1).build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
            }

            @Override
            public void onError(int i, String str) {
                Log.i("广告TAG", "插屏广告，" + i + " : " + str);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                // Shown as soon as it loads and never cached. No close listener is set, so no
                // AdCloseEvent follows it.
                tTFullScreenVideoAd.showFullScreenVideoAd(AdManager.this.activity);
            }
        });
    }
}
