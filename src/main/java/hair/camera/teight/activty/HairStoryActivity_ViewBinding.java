/*
 * Wires the views of HairStoryActivity to its fields and sends clicks to its onViewClick. The
 * constructor looks up each view by id in source, and the ButterKnife Utils lookups throw when an
 * id is absent or has the wrong type, so the layout must contain all of them. Fifteen views get
 * their own DebouncingOnClickListener that forwards the clicked view: the nine preview images, the
 * two gender layouts, the back button and the three "all" labels. The ids registered here are the
 * ones onViewClick's switch expects to see. unbind is empty, so the fields and listeners stay set
 * after it is called.
 */
package hair.camera.teight.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hair.camera.teight.R;

public class HairStoryActivity_ViewBinding implements Unbinder {
    /**
     * target is final because each anonymous listener below captures it.
     */
    public HairStoryActivity_ViewBinding(final HairStoryActivity target, View source) {
        // The label fields are only bound, with no listener, since onViewClick has no case for
        // them.
        target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tvBoy, "field 'tvBoy'", TextView.class);
        target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tvGirl, "field 'tvGirl'", TextView.class);
        // Looked up as a plain View. The description names both the field and the method, so an
        // error for a missing id reports both uses.
        target.layoutBoy = Utils.findRequiredView(source, R.id.layoutBoy, "field 'layoutBoy' and method 'onViewClick'");
        // A DebouncingOnClickListener drops a click that comes right after one it has just passed
        // on, so a rapid second tap may be ignored.
        target.layoutBoy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.layoutGirl = Utils.findRequiredView(source, R.id.layoutGirl, "field 'layoutGirl' and method 'onViewClick'");
        target.layoutGirl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // ivBoy and ivGirl get no listener; the gender changes only through taps on the
        // surrounding layouts.
        target.ivBoy = Utils.findRequiredViewAsType(source, R.id.ivBoy, "field 'ivBoy'", ImageView.class);
        target.ivGirl = Utils.findRequiredViewAsType(source, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
        // findRequiredView followed by castView gives the same type check as
        // findRequiredViewAsType, but the missing-view message also names onViewClick.
        target.ivLong1 = Utils.castView(Utils.findRequiredView(source, R.id.ivLong1, "field 'ivLong1' and method 'onViewClick'"), R.id.ivLong1, "field 'ivLong1'", ImageView.class);
        target.ivLong1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivLong2 = Utils.castView(Utils.findRequiredView(source, R.id.ivLong2, "field 'ivLong2' and method 'onViewClick'"), R.id.ivLong2, "field 'ivLong2'", ImageView.class);
        target.ivLong2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivLong3 = Utils.castView(Utils.findRequiredView(source, R.id.ivLong3, "field 'ivLong3' and method 'onViewClick'"), R.id.ivLong3, "field 'ivLong3'", ImageView.class);
        target.ivLong3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivMiddle1 = Utils.castView(Utils.findRequiredView(source, R.id.ivMiddle1, "field 'ivMiddle1' and method 'onViewClick'"), R.id.ivMiddle1, "field 'ivMiddle1'", ImageView.class);
        target.ivMiddle1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivMiddle2 = Utils.castView(Utils.findRequiredView(source, R.id.ivMiddle2, "field 'ivMiddle2' and method 'onViewClick'"), R.id.ivMiddle2, "field 'ivMiddle2'", ImageView.class);
        target.ivMiddle2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivMiddle3 = Utils.castView(Utils.findRequiredView(source, R.id.ivMiddle3, "field 'ivMiddle3' and method 'onViewClick'"), R.id.ivMiddle3, "field 'ivMiddle3'", ImageView.class);
        target.ivMiddle3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivShort1 = Utils.castView(Utils.findRequiredView(source, R.id.ivShort1, "field 'ivShort1' and method 'onViewClick'"), R.id.ivShort1, "field 'ivShort1'", ImageView.class);
        target.ivShort1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivShort2 = Utils.castView(Utils.findRequiredView(source, R.id.ivShort2, "field 'ivShort2' and method 'onViewClick'"), R.id.ivShort2, "field 'ivShort2'", ImageView.class);
        target.ivShort2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivShort3 = Utils.castView(Utils.findRequiredView(source, R.id.ivShort3, "field 'ivShort3' and method 'onViewClick'"), R.id.ivShort3, "field 'ivShort3'", ImageView.class);
        target.ivShort3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These four views have no field, so they are looked up only to attach a listener, and no
        // reference is kept.
        Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tvShortAll, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tvMiddleAll, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tvLongAll, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Empty, so it neither clears target's fields nor removes the listeners.
     */
    @Override
    public void unbind() {
    }
}
