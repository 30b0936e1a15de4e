/*
 * Robolectric tests of the camera screen that drive it through its buttons. They check what it
 * stores in the "sp_camear" preferences file, how its camera container is shaped, and what it
 * starts. start() idles the main looper so that posted work finishes. A second start() within one
 * test builds a fresh activity, which has to restore the settings the first one saved. openedPhoto
 * checks the hand-off to HairDiyActivity and decodes the saved picture from its "path" extra.
 */
package hair.camera.teight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import hair.camera.teight.activty.CameraActivity;
import hair.camera.teight.activty.HairDiyActivity;
import hair.camera.teight.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private SharedPreferences sp;

    @Before
    public void setUp() {
        // This static switch is set before any activity is built, so in every test the screens run
        // with ads disabled.
        AdConfig.adsDisabled = true;
        // Opened on the application context, so the test reads the same file the activity writes.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp_camear", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CameraActivity start() {
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Returns the ConstraintLayout dimensionRatio string of the camera container: "9:16" at first,
     * and "1:1" once that size is chosen.
     */
    private static String ratio(CameraActivity a) {
        return ((ConstraintLayout.LayoutParams) a.findViewById(R.id.fl_camera_container).getLayoutParams()).dimensionRatio;
    }

    /** Clicks the popup's action showing this text, as a finger would. */
    private static void clickAction(String text) {
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The match may be a label inside the action, so the loop climbs to the first clickable
        // ancestor and clicks that, as a tap would. get(0) throws if no view shows the text.
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Returns the picture HairDiyActivity was started with; the camera screen has closed. */
    private static Bitmap openedPhoto(CameraActivity a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(HairDiyActivity.class.getName(), started.getComponent().getClassName());
        // The camera screen finishes itself once it hands the photo on, and its shutter is
        // clickable again.
        assertTrue(a.isFinishing());
        assertTrue(a.findViewById(R.id.qib_take_photo).isClickable());
        return BitmapFactory.decodeFile(started.getStringExtra("path"));
    }

    @Test
    public void sizeChoiceIsStoredAndShapesThePhotoTakenAfterRestart() {
        CameraActivity a = start();
        assertEquals("9:16", ratio(a));
        a.findViewById(R.id.ib_size).performClick();
        idle();
        // The size popup was opened by the ib_size click just above.
        clickAction("1:1");
        assertEquals("1:1", ratio(a));
        // The 1:1 choice is stored as 3. The restarted screen then shows ic_camera_size3, so this
        // one stored number picks both the ratio and the icon.
        assertEquals(3, sp.getInt("camera_size", 0));
        a.findViewById(R.id.ib_switch).performClick();
        // The read uses a default of true, so this assertion fails if the switch stored nothing.
        assertFalse(sp.getBoolean("camera_is_back", true));

        CameraActivity b = start();
        assertEquals("1:1", ratio(b));
        assertEquals(R.mipmap.ic_camera_size3, shadowOf(((ImageView) b.findViewById(R.id.ib_size)).getDrawable()).getCreatedFromResId());
        b.findViewById(R.id.qib_take_photo).performClick();
        idle();
        Bitmap photo = openedPhoto(b);
        // A 1:1 container yields a square saved picture.
        assertEquals(photo.getWidth(), photo.getHeight());
    }

    @Test
    public void countdownIsStoredAndTakesThePhotoAfterThreeSeconds() {
        CameraActivity a = start();
        TextView label = a.findViewById(R.id.countdown_view);
        a.findViewById(R.id.ib_countdown).performClick();
        // Here taps alternate the stored countdown between 3 and 0, and an empty label goes with
        // 0. The third tap leaves 3 stored, which the restarted screen b shows as its label.
        assertEquals(3, sp.getInt("camera_count_down", 0));
        a.findViewById(R.id.ib_countdown).performClick();
        assertEquals(0, sp.getInt("camera_count_down", -1));
        assertEquals("", label.getText().toString());
        a.findViewById(R.id.ib_countdown).performClick();

        CameraActivity b = start();
        label = b.findViewById(R.id.countdown_view);
        assertEquals("3", label.getText().toString());
        b.findViewById(R.id.qib_take_photo).performClick();
        // At 2.9 s the label has counted down to "1" and nothing has been started, so the photo is
        // not taken early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("1", label.getText().toString());
        assertNull(shadowOf(b).getNextStartedActivity());
        // Another 0.2 s passes the 3 s mark. The photo is then handed off, and the label goes back
        // to the stored 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        openedPhoto(b);
        assertEquals("3", label.getText().toString());
    }

    @Test
    public void backClosesTheFilterPanelFirst() {
        CameraActivity a = start();
        View panel = a.findViewById(R.id.cl_filter);
        a.findViewById(R.id.ib_filter).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first back press only hides the open filter panel and leaves the screen open; the
        // second one finishes it.
        a.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
