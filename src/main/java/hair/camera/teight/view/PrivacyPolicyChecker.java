/*
 * Decides whether the consent dialog is needed by reading a boolean from the "privacy" preferences
 * file. If the flag is not yet stored, it builds a message with two tappable spans that open
 * PrivacyActivity with type 0 or 1. Only the agree button writes the flag, so disagreeing shows
 * the dialog again on the next call. The dialog can't be cancelled, so it ends only through one of
 * its two buttons.
 */
package hair.camera.teight.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import hair.camera.teight.activty.PrivacyActivity;
import hair.camera.teight.util.SpUtils;

/**
 * Asks for consent to the privacy policy and the user agreement until the user agrees once.
 */
public class PrivacyPolicyChecker {
    private static final String SP_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface PrivacyPolicyCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns false and shows nothing once consent is stored; otherwise shows the consent dialog
     * and returns true.
     */
    public static boolean showPrivacyDialogIfNeeded(final Activity activity, final PrivacyPolicyCallback callback) {
        final SpUtils spUtils = new SpUtils(activity, SP_NAME);
        // With a default of false, an install with no stored flag, or with cleared data, always
        // gets the dialog.
        if (spUtils.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("请阅读并同意");
        appendLink(message, "《隐私政策》", activity, 0);
        message.append("和");
        appendLink(message, "《用户协议》", activity, 1);
        message.append("后使用本应用。");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    // The flag is stored before onAgree runs, so a call made again from inside
                    // onAgree already returns false.
                    spUtils.putBoolean(KEY_AGREED, true);
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onDisagree())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        // Just before this, the message TextView was given LinkMovementMethod; without it the
        // spans would be drawn but would not respond to taps.
        return true;
    }

    /**
     * Appends text that opens PrivacyActivity with the given type (0 policy, 1 agreement).
     */
    private static void appendLink(SpannableStringBuilder builder, String text, final Activity activity, final int type) {
        // The span covers exactly the appended text. With the builder at length 6, a 6-character
        // link spans from 6 to 12.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens from the activity that showed the dialog, which the span captures.
                PrivacyActivity.start(activity, type);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
