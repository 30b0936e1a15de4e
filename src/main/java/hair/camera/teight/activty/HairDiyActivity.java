/*
 * Lets the user try a hairstyle on a saved photo. start() passes the file path as the "path"
 * extra, and initViews decodes that file into the photo view. A horizontal strip shows every style
 * from AllHairStyleActivity.allStyles(), and a tapped style's mipmap id is set on the hair image.
 * Touches on the hair image move it by view translation, using the offset stored at the press so
 * the image does not jump to the finger.
 */
package hair.camera.teight.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.R;
import hair.camera.teight.adapter.HairStyleAdapter;
import hair.camera.teight.base.AppBaseActivity;

/**
 * Shows the photo at the "path" extra with a hairstyle over it, chosen from a strip of all
 * hairstyles and dragged into place.
 */
public class HairDiyActivity extends AppBaseActivity {

    private ImageView ivHair;
    /**
     * Raw screen px between the finger and the hair image's translation, set at ACTION_DOWN and
     * read on each ACTION_MOVE.
     */
    private float touchOffsetX, touchOffsetY;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, HairDiyActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hair_diy;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("试发型");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        ImageView ivPhoto = findViewById(R.id.ivPhoto);
        // Decodes at full size with no sampling. If the file can't be decoded, decodeFile returns
        // null and the photo view is left empty.
        ivPhoto.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        ivHair = findViewById(R.id.ivHair);
        ivHair.setOnTouchListener(this::onHairTouch);

        // The item layout fills a grid cell; in this horizontal strip each item is made square.
        HairStyleAdapter styleAdapter = new HairStyleAdapter() {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
                // Runs once for each created holder, before any binding, so every tile takes its
                // width from the height its layout gives it.
                holder.itemView.getLayoutParams().width = holder.itemView.getLayoutParams().height;
            }
        };
        // The item is the mipmap resource id itself, so it goes straight to setImageResource. A
        // later tap replaces the earlier style but keeps the current translation.
        styleAdapter.setOnItemClickListener((adapter, view, position) -> ivHair.setImageResource(styleAdapter.getItem(position)));
        styleAdapter.setList(AllHairStyleActivity.allStyles());
        RecyclerView rvStyles = findViewById(R.id.rvStyles);
        rvStyles.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvStyles.setAdapter(styleAdapter);
    }

    /**
     * Moves the hairstyle with the finger, keeping the point first touched under it.
     */
    private boolean onHairTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: pressed at raw x 500 while translated 120 gives an offset of 380. A
                // move to raw x 600 then sets translation 220, shifting the image by the same 100
                // px as the finger.
                touchOffsetX = event.getRawX() - view.getTranslationX();
                touchOffsetY = event.getRawY() - view.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - touchOffsetX);
                view.setTranslationY(event.getRawY() - touchOffsetY);
                break;
            default:
        }
        // Returning true consumes ACTION_DOWN, which is what makes this view go on receiving the
        // MOVE events of the same gesture.
        return true;
    }
}
