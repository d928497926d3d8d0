/*
 * Gives every item in a party room list the same spacing on all four sides. With spacing 8, two
 * neighbouring items end up 16 pixels apart.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.activities.PartyLiveActivity;

public class PartyLiveSpacingDecoration extends RecyclerView.ItemDecoration {
   public final PartyLiveActivity activity;
   public final int spacing;

    /**
     * spacing is in pixels and is applied unchanged to each item.
     */
    public PartyLiveSpacingDecoration(PartyLiveActivity activity, int spacing) {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
