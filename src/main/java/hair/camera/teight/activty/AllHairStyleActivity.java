/*
 * Shows one of six hairstyle image galleries in a three-column grid, chosen by the integer "flag"
 * extra that start() puts into the intent; the same index picks the top bar title in initViews and
 * the array in loadStyleList. Tapping an item goes through onAdFinished to a one-entry dialog.
 * Choosing that entry requests a storage permission and, once granted, launches the photo picker
 * through pickLauncher. A successful pick with request code 1 opens HairDiyActivity with the
 * picked file's path. allStyles exposes all six static arrays joined into one list for other
 * screens.
 */
package hair.camera.teight.activty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickContract;
import com.quexin.pickmedialib.PickOptions;
import com.quexin.pickmedialib.PickResult;

import hair.camera.teight.R;
import hair.camera.teight.adapter.HairStyleAdapter;
import hair.camera.teight.ads.AdBaseActivity;
import hair.camera.teight.decoration.GridSpacingDecoration;
import hair.camera.teight.util.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Layout comes from getLayoutId, views are bound by AllHairStyleActivity_ViewBinding, and setup
 * runs in initViews, which must run before any tap because it creates both hairAdapter and
 * pickLauncher.
 */
public class AllHairStyleActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Holds the mipmap ids of whichever group styleIndex selected; it is created and filled only
     * in initViews.
     */
    private HairStyleAdapter hairAdapter;
    /**
     * Registered in initViews; onSourceChosen launches it, so a dialog choice made before
     * initViews ran would hit a null launcher.
     */
    private ActivityResultLauncher<PickOptions> pickLauncher;

    /**
     * Valid range is 0 to 5, matching both the titles array and the switch in loadStyleList; any
     * other value makes titles[styleIndex] throw before loadStyleList is reached.
     */
    private int styleIndex = 0;

    /**
     * Integer[] rather than int[] so Arrays.asList yields a List<Integer> for the adapter; the
     * grid shows images in array order, not in the order of the numeric suffixes, and this group
     * has 10 entries.
     */
    private static Integer[] boyLongStyles = {R.mipmap.boyxglong3, R.mipmap.boyxglong6, R.mipmap.boyxglong1, R.mipmap.boyxglong7, R.mipmap.boyxglong8, R.mipmap.boyxglong9,
            R.mipmap.boyxglong2, R.mipmap.boyxglong4, R.mipmap.boyxglong5, R.mipmap.boyxglong10,};
    /**
     * 32 entries, shown for index 1.
     */
    private static Integer[] boyMiddleStyles = {R.mipmap.boyxg_middle6, R.mipmap.boyxg_middle7,
            R.mipmap.boyxg_middle8, R.mipmap.boyxg_middle1,
            R.mipmap.boyxg_middle2, R.mipmap.boyxg_middle3,
            R.mipmap.boyxg_middle4, R.mipmap.boyxg_middle5,
            R.mipmap.boyxg_middle9, R.mipmap.boyxg_middle10,
            R.mipmap.boyxg_middle11, R.mipmap.boyxg_middle12,
            R.mipmap.boyxg_middle13, R.mipmap.boyxg_middle14, R.mipmap.boyxg_middle15,
            R.mipmap.boyxg_middle16, R.mipmap.boyxg_middle17, R.mipmap.boyxg_middle18,
            R.mipmap.boyxg_middle19, R.mipmap.boyxg_middle20, R.mipmap.boyxg_middle21,
            R.mipmap.boyxg_middle22, R.mipmap.boyxg_middle23, R.mipmap.boyxg_middle24,
            R.mipmap.boyxg_middle25, R.mipmap.boyxg_middle26, R.mipmap.boyxg_middle27,
            R.mipmap.boyxg_middle28, R.mipmap.boyxg_middle29, R.mipmap.boyxg_middle30,
            R.mipmap.boyxg_middle31, R.mipmap.boyxg_middle32,
    };
    /**
     * 56 entries, shown for index 0, and first in allStyles, where they fill positions 0 to 55.
     */
    private static Integer[] boyShortStyles = {R.mipmap.boyxg_short5, R.mipmap.boyxg_short6,
            R.mipmap.boyxg_short7, R.mipmap.boyxg_short1,
            R.mipmap.boyxg_short2, R.mipmap.boyxg_short3,
            R.mipmap.boyxg_short4, R.mipmap.boyxg_short8,
            R.mipmap.boyxg_short9, R.mipmap.boyxg_short10,
            R.mipmap.boyxg_short11, R.mipmap.boyxg_short12,
            R.mipmap.boyxg_short13, R.mipmap.boyxg_short14,
            R.mipmap.boyxg_short15, R.mipmap.boyxg_short16,
            R.mipmap.boyxg_short17, R.mipmap.boyxg_short18,
            R.mipmap.boyxg_short19, R.mipmap.boyxg_short20,
            R.mipmap.boyxg_short21, R.mipmap.boyxg_short22,
            R.mipmap.boyxg_short23, R.mipmap.boyxg_short24,
            R.mipmap.boyxg_short25, R.mipmap.boyxg_short26,
            R.mipmap.boyxg_short27, R.mipmap.boyxg_short28,
            R.mipmap.boyxg_short29, R.mipmap.boyxg_short30,
            R.mipmap.boyxg_short31, R.mipmap.boyxg_short32,
            R.mipmap.boyxg_short33, R.mipmap.boyxg_short34,
            R.mipmap.boyxg_short35, R.mipmap.boyxg_short36,
            R.mipmap.boyxg_short37, R.mipmap.boyxg_short38,
            R.mipmap.boyxg_short39, R.mipmap.boyxg_short40,
            R.mipmap.boyxg_short41, R.mipmap.boyxg_short42,
            R.mipmap.boyxg_short43, R.mipmap.boyxg_short44,
            R.mipmap.boyxg_short45, R.mipmap.boyxg_short46,
            R.mipmap.boyxg_short47, R.mipmap.boyxg_short48,
            R.mipmap.boyxg_short49, R.mipmap.boyxg_short50,
            R.mipmap.boyxg_short51, R.mipmap.boyxg_short52,
            R.mipmap.boyxg_short53, R.mipmap.boyxg_short54,
            R.mipmap.boyxg_short55, R.mipmap.boyxg_short56};


    /**
     * 25 entries, shown for index 5 and last in allStyles, at positions 181 to 205.
     */
    private static Integer[] girlLongStyles = {R.mipmap.girlxg_long1, R.mipmap.girlxg_long5,
            R.mipmap.girlxg_long6, R.mipmap.girlxg_long7, R.mipmap.girlxg_long2,
            R.mipmap.girlxg_long3, R.mipmap.girlxg_long4, R.mipmap.girlxg_long8,
            R.mipmap.girlxg_long9, R.mipmap.girlxg_long10, R.mipmap.girlxg_long11,
            R.mipmap.girlxg_long12, R.mipmap.girlxg_long13, R.mipmap.girlxg_long14,
            R.mipmap.girlxg_long15, R.mipmap.girlxg_long16, R.mipmap.girlxg_long17,
            R.mipmap.girlxg_long18, R.mipmap.girlxg_long19, R.mipmap.girlxg_long20,
            R.mipmap.girlxg_long21, R.mipmap.girlxg_long22, R.mipmap.girlxg_long23,
            R.mipmap.girlxg_long24, R.mipmap.girlxg_long25};

    /**
     * 44 entries, shown for index 4.
     */
    private static Integer[] girlMiddleStyles = {R.mipmap.girlxg_middle1, R.mipmap.girlxg_middle5,
            R.mipmap.girlxg_middle6, R.mipmap.girlxg_middle2,
            R.mipmap.girlxg_middle3, R.mipmap.girlxg_middle4,
            R.mipmap.girlxg_middle7, R.mipmap.girlxg_middle8,
            R.mipmap.girlxg_middle9, R.mipmap.girlxg_middle10,
            R.mipmap.girlxg_middle11, R.mipmap.girlxg_middle12,
            R.mipmap.girlxg_middle13, R.mipmap.girlxg_middle14,
            R.mipmap.girlxg_middle15, R.mipmap.girlxg_middle16,
            R.mipmap.girlxg_middle17, R.mipmap.girlxg_middle18,
            R.mipmap.girlxg_middle19, R.mipmap.girlxg_middle20,
            R.mipmap.girlxg_middle21, R.mipmap.girlxg_middle22,
            R.mipmap.girlxg_middle23, R.mipmap.girlxg_middle24,
            R.mipmap.girlxg_middle25, R.mipmap.girlxg_middle26,
            R.mipmap.girlxg_middle27, R.mipmap.girlxg_middle28,
            R.mipmap.girlxg_middle29, R.mipmap.girlxg_middle30,
            R.mipmap.girlxg_middle31, R.mipmap.girlxg_middle32,
            R.mipmap.girlxg_middle33, R.mipmap.girlxg_middle34,
            R.mipmap.girlxg_middle35, R.mipmap.girlxg_middle36,
            R.mipmap.girlxg_middle37, R.mipmap.girlxg_middle38,
            R.mipmap.girlxg_middle39, R.mipmap.girlxg_middle40,
            R.mipmap.girlxg_middle41, R.mipmap.girlxg_middle42,
            R.mipmap.girlxg_middle43, R.mipmap.girlxg_middle44};

    /**
     * 39 entries, shown for index 3.
     */
    private static Integer[] girlShortStyles = {R.mipmap.girlxg_short4, R.mipmap.girlxg_short1,
            R.mipmap.girlxg_short5, R.mipmap.girlxg_short6,
            R.mipmap.girlxg_short2, R.mipmap.girlxg_short3,
            R.mipmap.girlxg_short7, R.mipmap.girlxg_short8,
            R.mipmap.girlxg_short9, R.mipmap.girlxg_short10,
            R.mipmap.girlxg_short11, R.mipmap.girlxg_short12,
            R.mipmap.girlxg_short13, R.mipmap.girlxg_short14,
            R.mipmap.girlxg_short15, R.mipmap.girlxg_short16,
            R.mipmap.girlxg_short17, R.mipmap.girlxg_short18,
            R.mipmap.girlxg_short19, R.mipmap.girlxg_short20,
            R.mipmap.girlxg_short21, R.mipmap.girlxg_short22,
            R.mipmap.girlxg_short23, R.mipmap.girlxg_short24,
            R.mipmap.girlxg_short25, R.mipmap.girlxg_short26,
            R.mipmap.girlxg_short27, R.mipmap.girlxg_short28,
            R.mipmap.girlxg_short29, R.mipmap.girlxg_short30,
            R.mipmap.girlxg_short31, R.mipmap.girlxg_short32,
            R.mipmap.girlxg_short33, R.mipmap.girlxg_short34,
            R.mipmap.girlxg_short35, R.mipmap.girlxg_short36,
            R.mipmap.girlxg_short37, R.mipmap.girlxg_short38,
            R.mipmap.girlxg_short39};

    /**
     * The tapped position is not read; every item leads to the same photo chooser.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAdFinished();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The dialog offers a single entry, so which is not checked; the picker opens only from
     * onGranted, and nothing here handles a refused permission.
     */
    private void onSourceChosen(DialogInterface dialog, int which) {
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                PickOptions options = new PickOptions();
                options.picture();
                // Request code 1 is the value the result callback in initViews checks, so a change
                // must be made in both places.
                options.requestCode(1);
                pickLauncher.launch(options);
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    @Override
    protected void initViews() {
        // Defaults to 0 (boy short styles) when the intent has no "flag" extra.
        styleIndex = getIntent().getIntExtra("flag", 0);
        hairAdapter = new HairStyleAdapter();
        hairAdapter.setOnItemClickListener((adapter, view1, position) -> AllHairStyleActivity.this.onItemClick(adapter, view1, position));
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new GridSpacingDecoration(3, 10, 10));
        list.setAdapter(hairAdapter);
        // Order must match the cases in loadStyleList and the group order in allStyles: 0 boy
        // short, 1 boy middle, 2 boy long, 3 girl short, 4 girl middle, 5 girl long.
        String[] titles = {"男生-短发", "男生-中发", "男生-长发", "女生-短发", "女生-中发", "女生-长发"};
        topBar.setTitle(titles[styleIndex]);
        topBar.addLeftBackImageButton().setOnClickListener(view1 -> AllHairStyleActivity.this.onBackClick(view1));
        loadStyleList();
        showAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
        pickLauncher = registerForActivityResult(new PickContract(), new ActivityResultCallback<PickResult>() {
            @Override
            public void onActivityResult(PickResult result) {
                // A cancelled or failed pick, or a result for another request code, is ignored and
                // the user stays on the grid.
                if (!result.isSuccess()) {
                    return;
                }
                if (result.getRequestCode() != 1) {
                    return;
                }
                // Only the first picked item's path is passed on.
                HairDiyActivity.start(AllHairStyleActivity.this, result.getResultData().get(0).getPath());
            }
        });
    }

    private void loadStyleList() {
        // The default branch leaves the adapter empty, but indexes outside 0 to 5 never get this
        // far because the title lookup throws first.
        switch (styleIndex) {
            case 0:
                hairAdapter.setList(Arrays.asList(boyShortStyles));
                break;
            case 1:
                hairAdapter.setList(Arrays.asList(boyMiddleStyles));
                break;
            case 2:
                hairAdapter.setList(Arrays.asList(boyLongStyles));
                break;
            case 3:
                hairAdapter.setList(Arrays.asList(girlShortStyles));
                break;
            case 4:
                hairAdapter.setList(Arrays.asList(girlMiddleStyles));
                break;
            case 5:
                hairAdapter.setList(Arrays.asList(girlLongStyles));
                break;
            default:
        }
    }

    /**
     * All six lists joined, in the order of the titles; HairDiyActivity's strip shows them.
     */
    public static List<Integer> allStyles() {
        // Copies into a fresh ArrayList, so callers can change the result without touching the
        // static arrays; it always holds 206 ids, for example index 88 is the first boy long
        // style, since 56 short plus 32 middle come before it.
        List<Integer> styles = new ArrayList<>();
        for (Integer[] group : new Integer[][]{boyShortStyles, boyMiddleStyles, boyLongStyles,
                girlShortStyles, girlMiddleStyles, girlLongStyles}) {
            styles.addAll(Arrays.asList(group));
        }
        return styles;
    }

    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, AllHairStyleActivity.class);
        intent.putExtra("flag", index);
        context.startActivity(intent);
    }

    /**
     * Overrides the AdBaseActivity hook; here it only opens the photo chooser, and onItemClick
     * calls it directly.
     */
    @Override
    protected void onAdFinished() {
        showPhotoChooser();
    }

    private void showPhotoChooser() {
        String[] items = new String[]{"相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择一张照片");
        builder.setItems(items, (dialog, which) -> onSourceChosen(dialog, which));
        builder.show();
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain topbar and list for the view binding and bannerView and
        // bannerView2 for showAds.
        return R.layout.all_hair_style_activity;
    }
}
