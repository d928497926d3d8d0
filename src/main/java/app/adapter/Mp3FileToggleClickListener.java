/*
 * Toggles whether a track is added to the music list. It flips the item map's "isAdded" between
 * "0" and "1", swaps the radio icon and calls updateMusicDb with the track's path, name and id
 * plus "Add" or "Remove".
 */
package app.adapter;

import android.view.View;

import com.cynonia.live.R;

public class Mp3FileToggleClickListener implements View.OnClickListener {

    public final Mp3FileAdapter adapter;
    public final int position;
    public final Mp3FileAdapter.Mp3FileViewHolder viewHolder;

    public  Mp3FileToggleClickListener(Mp3FileAdapter adapter, int position, Mp3FileAdapter.Mp3FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Only "0" (ignoring case) counts as not added. Any other value takes the remove branch,
        // and a missing "isAdded" key makes get return null, which throws here.
        if (adapter.items.get(position).get("isAdded").equalsIgnoreCase("0")) {
            adapter.items.get(position).put("isAdded", "1");
            adapter.notifyItemChanged(position);
            // Besides notifyItemChanged, the icon is set directly on the held view so it changes right
            // away.
            viewHolder.selectIcon.setImageResource(R.drawable.ic_checked_radio);
            adapter.listener.updateMusicDb(adapter.items.get(position).get("path"), adapter.items.get(position).get("name"), adapter.items.get(position).get("id"), "Add");
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.white_circle_border);
            adapter.items.get(position).put("isAdded", "0");
            adapter.notifyItemChanged(position);
            // The same map entries are read after the flag change, so path, name and id stay the
            // same in both branches.
            adapter.listener.updateMusicDb(adapter.items.get(position).get("path"), adapter.items.get(position).get("name"), adapter.items.get(position).get("id"), "Remove");
        }
    }
}
