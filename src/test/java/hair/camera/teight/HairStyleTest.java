/*
 * Robolectric tests of the hairstyle screens: the boy/girl switch on HairStoryActivity, the photo
 * flow from a preview tile or a grid tile through the album picker into HairDiyActivity, and the
 * style strip there. setUp writes a 40 by 30 PNG, which pick() returns as the picker's result.
 * assertOpensPickedPhoto checks that the file HairDiyActivity receives holds exactly those bytes.
 * allFilesAccess sets the app-op behind all-files access, so a test can deny access and later
 * allow it.
 */
package hair.camera.teight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.activty.AllHairStyleActivity;
import hair.camera.teight.activty.HairDiyActivity;
import hair.camera.teight.activty.HairStoryActivity;
import hair.camera.teight.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HairStyleTest {
    private File png;

    @Before
    public void setUp() throws Exception {
        AdConfig.adsDisabled = true;
        // ButterKnife's click gate is static; a click left un-idled by any earlier test keeps it shut.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        // Environment.isExternalStorageManager() reads the first external dir, which Robolectric lacks.
        ShadowEnvironment.addExternalDir("sdcard");
        png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // The PNG is 40 px wide and 30 high, so a decoded width of 40 later shows that the
            // photo view holds this file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles after each click: ButterKnife ignores clicks until its posted re-enable has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the app-op for this app's uid and package. MODE_ERRORED makes the all-files-access
        // check fail, and MODE_ALLOWED makes it pass.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The fifteen values the gender switch sets, then the flags the three "all" links start with. */
    private static List<Integer> genderState(Activity a) {
        // Entries 0 to 14 are the fifteen view values (2 drawables, 11 backgrounds and 2 text
        // colors), and entries 15 to 17 are the three flags.
        List<Integer> s = new ArrayList<>();
        s.add(resId(((ImageView) a.findViewById(R.id.ivBoy)).getDrawable()));
        s.add(resId(((ImageView) a.findViewById(R.id.ivGirl)).getDrawable()));
        for (int id : new int[]{R.id.layoutBoy, R.id.layoutGirl, R.id.ivShort1, R.id.ivShort2, R.id.ivShort3,
                R.id.ivMiddle1, R.id.ivMiddle2, R.id.ivMiddle3, R.id.ivLong1, R.id.ivLong2, R.id.ivLong3}) {
            s.add(resId(a.findViewById(id).getBackground()));
        }
        s.add(((TextView) a.findViewById(R.id.tvBoy)).getCurrentTextColor());
        s.add(((TextView) a.findViewById(R.id.tvGirl)).getCurrentTextColor());
        for (int id : new int[]{R.id.tvShortAll, R.id.tvMiddleAll, R.id.tvLongAll}) {
            click(a, id);
            // getNextStartedActivity takes the intent off the queue, so each link's own intent is
            // the one read here.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(AllHairStyleActivity.class.getName(), started.getComponent().getClassName());
            s.add(started.getIntExtra("flag", -1));
        }
        return s;
    }

    /** Taps, picks the album in the photo dialog, answers the picker; returns what is started next. */
    private Intent pick(Activity a, View tap, int resultCode) {
        tap.performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // The result carries a file Uri of the test PNG; the same data is sent with
        // RESULT_CANCELED.
        shadowOf(a).receiveResult(picker, resultCode, new Intent().setData(Uri.fromFile(png)));
        idle();
        // Null when nothing is started after the result, as after a cancelled pick.
        return shadowOf(a).getNextStartedActivity();
    }

    private void assertOpensPickedPhoto(Intent started) throws Exception {
        assertEquals(HairDiyActivity.class.getName(), started.getComponent().getClassName());
        // Compared byte for byte: the path passed on must hold the picked file's content.
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(new File(started.getStringExtra("path")).toPath()));
    }

    @Test
    public void genderSwitchChangesEveryViewAndTheAllLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HairStoryActivity.class).putExtra("isBoy", true);
        HairStoryActivity a = Robolectric.buildActivity(HairStoryActivity.class, intent).setup().get();
        List<Integer> boy = genderState(a);
        click(a, R.id.layoutGirl);
        List<Integer> girl = genderState(a);
        // Each of the eighteen values must differ between the boy and girl states.
        for (int i = 0; i < boy.size(); i++) {
            assertNotEquals(boy.get(i), girl.get(i));
        }
        // The boy links carry flags 0, 1 and 2, and the girl links carry 3, 4 and 5, in the order
        // short, middle, long.
        assertEquals(Arrays.asList(0, 1, 2), boy.subList(15, 18));
        assertEquals(Arrays.asList(3, 4, 5), girl.subList(15, 18));
        assertEquals(R.mipmap.girl_selected, (int) girl.get(1));
        click(a, R.id.layoutBoy);
        // Switching back restores the boy state exactly.
        assertEquals(boy, genderState(a));
    }

    @Test
    public void previewTapAsksForAllFilesAccessThenPicksAPhotoIntoHairDiy() throws Exception {
        HairStoryActivity a = Robolectric.buildActivity(HairStoryActivity.class).setup().get();
        // Access is denied before the tap, so the album choice leads to the settings page and not
        // to the picker.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        click(a, R.id.ivLong2);
        // Item 0 is the album choice; it is picked before any idle.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings page is opened for this app's package.
        assertEquals("package:hair.camera.teight", settings.getDataString());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // A cancelled pick starts nothing. Access is now allowed, so the tap reaches the picker.
        assertNull(pick(a, a.findViewById(R.id.ivShort1), Activity.RESULT_CANCELED));
        assertOpensPickedPhoto(pick(a, a.findViewById(R.id.ivMiddle3), Activity.RESULT_OK));
    }

    @Test
    public void gridTileLeadsToHairDiyShowingThePhotoAndTheChosenStyle() throws Exception {
        // Flag 3 is the flag of the girl short link, as the switch test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllHairStyleActivity.class).putExtra("flag", 3);
        AllHairStyleActivity a = Robolectric.buildActivity(AllHairStyleActivity.class, intent).setup().get();
        idle();
        assertEquals("女生-短发", ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString());
        RecyclerView list = a.findViewById(R.id.list);
        // This list holds 39 styles; its first cell shows girlxg_short4.
        assertEquals(39, list.getAdapter().getItemCount());
        ImageView first = (ImageView) list.getChildAt(0);
        assertEquals(R.mipmap.girlxg_short4, resId(first.getDrawable()));
        // 10 px lie between the right edge of the first cell and the left edge of the second.
        assertEquals(10, list.getChildAt(1).getLeft() - first.getRight());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Tapping the fifth cell runs the same album flow as a preview tile.
        Intent diy = pick(a, list.getChildAt(4), Activity.RESULT_OK);
        assertOpensPickedPhoto(diy);

        // Built from the intent the grid started, so it carries the path of the copied photo.
        HairDiyActivity d = Robolectric.buildActivity(HairDiyActivity.class, diy).setup().get();
        idle();
        ImageView photo = d.findViewById(R.id.ivPhoto);
        // A width of 40 matches the test PNG, so the photo view decoded the file that was handed
        // over.
        assertEquals(40, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        ((RecyclerView) d.findViewById(R.id.rvStyles)).getChildAt(2).performClick();
        // The strip lists allStyles() whatever the grid's flag was, and its third entry here is a
        // boy style.
        assertEquals(R.mipmap.boyxg_short7, resId(((ImageView) d.findViewById(R.id.ivHair)).getDrawable()));
    }
}
