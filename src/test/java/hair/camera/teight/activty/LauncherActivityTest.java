/*
 * Tests the launch-time configuration fetch against a local HTTP server on a free port, with
 * RxHttp pointed at it. The server records each requested key in order and replies with the JSON
 * stored under it in answers, or a bodyless 500 when nothing is stored. The launch helper builds
 * LauncherActivity, pumps the main looper until it finishes or shows the splash, checks the exact
 * key sequence, and returns the intent it started. Each test then checks the static AdConfig and
 * AdBaseActivity values the responses set.
 */
package hair.camera.teight.activty;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import hair.camera.teight.MainActivity;
import hair.camera.teight.R;
import hair.camera.teight.ads.AdBaseActivity;
import hair.camera.teight.ads.AdConfig;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okio.Okio;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Thread-safe collections because the server handler writes on its own thread while the test
     * thread reads.
     */
    private final List<String> keys = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; it is read back when setting the server URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/queryConfigByKey", ex -> {
            // Everything after the first four characters of the form body is URL-decoded as the
            // key: a body key=7 yields 7.
            String key = URLDecoder.decode(Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8().substring(4), "UTF-8");
            keys.add(key);
            byte[] body = answers.getOrDefault(key, "").getBytes(UTF_8);
            // With HttpExchange a length of -1 means no response body, so an unknown key gets an
            // empty 500.
            ex.sendResponseHeaders(body.length > 0 ? 200 : 500, body.length > 0 ? body.length : -1);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        RxHttp.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // These fields are static and outlive a test, so each test starts from the same values. As
        // the tests show, version "1" makes the launcher ask for the app key, while a stored
        // version such as "7" is used as the key itself.
        AdConfig.adsDisabled = false;
        AdConfig.adMode = 0;
        AdConfig.setVersion("1");
        AdConfig.setNativeCodeId("");
        AdBaseActivity.adIntervalMillis = 3600000;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Launches until it leaves for MainActivity or shows the splash; checks the keys fetched, returns what it started. */
    private Intent launch(String... fetched) throws Exception {
        keys.clear();
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View splash = a.findViewById(R.id.splash_container);
        // At most 200 rounds of 25 ms real sleep plus 100 ms of looper time: the sleep lets the
        // server and network threads answer, and the looper time runs posted callbacks and delayed
        // retries.
        for (int i = 0; i < 200 && !a.isFinishing() && splash.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The whole list is compared, so order and repeat count matter and retries show up as
        // repeated keys.
        assertEquals(Arrays.asList(fetched), keys);
        // Null when the launcher stayed on the splash instead of starting a screen.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertMain(Intent started) {
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Every exit to MainActivity in this class is expected to turn ads off.
        assertTrue(AdConfig.adsDisabled);
    }

    @Test
    public void appKeyStoresIdsThenVersionKeyIsUsed() throws Exception {
        // Worked case: appName "7" becomes the stored version, huawei "n1" the native code id,
        // meizu "2" gives adMode 2, and baidu "40000" is read as minutes.
        answers.put("hair.camera.teight", "{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{\"appName\":\"7\","
                + "\"huawei\":\"n1\",\"vivo\":\"1.1\",\"status\":\"0\",\"meizu\":\"2\",\"baidu\":\"40000\"}}");
        // With this answer the launcher shows the splash and starts nothing, and ads stay on.
        assertNull(launch("hair.camera.teight"));
        assertEquals("7", AdConfig.getVersion());
        assertEquals("n1", AdConfig.getNativeCodeId());
        assertFalse(AdConfig.adsDisabled);
        assertEquals(2, AdConfig.adMode);
        // 40000 minutes × 60 × 1000 = 2,400,000,000 ms, which is why the expected value uses long
        // arithmetic.
        assertEquals(40000L * 60 * 1000, AdBaseActivity.adIntervalMillis);

        // The stored version "7" is now the key; this answer has no meizu field, so adMode returns
        // to 0 and the launcher goes straight to the home screen.
        answers.put("7", "{\"code\":200,\"closeAd\":0,\"vacation\":2,\"obj\":{\"vivo\":\"1.1\",\"status\":\"0\"}}");
        assertMain(launch("7"));
        assertEquals(0, AdConfig.adMode);
    }

    @Test
    public void rulesThatTurnAdsOff() throws Exception {
        AdConfig.setVersion("7");
        AdConfig.setNativeCodeId("n1");
        AdConfig.adMode = 2;
        // A non-200 code turns ads off but leaves adMode as it was.
        answers.put("7", "{\"code\":404,\"closeAd\":1}");
        assertMain(launch("7"));
        assertEquals(2, AdConfig.adMode);

        // assertMain left the static flag true, so it is cleared before the next case.
        AdConfig.adsDisabled = false;
        // closeAd -1 turns ads off, yet meizu and baidu are still applied: "5" minutes gives
        // 300000 ms.
        answers.put("7", "{\"code\":200,\"closeAd\":-1,\"vacation\":2,\"obj\":{\"vivo\":\"1.1\",\"meizu\":\"1\",\"baidu\":\"5\"}}");
        assertMain(launch("7"));
        assertEquals(1, AdConfig.adMode);
        assertEquals(300000L, AdBaseActivity.adIntervalMillis);

        AdConfig.adsDisabled = false;
        AdConfig.setVersion("1");
        // Back on version "1" the app key is asked again; an answer whose appName is also "1" ends
        // at the home screen with ads off.
        answers.put("hair.camera.teight", "{\"code\":200,\"closeAd\":0,\"obj\":{\"appName\":\"1\"}}");
        assertMain(launch("hair.camera.teight"));
    }

    @Test
    public void errorsTriedThreeTimesThenMainWithAdsOff() throws Exception {
        // No answer is stored, so every request gets a 500; the key is tried exactly three times
        // before giving up.
        assertMain(launch("hair.camera.teight", "hair.camera.teight", "hair.camera.teight"));
    }
}
