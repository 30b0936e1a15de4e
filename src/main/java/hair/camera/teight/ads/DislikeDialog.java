/*
 * Builds a dialog whose content is a vertical list, created in the constructor, with one text row
 * for each filter word in the given DislikeInfo. The listener set through
 * setOnFilterWordClickListener is read at tap time, so it can be set after construction as long as
 * it is set before the user taps. After a tap the dialog dismisses itself whether or not a
 * listener is set.
 */
package hair.camera.teight.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;

/**
 * Lists an ad's filter words; tapping one reports it and closes the dialog.
 */
public class DislikeDialog extends Dialog {
    private OnFilterWordClickListener onFilterWordClickListener;

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to px: on a screen of density 2 this gives 32 px of padding on every side
        // of each row.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (final FilterWord word : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(activity);
            item.setText(word.getName());
            item.setPadding(padding, padding, padding, padding);
            // The final loop variable is captured, so each row reports its own FilterWord and not
            // the last one.
            item.setOnClickListener(v -> {
                if (onFilterWordClickListener != null) {
                    onFilterWordClickListener.onFilterWordClick(word);
                }
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnFilterWordClickListener(OnFilterWordClickListener listener) {
        this.onFilterWordClickListener = listener;
    }

    /**
     * The dialog shows no prompt, so there is nothing to report.
     */
    public void setOnPromptClickListener(OnPromptClickListener listener) {
    }

    public interface OnFilterWordClickListener {
        void onFilterWordClick(FilterWord filterWord);
    }

    /**
     * Has no callbacks: the dialog shows no prompt.
     */
    public interface OnPromptClickListener {
    }
}
