/*
 * Full-screen splash entry that fetches remote ad configuration, decides whether ads are off, then
 * either shows a splash ad or goes straight to MainActivity. initData picks one of two POSTs to
 * api/queryConfigByKey. It uses the version key when a version other than "1" and a native code id
 * are stored in AdConfig; otherwise it uses the fixed app key, whose reply fills those values.
 * Both replies write static state in AdConfig and AdBaseActivity, retry on error through the
 * shared retryCount, and end in proceedAfterConfig, which waits 500 ms before initAdSdk. Ads being
 * off, SDK init failure, load or render failure, and closing the ad each end in goToMain.
 */
package hair.camera.teight.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import hair.camera.teight.MainActivity;
import hair.camera.teight.R;
import hair.camera.teight.ads.AdBaseActivity;
import hair.camera.teight.ads.AdConfig;
import hair.camera.teight.ads.AdManager;
import hair.camera.teight.ads.ScreenUtil;
import hair.camera.teight.base.AppBaseActivity;
import hair.camera.teight.entity.AdConfigModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends AppBaseActivity {


    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Shared by both fetches. It starts at 1 and goes up before each retry, so errors go 1 to 2
     * (retry), 2 to 3 (retry), then 3 > 2 proceeds anyway. That gives three attempts in all, and
     * the count is never reset.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, which is why these calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition, including the one after
        // goToMain.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initData() {
        // 如果从历史栈恢复，直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // These are statics, so they keep their values across activities; the launch resets the ad
        // timing and re-enables the ad dialog.
        AdBaseActivity.lastPromptMillis = 0;
        AdBaseActivity.lastAdMillis = 0;
        AdBaseActivity.adDialogEnabled = true;

        // A version other than "1" together with a non-empty native code id selects the version
        // fetch. A version of "1" or an empty id falls back to the app-key fetch that supplies
        // them.
        if (!"1".equals(AdConfig.getVersion()) && !TextUtils.isEmpty(AdConfig.getNativeCodeId())) {
            fetchChannelConfig();
        } else {
            fetchAppConfig();
        }
    }

    /**
     * Removes the ad view from the splash container before this activity finishes.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        finish();
    }


    private void fetchChannelConfig() {
        RxHttpFormParam request = RxHttp
                .postForm("api/queryConfigByKey");
        // The key is the version stored in AdConfig, which the app-key fetch set.
        request.add("key", AdConfig.getVersion());

        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AdConfigModel response) {
                        int code = response.getCode();
                        if (code == 200) {
                            Map<String, String> data = response.getObj();
                            if (data != null) {
                                String status = data.get("status");
                                // A status of "0" together with this channel's entry equal to
                                // "1.1" (case ignored) turns ads off outright, whatever closeAd
                                // says.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)))) {
                                    AdConfig.adsDisabled = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    // A closeAd of -1 leaves the decision to the channel's "1.1"
                                    // entry alone. Any other value decides for the two channels
                                    // named in the condition (ads off only when it is 1), while
                                    // every other channel still follows the "1.1" entry.
                                    if (response.getCloseAd() != -1) {
                                        AdConfig.adsDisabled = ("huawei".equals(channel) || "vivo".equals(channel))
                                                ? response.getCloseAd() == 1
                                                : "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                                    } else {
                                        AdConfig.adsDisabled = "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                                    }
                                }

                                // adMode starts from vacation, is forced to 0 when status is "0",
                                // and is then overridden by a "1" or "2" in the next key. For
                                // example, vacation 3, status "0" and "2" in that key give 2.
                                AdConfig.adMode = response.getVacation();
                                if ("0".equals(status)) AdConfig.adMode = 0;

                                String meizu = data.get("meizu");
                                if ("1".equals(meizu)) AdConfig.adMode = 1;
                                else if ("2".equals(meizu)) AdConfig.adMode = 2;

                                String baidu = data.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        // The value is in minutes, so "5" gives 5 * 60 * 1000 =
                                        // 300000 ms. A non-numeric value keeps the previous
                                        // interval.
                                        AdBaseActivity.adIntervalMillis = Integer.parseInt(baidu) * 60 * 1000L;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // With no obj map, or with a code other than 200, only closeAd ==
                                // 1 turns ads off, and adMode and the interval keep their previous
                                // values.
                                AdConfig.adsDisabled = (response.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adsDisabled = (response.getCloseAd() == 1);
                        }
                        // Runs after every branch, so any reply moves the launch on.
                        proceedAfterConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with fetchAppConfig; once the count exceeds 2, the
                        // launch continues with whatever config is already set.
                        if (retryCount > 2) {
                            proceedAfterConfig();
                        } else {
                            retryCount++;
                            fetchChannelConfig();
                        }
                    }
                });
    }

    /**
     * Runs only on the ads-enabled path of initAdSdk, with AdConfig.appId and the same channel
     * string used in the config decisions.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        if (!AdConfig.adsDisabled) {
            initUmeng();

            Log.i("广告TAG", "开始初始化");
            // When the SDK is already initialised in this process, the splash loads without a
            // second init.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // Sets the shared flag so that any code reading AdConfig.adsDisabled
                        // afterwards treats ads as off.
                        AdConfig.adsDisabled = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }

    }


    /**
     * Requests a splash sized to the whole screen: pixel sizes for image ads and dp sizes for
     * express rendering. It shows the ad in mSplashContainer once rendering succeeds.
     */
    private void loadSplashAd() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = ScreenUtil.getScreenWidth(this);
        int height = ScreenUtil.getScreenHeight(this);
        float expressViewWidth = ScreenUtil.getScreenWidthDp(this);
        float expressViewHeight = ScreenUtil.getScreenHeightDp(this, height);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getNativeCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height).build();

        // The trailing 3500 is the load timeout given to loadSplashAd, in milliseconds.
        AdManager.getTTAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // closeType is not read, so any kind of close leads to the main screen.
                        goToMain();

                    }

                });
            }


            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                goToMain();
            }


        }, 3500);

    }


    /**
     * Fetches with the fixed app key. Unlike fetchChannelConfig, it stores the returned version
     * and ad unit ids in AdConfig before applying the same disable, mode and interval rules.
     */
    private void fetchAppConfig() {
        RxHttpFormParam request = RxHttp
                .postForm("api/queryConfigByKey");
        request.add("key", "hair.camera.teight");

        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AdConfigModel response) {
                        int code = response.getCode();
                        if (code == 200) {
                            Map<String, String> data = response.getObj();
                            if (data != null) {
                                // These setters fill the version and native code id that initData
                                // tests to choose between the two fetches.
                                AdConfig.setVersion(data.get("appName"));
                                AdConfig.setNativeCodeId(data.get("huawei"));
                                AdConfig.setFullScreenCodeId(data.get("vivo"));
                                AdConfig.setInterstitialCodeId(data.get("xiaomi"));
                                AdConfig.setBannerCodeId(data.get("oppo"));
                                AdConfig.setLegacyValue(data.get("three"));
                                String channel = getString(R.string.channel);
                                // Unlike fetchChannelConfig, there is no status "0" shortcut here;
                                // only closeAd and the channel's "1.1" entry set adsDisabled.
                                if (response.getCloseAd() != -1) {
                                    AdConfig.adsDisabled = ("huawei".equals(channel) || "vivo".equals(channel))
                                            ? response.getCloseAd() == 1
                                            : "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                                } else {
                                    AdConfig.adsDisabled = "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                                }
                                AdConfig.adMode = response.getVacation();
                                if ("0".equals(data.get("status"))) AdConfig.adMode = 0;

                                String meizu = data.get("meizu");
                                if ("1".equals(meizu)) AdConfig.adMode = 1;
                                else if ("2".equals(meizu)) AdConfig.adMode = 2;

                                String baidu = data.get("baidu");
                                // The value is in minutes, so "5" gives 300000 ms; a value that is
                                // not a number keeps the previous interval.
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdBaseActivity.adIntervalMillis = Integer.parseInt(baidu) * 60 * 1000L;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adsDisabled = (response.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adsDisabled = (response.getCloseAd() == 1);
                        }
                        proceedAfterConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with fetchChannelConfig, so attempts already used
                        // there count against this fetch.
                        if (retryCount > 2) {
                            proceedAfterConfig();
                        } else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }


                });
    }


    /**
     * An empty native code id leaves no splash to load, so ads are forced off and initAdSdk goes
     * straight to goToMain.
     */
    private void proceedAfterConfig() {
        if (TextUtils.isEmpty(AdConfig.getNativeCodeId())) {
            AdConfig.adsDisabled = true;
        }
        // new Handler() uses the current thread's looper; this is the main thread because
        // RxLife.toMain delivers the reply there.
        new Handler().postDelayed(() -> initAdSdk(), 500);

    }

}
