/*
 * Robolectric tests for the first-launch consent dialog, the home screen buttons, the settings
 * screen and the feedback form. Each test builds a real activity, acts on it through views or key
 * events, and checks the intent it started next, toasts, the stored consent flag and whether the
 * activity is finishing. The click helper idles the main looper and then pops one intent from the
 * activity's started-activity queue. A click that starts nothing therefore yields null, and an
 * unread intent would be returned by the next helper call instead.
 */
package hair.camera.teight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hair.camera.teight.activty.*;
import hair.camera.teight.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class StartHomeSettingsTest {

    /** Clicks a view, idles the looper (ButterKnife re-enables clicks there) and returns the next started intent. */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so consecutive clicks each see
        // only their own intent.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertStarts(Intent intent, Class<?> cls) {
        // Only the target class is compared; callers check extras such as type or isBoy
        // themselves.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static boolean agreed(Activity a) {
        // Mode 0 is MODE_PRIVATE; the false default means a fresh install counts as not having
        // agreed.
        return a.getSharedPreferences("privacy", 0).getBoolean("agreed", false);
    }

    @Test
    public void firstLaunchAsksOnceAgreeStoresAndStartsLauncher() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A non-cancelable dialog cannot be dismissed by back or an outside touch, so the user
        // must choose a button.
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
        // The message must be a Spanned with at least two clickable links; link index 0 must open
        // type 0 and index 1 type 1.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        for (int type = 0; type < 2; type++) {
            links[type].onClick(null);
            Intent intent = shadowOf(start).getNextStartedActivity();
            assertStarts(intent, PrivacyActivity.class);
            assertEquals(type, intent.getIntExtra("type", -1));
        }
        // Following the links starts nothing further and leaves the consent undecided.
        assertNull(shadowOf(start).getNextStartedActivity());
        // Idling after the click runs any work the positive button posted before the flag and
        // intent are checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreed(start));
        assertStarts(shadowOf(start).getNextStartedActivity(), LauncherActivity.class);
        assertTrue(start.isFinishing());

        // Clearing the recorded dialogs lets the null check below prove the second launch showed
        // none; the stored flag is still set from the agreement above.
        ShadowAlertDialog.reset();
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertStarts(shadowOf(later).getNextStartedActivity(), LauncherActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void disagreeClosesWithNothingStarted() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Declining finishes without writing true into the consent preference.
        assertFalse(agreed(start));
    }

    @Test
    public void homeOpensEachScreenAndBackKeyLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent boy = click(main, R.id.boy);
        assertStarts(boy, HairStoryActivity.class);
        assertTrue(boy.getBooleanExtra("isBoy", false));
        Intent girl = click(main, R.id.girl);
        assertStarts(girl, HairStoryActivity.class);
        assertFalse(girl.getBooleanExtra("isBoy", true));
        assertStarts(click(main, R.id.camera), CameraActivity.class);
        assertStarts(click(main, R.id.mine), SettingActivity.class);
        // Both halves are sent because the back key is acted on at key-up only after a matching
        // key-down.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsLinksAndNoticeToggle() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertStarts(click(setting, R.id.feedback), FeedbackActivity.class);
        Intent policy = click(setting, R.id.layoutPrivacy);
        assertStarts(policy, PrivacyActivity.class);
        // The settings rows use the same type values as the consent dialog links: 0 here, 1 for
        // the policy row below.
        assertEquals(0, policy.getIntExtra("type", -1));
        assertEquals(1, click(setting, R.id.policy).getIntExtra("type", -1));
        ImageView notice = setting.findViewById(R.id.qib_user_notice);
        assertTrue(notice.isShown());
        // Index 0 is the closed icon and 1 the open one, so icons[was ? 1 : 0] is the icon for the
        // current state.
        int[] icons = {R.mipmap.icon_set_notice_close, R.mipmap.icon_set_notice_open};
        // Two rounds flip the flag once in each direction and return it to its starting value. For
        // example, starting enabled: the open icon shows, the click disables it, then the close
        // icon and the closed-text toast are expected.
        for (int i = 0; i < 2; i++) {
            boolean was = AdManager.isPersonalRecommendEnabled();
            assertEquals(icons[was ? 1 : 0], shadowOf(notice.getDrawable()).getCreatedFromResId());
            click(setting, R.id.qib_user_notice);
            assertEquals(!was, AdManager.isPersonalRecommendEnabled());
            assertEquals(icons[was ? 0 : 1], shadowOf(notice.getDrawable()).getCreatedFromResId());
            assertEquals(was ? "个性化推荐已关闭" : "个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void feedbackRefusesBlankAndAcceptsAnyOneField() {
        // All three inputs take part; whitespace-only text must count as empty.
        int[] fields = {R.id.etContent1, R.id.etContent, R.id.etContent2};
        FeedbackActivity blank = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        for (int id : fields) {
            ((EditText) blank.findViewById(id)).setText("  ");
        }
        // A blank submit only toasts and keeps the screen open.
        click(blank, R.id.btnSubmit);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(blank.isFinishing());
        // A fresh screen per field means only that one field has text, proving any single field is
        // enough to submit and finish.
        for (int id : fields) {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((EditText) feedback.findViewById(id)).setText("好用");
            click(feedback, R.id.btnSubmit);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            assertTrue(feedback.isFinishing());
        }
    }
}
