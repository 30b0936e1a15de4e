/*
 * Tests ad placement with the ad SDK's placeholder views: the launch splash, banners and the
 * interstitial on content screens, the per-interval banner limit, and a rewarded video whose
 * result must reach only the screen that asked. The ad state lives in static fields of AdConfig
 * and AdBaseActivity that outlive a test, so reset sets every one before each test. Each test then
 * pumps the main looper, because ad loads report back through posted callbacks.
 */
package hair.camera.teight.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import hair.camera.teight.MainActivity;
import hair.camera.teight.R;
import hair.camera.teight.activty.AllHairStyleActivity;
import hair.camera.teight.activty.HairStoryActivity;
import hair.camera.teight.activty.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;

import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void reset() {
        // Ads on, mode 0 and a non-empty id for every placement, so each load can succeed unless a
        // test changes it.
        AdConfig.adsDisabled = false;
        AdConfig.adsEnabled = true;
        AdConfig.adMode = 0;
        AdConfig.setVersion("1");
        AdConfig.setNativeCodeId("n");
        AdConfig.setBannerCodeId("b");
        AdConfig.setInterstitialCodeId("i");
        AdConfig.setFullScreenCodeId("f");
        // Zero means no ad has been shown yet, so the first screen is not held back by the
        // interval.
        AdBaseActivity.lastAdMillis = 0;
        AdBaseActivity.adIntervalMillis = 3600000;
        AdBaseActivity.adDialogEnabled = true;
        AdBaseActivity.lastActivityName = null;
    }

    private static void idle() {
        // One second of looper time runs posted ad loads and short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Launches the splash against a local config server; blankId empties the splash code id once the config is in. */
    private LauncherActivity launch(boolean blankId) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets the same config; its appName equals the version set in reset.
        server.createContext("/", ex -> {
            byte[] body = "{\"code\":200,\"obj\":{\"huawei\":\"x\",\"appName\":\"1\"},\"closeAd\":0,\"vacation\":0}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        RxHttp.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Polls until the native code id from the config has been stored, which shows the response
        // was applied.
        for (int i = 0; i < 200 && !"x".equals(AdConfig.getNativeCodeId()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is stopped once the config is in, because later steps make no requests.
        server.stop(0);
        assertEquals("x", AdConfig.getNativeCodeId());
        if (blankId) {
            AdConfig.setNativeCodeId("");
        }
        // Lets the splash load and its show callback run before the caller inspects the screen.
        idle();
        return activity;
    }

    private static void assertWentToMain(LauncherActivity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashShownClosedThenMain() throws Exception {
        LauncherActivity activity = launch(false);
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The splash view must be the container's only child and visible.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).isShown());
        // While the splash shows, nothing else has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        container.getChildAt(0).performClick();
        assertWentToMain(activity);
        // Tapping closes the splash, empties the container and goes to the home screen.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedSplashLoadGoesToMain() throws Exception {
        LauncherActivity activity = launch(true);
        // A failed splash load still leaves ads on and moves on to the home screen.
        assertFalse(AdConfig.adsDisabled);
        assertWentToMain(activity);
    }

    @Test
    public void bannersAndInterstitialThenDislikeRemovesBanner() {
        // Mode 1 on the story screen gives one banner in each slot plus an interstitial dialog.
        AdConfig.adMode = 1;
        HairStoryActivity activity = Robolectric.buildActivity(HairStoryActivity.class).setup().get();
        idle();
        ViewGroup banner = activity.findViewById(R.id.bannerView);
        assertEquals(1, banner.getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerView2)).getChildCount());
        // The dialog opened by the banner's second child must be the dislike dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog);
        ((ViewGroup) ((ViewGroup) dislike.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());
        assertFalse(dislike.isShowing());
    }

    @Test
    public void bannersAtMostOncePerInterval() {
        // "1/0" means one banner in the first slot and none in the second on the list screen in
        // mode 0; a second screen opened within the interval gets none.
        assertEquals("1/0", bannersOnNewScreen());
        assertEquals("0/0", bannersOnNewScreen());
        // Moving the last-ad time back by a whole interval makes the interval count as elapsed.
        AdBaseActivity.lastAdMillis -= AdBaseActivity.adIntervalMillis;
        assertEquals("1/0", bannersOnNewScreen());
        AdBaseActivity.lastAdMillis = 0;
        // With ads disabled no banner is added, even with the last-ad time at zero.
        AdConfig.adsDisabled = true;
        assertEquals("0/0", bannersOnNewScreen());
    }

    /** Children of bannerView / bannerView2 on a newly opened list screen. */
    private static String bannersOnNewScreen() {
        AllHairStyleActivity activity = Robolectric.buildActivity(AllHairStyleActivity.class).setup().get();
        idle();
        return ((ViewGroup) activity.findViewById(R.id.bannerView)).getChildCount() + "/"
                + ((ViewGroup) activity.findViewById(R.id.bannerView2)).getChildCount();
    }

    /** Own class names, so list screens other tests left registered on the bus can't take the event. */
    public static class Asker extends AllHairStyleActivity {
    }

    /**
     * A second list screen registered alongside the asker that must not react to the asker's
     * reward.
     */
    public static class Other extends AllHairStyleActivity {
    }

    @Test
    public void watchAdReachesOnlyTheAskingActivity() {
        // Mode 2 makes showAdOrFinish first ask whether to watch an ad.
        AdConfig.adMode = 2;
        Other other = Robolectric.buildActivity(Other.class).setup().get();
        Asker asker = Robolectric.buildActivity(Asker.class).setup().get();
        idle();
        // Both screens are created before the request, so both are alive when the reward is
        // delivered.
        asker.showAdOrFinish();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("观看广告可以解锁所有功能哦！", shadowOf(prompt).getMessage());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the prompt loads and shows the video as a dialog; clicking its content ends
        // it.
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle();
        AlertDialog photo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择一张照片", shadowOf(photo).getTitle());
        // The photo chooser must be bound to the asker itself.
        assertSame(asker, ((ContextWrapper) photo.getContext()).getBaseContext());
        // Exactly one photo chooser is shown in this test, so the other screen did not open one as
        // well.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "请选择一张照片".equals(shadowOf((AlertDialog) d).getTitle())).count());

        // With ads disabled, the latest alert dialog after the call must be bound to the calling
        // screen.
        AdConfig.adsDisabled = true;
        other.showAdOrFinish();
        assertSame(other, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
    }
}
