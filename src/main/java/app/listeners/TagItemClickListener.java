/*
 * Makes a tapped tag row the selected one. notifyDataSetChanged redraws every row, so the old
 * highlight clears and the new one appears.
 */
package app.listeners;

import android.view.View;

public class TagItemClickListener implements View.OnClickListener {
    public final TagCategoryAdapter adapter;
    public final int position;

    public TagItemClickListener(TagCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
