/*
 * Gives each party room grid cell the same spacing on the left, right and bottom, and none on top.
 * With spacing 8, neighbouring cells end up 16 apart across.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.activities.PartyLiveActivity;

public class PartyLiveGridDecoration extends RecyclerView.ItemDecoration {
   public final PartyLiveActivity activity;
   public final int spacing;

    /**
     * spacing is in pixels, since Rect offsets are in pixels.
     */
    public PartyLiveGridDecoration(PartyLiveActivity activity, int spacing) {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        rect.set(0, 0, 0, 0);
        rect.set(spacing, 0, spacing, spacing);
    }
}
