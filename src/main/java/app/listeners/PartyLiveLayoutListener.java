package app.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cynonia.live.activities.PartyLiveActivity;

/**
 * Watches a view's height on each global layout pass and shows or hides the party room's chat
 * panel as that height changes.
 */
public class PartyLiveLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final PartyLiveActivity activity;
   /**
    * Holds the height seen on the last pass; it is 0 until the first pass, which only records it.
    * For example, 1800 then 1100 shows the panel, and equal heights change nothing.
    */
   public int offset;
   public final View view;

    public PartyLiveLayoutListener(PartyLiveActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int currentOffset = view.getHeight();
        // A shrinking view means the soft keyboard opened, a growing one that it closed
        if (offset != 0) {
            if (offset > currentOffset) {
                Log.v("Open","Yes");
                activity.chatPanel.setVisibility(View.VISIBLE);
            } else if (offset < currentOffset) {
                Log.v("Open","No");
                activity.chatPanel.setVisibility(View.GONE);
            }
        }
        offset = currentOffset;
    }
}
