/*
 * Collects free text in three fields and handles the submit button, which
 * FeedbackActivity_ViewBinding wires to onViewClick. A submit with all three fields blank shows a
 * toast and keeps the screen open; otherwise a success toast is shown and the activity finishes.
 * The back button in the top bar simply finishes.
 */
package hair.camera.teight.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.R;
import hair.camera.teight.ads.AdBaseActivity;

public class FeedbackActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent2)
    EditText etContent2;


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view1 -> FeedbackActivity.this.onBackClick(view1));
    }

    /**
     * No ids are given in the annotation; the binding class attaches this method only to
     * btnSubmit, so the switch sees no other view.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String content1 = etContent1.getText().toString();
                String content = etContent.getText().toString();
                String content2 = etContent2.getText().toString();
                // Whitespace-only text counts as empty, so "  " in all three fields is rejected,
                // while text in any one field is enough to submit.
                if (content1.trim().isEmpty() && content.trim().isEmpty() && content2.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
