/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start puts into the intent. Type 0 fetches the policy text from the server and falls
 * back to a bundled asset page. Any other value loads the bundled agreement page directly.
 * initViews installs the WebView client before any page is loaded, so every page, remote or
 * bundled, gets the company name, the app name and, for one channel, an extra notice pushed in
 * through page JavaScript functions.
 */
package hair.camera.teight.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import hair.camera.teight.R;
import hair.camera.teight.base.AppBaseActivity;
import hair.camera.teight.entity.PolicyModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends AppBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Posts a form request for the policy and keeps a loading indicator up until a result or error
     * arrives. RxLife.toMain delivers the callbacks on the main thread, where the WebView may be
     * touched, and ties the subscription to this activity.
     */
    private void loadPolicy() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicy");
        request.add("umengid", "hair.camera.teight");
        request.asClass(PolicyModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyModel>() {
            @Override
            public void onComplete() {
                PrivacyActivity.this.hideLoading();
            }

            @Override
            public void onNext(PolicyModel policyModel) {
                PrivacyActivity.this.hideLoading();
                // Any of three cases falls back to the bundled asset page: a code other than 200,
                // a missing obj, or empty privContent. A bad response still shows a policy this
                // way.
                if (policyModel.code != 200 || policyModel.obj == null || TextUtils.isEmpty(policyModel.obj.privContent)) {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                    return;
                }
                // Html.fromHtml(...).toString() yields plain text with entities decoded. Server
                // text sent escaped, for example "&lt;p&gt;Hi&lt;/p&gt;", becomes the markup
                // "<p>Hi</p>" that the WebView then renders.
                webView.loadDataWithBaseURL(null, Html.fromHtml(policyModel.obj.privContent).toString(), "text/html", "UTF-8", null);
            }

            @Override
            public void onError(Throwable th) {
                PrivacyActivity.this.hideLoading();
                // A network or parse failure shows the same bundled page as a bad response does.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Code 0 opens the privacy policy; any other value opens the user agreement (see initViews).
     */
    public static void start(Context context, int code) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", code);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // Defaults to 0, so an intent without the extra shows the privacy policy.
        int code = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the evaluateJavascript calls made after each page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                String companyname = PrivacyActivity.this.getString(R.string.companyname);
                // Script results are ignored; the empty callbacks only satisfy the API.
                PrivacyActivity.this.webView.evaluateJavascript("setCompany('" + companyname + "')", new ValueCallback<String>() {
                    @Override // android.webkit.ValueCallback
                    public void onReceiveValue(String str) {
                    }
                });
                String appname = PrivacyActivity.this.getString(R.string.app_name);
                PrivacyActivity.this.webView.evaluateJavascript("textModify('" + appname + "')", new ValueCallback<String>() {
                    @Override // android.webkit.ValueCallback
                    public void onReceiveValue(String str) {
                    }
                });
                // Only when the channel resource matches this one value does the page also get a
                // personalised-advertising notice through setNotice.
                if ("vivo".equals(PrivacyActivity.this.getString(R.string.channel))) {
                    String str = "setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')";
                    PrivacyActivity.this.webView.evaluateJavascript(str, new ValueCallback<String>() {
                        @Override // android.webkit.ValueCallback
                        public void onReceiveValue(String str2) {
                        }
                    });
                }
            }
        });
        // The title is set here because the same screen serves both documents.
        if (code == 0) {
            this.topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            this.topBar.setTitle("用户协议");
            this.webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        // The back arrow in the top bar just finishes the activity.
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }
}
