/*
 * Marks one option row in a TypeAdapter as chosen when it is tapped, and tells the adapter's
 * listener which label was picked.
 */
package app.adapter;

import android.view.View;

/**
 * Records the chosen position, redraws the rows, then reports the row's label.
 */
public class OptionItemClickListener implements View.OnClickListener {
    public final TypeAdapter adapter;
    public final int position;
    public final TypeAdapter.TypeViewHolder holder;

    public OptionItemClickListener(TypeAdapter typeAdapter, int position, TypeAdapter.TypeViewHolder typeViewHolder) {
        this.adapter = typeAdapter;
        this.position = position;
        this.holder = typeViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        // Rebinds every visible row after selectedPosition changes, not just the tapped one.
        this.adapter.notifyDataSetChanged();
        // The label comes from the holder's text view at tap time rather than from the adapter's
        // data.
        this.adapter.listener.onSelected(this.holder.nameView.getText().toString());
    }
}
