/*
 * Forwards a row tap to the owning adapter's listener. It passes the stored position and the user
 * found at that position in the adapter's list at the moment of the tap.
 */
package app.adapter;

import android.view.View;

public class ListItemClickListener implements View.OnClickListener{

    public final ChatUserAdapter owner;
    public final int position;

    public ListItemClickListener(ChatUserAdapter owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(position, owner.users.get(position));
    }
}
