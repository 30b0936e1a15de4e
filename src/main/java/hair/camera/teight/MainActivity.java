/*
 * Home screen whose four views each open another screen. The boy and girl views both open
 * HairStoryActivity through its start method, passing true or false. AppBaseActivity inflates
 * getLayoutId's layout before initViews runs, so findViewById here finds the views of
 * activity_main.
 */
package hair.camera.teight;

import android.content.Intent;

import hair.camera.teight.activty.CameraActivity;
import hair.camera.teight.activty.HairStoryActivity;
import hair.camera.teight.activty.SettingActivity;
import hair.camera.teight.base.AppBaseActivity;

/**
 * Home screen: boy and girl hairstyles, the camera and settings.
 */
public class MainActivity extends AppBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.boy).setOnClickListener(view -> HairStoryActivity.start(this, true));
        findViewById(R.id.girl).setOnClickListener(view -> HairStoryActivity.start(this, false));
        findViewById(R.id.camera).setOnClickListener(view -> startActivity(new Intent(this, CameraActivity.class)));
        findViewById(R.id.mine).setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));
    }
}
