/*
 * Binds AllHairStyleActivity's topBar and list fields to views found by id in source, failing
 * through ButterKnife's required-view lookup if either view is missing or of the wrong type, while
 * unbind clears nothing.
 */
package hair.camera.teight.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.R;

public class AllHairStyleActivity_ViewBinding implements Unbinder {
    public AllHairStyleActivity_ViewBinding(AllHairStyleActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
