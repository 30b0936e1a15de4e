/*
 * Entry screen that gates the app on privacy consent. When showPrivacyDialogIfNeeded returns
 * false, LauncherActivity starts at once. Otherwise the callback decides: agreeing opens
 * LauncherActivity, and disagreeing only closes this screen. Every path finishes StartActivity, so
 * back does not return to it.
 */
package hair.camera.teight.activty;

import android.content.Intent;

import hair.camera.teight.R;
import hair.camera.teight.base.AppBaseActivity;
import hair.camera.teight.view.PrivacyPolicyChecker;

public final class StartActivity extends AppBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        if (!PrivacyPolicyChecker.showPrivacyDialogIfNeeded(this, new PrivacyPolicyChecker.PrivacyPolicyCallback() {
            @Override // hair.camera.teight.view.PrivacyPolicyChecker.PrivacyPolicyCallback
            public void onAgree() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                StartActivity.this.finish();
            }

            @Override // hair.camera.teight.view.PrivacyPolicyChecker.PrivacyPolicyCallback
            public void onDisagree() {
                StartActivity.this.finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
