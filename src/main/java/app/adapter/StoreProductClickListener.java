/*
 * Selects a gift when its row is tapped. The previous selection is cleared through the adapter,
 * this row gets a white border, and the gift's id, image URL, sound URL, price and second URL go
 * to the gift fragment's listener.
 */
package app.adapter;

import android.view.View;

import com.cynonia.live.R;

import app.fragments.GiftFragment;

public class StoreProductClickListener implements View.OnClickListener {
    
    public final GiftAdapter owner;
    public final int position;
    public final GiftAdapter.GiftViewHolder holder;

    public StoreProductClickListener(GiftAdapter owner, int position, GiftAdapter.GiftViewHolder holder){
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // refresh the previously selected item
        if(owner.selectedPosition != position) owner.deselectItem(owner.selectedPosition);

        // The selection is tracked only by position. Tapping the selected row again skips the
        // deselect step and sends the same gift once more.
        owner.selectedPosition = position;
        // The border is set on the tapped holder directly. The gift listener is reached by casting
        // the adapter's listener to GiftFragment.GiftFragmentListener; the id is passed as a
        // string and the fifth argument is empty.
        holder.container.setBackgroundResource(R.drawable.white_border);
        ((GiftFragment.GiftFragmentListener) owner.listener).fragment.giftListener.onGiftSelected(""+ owner.gifts.get(position).getPrdID(), owner.gifts.get(position).getPrdURL(), owner.gifts.get(position).getPrdSoundURL(), owner.gifts.get(position).getPrdPrice(), "", owner.gifts.get(position).getPrd2URL());

    }
}
