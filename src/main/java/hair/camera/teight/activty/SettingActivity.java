/*
 * Settings screen with links to feedback, the privacy policy and the user agreement, plus a toggle
 * for personalised ads. initViews draws the toggle from the flag stored by AdManager. viewClick,
 * wired up by the binding class, flips the stored flag and the icon together so they stay in step.
 */
package hair.camera.teight.activty;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.R;
import hair.camera.teight.ads.AdBaseActivity;
import hair.camera.teight.ads.AdManager;

public class SettingActivity extends AdBaseActivity {

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        // The icon mirrors the stored personal-recommendation flag. The toggle is visible only
        // for one channel and gone elsewhere.
        qib_user_notice.setImageResource(AdManager.isPersonalRecommendEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles every click that SettingActivity_ViewBinding routes here, dispatching on the view
     * id.
     */
    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(this.activity, FeedbackActivity.class));
                return;
            case R.id.layoutPrivacy:
                // Passes 0 for the privacy policy and 1 for the user agreement. PrivacyActivity
                // treats any non-zero code as the agreement.
                PrivacyActivity.start(this.activity, 0);
                return;
            case R.id.policy:
                PrivacyActivity.start(this.activity, 1);
                return;
            case R.id.qib_user_notice:
                // Decides from the stored flag, not from the icon. Each branch updates the icon,
                // the stored value and the toast together.
                if (AdManager.isPersonalRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalRecommendEnabled(false);
                    Toast.makeText(this.activity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                    return;
                }
                qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                AdManager.setPersonalRecommendEnabled(true);
                Toast.makeText(this.activity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

}
