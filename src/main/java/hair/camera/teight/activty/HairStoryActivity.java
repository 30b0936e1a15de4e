/*
 * Lets the user pick a gender, shows three preview hairstyles per hair length for that gender, and
 * turns a tap on a preview into a photo pick that opens HairDiyActivity with the chosen image
 * path. The gender arrives in the "isBoy" extra set by start and is kept in isBoy. updateGenderUi
 * reads isBoy to repaint the toggle and all nine previews, and onViewClick reads it to choose the
 * category code for AllHairStyleActivity. A preview tap goes through onAdFinished to a one-item
 * source dialog and then a storage permission request. Only when the permission is granted does it
 * reach pickImageLauncher, whose callback is registered in initData.
 */
package hair.camera.teight.activty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.quexin.pickmedialib.PickContract;
import com.quexin.pickmedialib.PickOptions;
import com.quexin.pickmedialib.PickResult;

import hair.camera.teight.R;
import hair.camera.teight.ads.AdBaseActivity;
import hair.camera.teight.util.PermissionHelper;

public class HairStoryActivity extends AdBaseActivity {

    @BindView(R.id.tvBoy)
    TextView tvBoy;
    @BindView(R.id.tvGirl)
    TextView tvGirl;
    @BindView(R.id.layoutBoy)
    View layoutBoy;
    @BindView(R.id.layoutGirl)
    View layoutGirl;
    @BindView(R.id.ivBoy)
    ImageView ivBoy;
    @BindView(R.id.ivGirl)
    ImageView ivGirl;
    @BindView(R.id.ivShort1)
    ImageView ivShort1;
    @BindView(R.id.ivShort2)
    ImageView ivShort2;
    @BindView(R.id.ivShort3)
    ImageView ivShort3;
    @BindView(R.id.ivMiddle1)
    ImageView ivMiddle1;
    @BindView(R.id.ivMiddle2)
    ImageView ivMiddle2;
    @BindView(R.id.ivMiddle3)
    ImageView ivMiddle3;
    @BindView(R.id.ivLong1)
    ImageView ivLong1;
    @BindView(R.id.ivLong2)
    ImageView ivLong2;
    @BindView(R.id.ivLong3)
    ImageView ivLong3;

    /**
     * Defaults to true and is overwritten in initData from the extra, whose missing-value default
     * is also true, so a launch without the extra shows the boy set.
     */
    private boolean isBoy = true;
    /**
     * Stays null until initData registers it, so the permission callback that calls launch must
     * not be reached before initData has run.
     */
    private ActivityResultLauncher<PickOptions> pickImageLauncher;

    /**
     * The extra key written here must match the one read in initData, or every launch falls back
     * to the boy set.
     */
    public static void start(Context context, boolean isBoy) {
        Intent intent = new Intent(context, HairStoryActivity.class);
        intent.putExtra("isBoy", isBoy);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hair_story_ui;
    }

