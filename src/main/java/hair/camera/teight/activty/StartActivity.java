package hair.camera.teight.activty;

import h.i_2;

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
        // When this returns false no dialog was shown, and the launcher starts at once. When it
        // returns true, the callback decides: agree starts the launcher, disagree only closes this
        // screen.
        if (!PrivacyPolicyChecker.showPrivacyDialogIfNeeded(this, new PrivacyPolicyChecker.PrivacyPolicyCallback() {
            @Override // hair.camera.teight.view.PrivacyPolicyChecker.PrivacyPolicyCallback
            public void onAgree() {
                org.jetbrains.anko.b.a.c(StartActivity.this, LauncherActivity.class, new i_2[0]);
                StartActivity.this.finish();
            }

            @Override // hair.camera.teight.view.PrivacyPolicyChecker.PrivacyPolicyCallback
            public void onDisagree() {
                StartActivity.this.finish();
            }
        })) {
            org.jetbrains.anko.b.a.c(this, LauncherActivity.class, new i_2[0]);
            finish();
        }
    }
}
