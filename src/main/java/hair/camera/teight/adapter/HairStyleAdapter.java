/*
 * Binds each list element, an Integer drawable resource id, to the image in item_hair_style.
 * HairDiyActivity subclasses it for its horizontal strip and adds its own click handling.
 */
package hair.camera.teight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hair.camera.teight.R;

/**
 * Shows hairstyle images; each item is a mipmap id.
 */
public class HairStyleAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public HairStyleAdapter() {
        super(R.layout.item_hair_style);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.ivHairStyle, item);
    }
}