    @Override
    protected void initData() {
        isBoy = getIntent().getBooleanExtra("isBoy", true);
        // Called after reading the extra, so the first drawn state matches the requested gender.
        updateGenderUi();
        // Hands both banner containers from the layout to the base class's showAds.
        showAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));

        pickImageLauncher = registerForActivityResult(new PickContract(), new ActivityResultCallback<PickResult>() {
            @Override
            public void onActivityResult(PickResult pickResult) {
                // Continues only when isSuccess() is true and getRequestCode() equals 1. It then passes
                // getPath() of the first entry of getResultData() to HairDiyActivity.
                if (pickResult.isSuccess() && pickResult.getRequestCode() == 1) {
                    HairDiyActivity.start(HairStoryActivity.this, pickResult.getResultData().get(0).getPath());
                }
            }
        });
    }

    /**
     * Repaints every gender-dependent view from isBoy alone, so it can be called any number of
     * times. Each branch sets the same fifteen views, so nothing from the other branch stays
     * visible.
     */
    private void updateGenderUi() {
        if (isBoy) {
            ivGirl.setImageResource(R.mipmap.girl_normal);
            ivBoy.setImageResource(R.mipmap.boy_selected);
            layoutBoy.setBackgroundResource(R.drawable.boy_shape);
            layoutGirl.setBackgroundResource(R.drawable.girl_unselected_shape);

            // The selected side's label gets the highlight colour and the other side gets the
            // grey; the girl branch swaps the two.
            tvBoy.setTextColor(Color.parseColor("#FF3FA6"));
            tvGirl.setTextColor(Color.parseColor("#767575"));

            // Show boy hairstyle images
            ivLong1.setBackgroundResource(R.mipmap.boyxglong10);
            ivLong2.setBackgroundResource(R.mipmap.boyxglong9);
            ivLong3.setBackgroundResource(R.mipmap.boyxglong8);

            ivMiddle1.setBackgroundResource(R.mipmap.boyxg_middle6);
            ivMiddle2.setBackgroundResource(R.mipmap.boyxg_middle7);
            ivMiddle3.setBackgroundResource(R.mipmap.boyxg_middle8);

            ivShort1.setBackgroundResource(R.mipmap.boyxg_short5);
            ivShort2.setBackgroundResource(R.mipmap.boyxg_short6);
            ivShort3.setBackgroundResource(R.mipmap.boyxg_short7);
        } else {
            // Switch to GIRL
            ivGirl.setImageResource(R.mipmap.girl_selected);
            ivBoy.setImageResource(R.mipmap.boy_normal);
            layoutBoy.setBackgroundResource(R.drawable.boy_unselected_shape);
            layoutGirl.setBackgroundResource(R.drawable.girl_shape);

            tvBoy.setTextColor(Color.parseColor("#767575"));
            tvGirl.setTextColor(Color.parseColor("#FF3FA6"));

            // Show girl hairstyle images
            ivLong1.setBackgroundResource(R.mipmap.girlxg_long6);
            ivLong2.setBackgroundResource(R.mipmap.girlxg_long7);
            ivLong3.setBackgroundResource(R.mipmap.girlxg_long8);

            ivMiddle1.setBackgroundResource(R.mipmap.girlxg_middle9);
            ivMiddle2.setBackgroundResource(R.mipmap.girlxg_middle8);
            ivMiddle3.setBackgroundResource(R.mipmap.girlxg_middle7);

            ivShort1.setBackgroundResource(R.mipmap.girlxg_short6);
            ivShort2.setBackgroundResource(R.mipmap.girlxg_short5);
            ivShort3.setBackgroundResource(R.mipmap.girlxg_short8);
        }
    }

    /**
     * No ids are given here; the listeners are attached in HairStoryActivity_ViewBinding, which
     * decides which views reach this method.
     */
    @OnClick
    void onViewClick(View v) {
        // Ids without a case fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // isBoy must be set before the repaint, because updateGenderUi reads nothing else.
            case R.id.layoutBoy:
                isBoy = true;
                updateGenderUi();
                break;
            case R.id.layoutGirl:
                isBoy = false;
                updateGenderUi();
                break;
            case R.id.tvShortAll:
                // 0 = boy short, 3 = girl short
                AllHairStyleActivity.start(this, isBoy ? 0 : 3);
                break;
            case R.id.tvMiddleAll:
                // 1 = boy middle, 4 = girl middle
                AllHairStyleActivity.start(this, isBoy ? 1 : 4);
                break;
            case R.id.tvLongAll:
                // 2 = boy long, 5 = girl long
                AllHairStyleActivity.start(this, isBoy ? 2 : 5);
                break;
            // All nine previews take the same path, and which one was tapped is not passed on, so
            // the picked photo reaches HairDiyActivity without a style chosen here.
            case R.id.ivShort1:
            case R.id.ivShort2:
            case R.id.ivShort3:
            case R.id.ivMiddle1:
            case R.id.ivMiddle2:
            case R.id.ivMiddle3:
            case R.id.ivLong1:
            case R.id.ivLong2:
            case R.id.ivLong3:
                // Calls the ad-finish hook directly rather than showing an ad first, so a preview
                // tap opens the photo dialog at once.
                onAdFinished();
                break;
        }
    }

    /**
     * Overrides the base class hook so that whatever in AdBaseActivity calls it also leads to the
     * photo dialog.
     */
    @Override
    protected void onAdFinished() {
        showPhotoSourceDialog();
    }

    private void showPhotoSourceDialog() {
        // The list has one entry, so the index handed to the click handler is always 0.
        String[] items = {"相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(HairStoryActivity.this);
        builder.setTitle("请选择一张照片");
        // Both dialog arguments are forwarded, but requestStoragePermissionAndPick does not read
        // them.
        builder.setItems(items, (dialogInterface, i1) -> requestStoragePermissionAndPick(dialogInterface, i1));
        builder.show();
    }

    private void requestStoragePermissionAndPick(DialogInterface dialogInterface, int which) {
        // Only onGranted is overridden, so a refusal does nothing in this class and the user stays
        // on this screen.
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The 1 passed to requestCode matches the single-result check in the launcher callback.
                PickOptions options = new PickOptions();
                options.picture();
                options.requestCode(1);
                pickImageLauncher.launch(options);
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

}
