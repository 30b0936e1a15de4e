/*
 * Base for screens that show ads. It throttles ads with static timestamps shared by every subclass
 * and listens on EventBus for the close events AdManager posts. showAds shows at most one round of
 * ads per adIntervalMillis across the whole app. showAdOrFinish records which activity asked for
 * the watch-ad dialog, so only that activity's onAdFinished runs when AdCloseEvent arrives. Events
 * are received only between onCreate and onDestroy.
 */
package hair.camera.teight.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import hair.camera.teight.base.AppBaseActivity;

public abstract class AdBaseActivity extends AppBaseActivity {
    public static boolean adDialogEnabled = true;
    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms. It is static, so the interval spans all activities.
     */
    public static long adIntervalMillis = 3600000;
    public static String lastActivityName = null;
    public static long lastAdMillis = 0;
    public static long lastPromptMillis = 0;

    protected boolean adShowing = false;

    protected void onAdFinished() {
    }

    protected void showAds(ViewGroup viewGroup, ViewGroup viewGroup2) {
        // With lastAdMillis at 0 the first call passes. A call 30 minutes after a shown round
        // fails, since 1,800,000 < 3,600,000. The timestamp is taken before the ads load.
        if (!AdConfig.adsDisabled && System.currentTimeMillis() - lastAdMillis >= adIntervalMillis) {
            lastAdMillis = System.currentTimeMillis();
            showInterstitialIfEnabled();
            if (AdConfig.adMode != 0) {
                showBanner(viewGroup2);
            }
            showBanner(viewGroup);
        }
    }

    private void showBanner(ViewGroup viewGroup) {
        AdManager.getInstance().setActivity(this).showBannerAd(viewGroup);
    }

    private void showInterstitialIfEnabled() {
        if (AdConfig.adMode != 0) {
            this.adShowing = true;
            AdManager.getInstance().setActivity(this).showInterstitialAd();
        }
    }

    protected void showAdOrFinish() {
        if (AdConfig.adsDisabled) {
            onAdFinished();
            return;
        }
        lastActivityName = getClass().getName();
        // Only mode 2 asks to watch an ad; other modes go straight to onAdFinished.
        if (AdConfig.adMode == 2) {
            AdManager.getInstance().setActivity(this).showWatchAdDialog();
            return;
        }
        onAdFinished();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Every registered subclass receives the event. The class-name match lets only the
        // requester react, and clearing lastActivityName stops a second close from running
        // onAdFinished again.
        if (getClass().getName().equals(lastActivityName)) {
            lastActivityName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent) {
        if (this.adShowing) {
            this.adShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
