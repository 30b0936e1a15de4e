/*
 * Tests that PrivacyActivity shows the policy text from the server when it gets some, and bundled
 * asset pages otherwise. A local server records each form body and replies with the current
 * answer, or a bodyless 500 when it is null. The open helper starts the screen with a type extra
 * and pumps the looper until its WebView has loaded either a URL or inline data. Assertions read
 * the last load from the WebView's shadow.
 */
package hair.camera.teight.activty;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import hair.camera.teight.R;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import okio.Okio;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final List<String> forms = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread sets it while the server thread reads it.
     */
    private volatile String answer;
    private HttpServer server;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/getPolicy", ex -> {
            forms.add(Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8());
            byte[] body = answer == null ? new byte[0] : answer.getBytes(UTF_8);
            ex.sendResponseHeaders(answer == null ? 500 : 200, answer == null ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        RxHttp.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Opens the screen as PrivacyActivity.start does and waits until its page is loaded. */
    private ShadowWebView open(int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        webView = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        // Stops at the first load of either kind: loadUrl for a bundled page, or
        // loadDataWithBaseURL for server text; gives up after about 5 s.
        for (int i = 0; i < 200 && web.getLastLoadedUrl() == null && web.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(25);
            // Idling runs the callbacks posted when the response arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return web;
    }

    /** The bundled page loaded, and it defines the three functions the screen calls. */
    private void assertBundled(ShadowWebView web, String page) throws Exception {
        // Bundled pages are expected under the assets root URL.
        assertEquals("file:///android_asset/" + page, web.getLastLoadedUrl());
        String html = Okio.buffer(Okio.source(RuntimeEnvironment.getApplication().getAssets().open(page))).readUtf8();
        // The page must declare every function the screen calls after loading, so a bundled page
        // that lost one fails here.
        for (String f : new String[]{"setCompany(", "textModify(", "setNotice("}) {
            assertTrue(html.contains("function " + f));
        }
    }

    @Test
    public void policyFromServerThenScripts() throws Exception {
        // privContent arrives with HTML entities escaped; the check below expects real markup, so
        // the screen must unescape before loading.
        answer = "{\"code\":200,\"obj\":{\"privContent\":\"&lt;p&gt;服务器政策&lt;/p&gt;\"}}";
        ShadowWebView web = open(0);
        // The request form carries exactly one field, umengid, set to the package name; the
        // brackets come from List.toString.
        assertEquals("[umengid=hair.camera.teight]", forms.toString());
        assertEquals("<p>服务器政策</p>", web.getLastLoadDataWithBaseURL().data.trim());
        // Page-finished is called by hand because the test WebView never finishes a load; the
        // screen then runs its notice script.
        web.getWebViewClient().onPageFinished(webView, null);
        assertTrue(web.getLastEvaluatedJavascript().startsWith("setNotice('为向您提供"));
    }

    @Test
    public void bundledPagesOnErrorNon200OrEmptyAndForAgreement() throws Exception {
        // Three fallback triggers in turn: a 500 with no body, a 404 code, and a 200 with empty
        // content.
        for (String a : new String[]{null, "{\"code\":404}", "{\"code\":200,\"obj\":{\"privContent\":\"\"}}"}) {
            answer = a;
            assertBundled(open(0), "privacy_policy.html");
        }
        assertBundled(open(1), "user_agreement.html");
        // Four screens were opened but only three requests arrived, so the agreement page (type 1)
        // is loaded without asking the server.
        assertEquals(3, forms.size());
    }
}
