package app.adapter;

import android.view.View;

/**
 * Keeps adapter and position, but onClick uses neither.
 */
public class ConfirmClickListener implements View.OnClickListener {

    public final BannerAdapter adapter;
    public final int position;

    public ConfirmClickListener(BannerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // no action on confirm
    }
}
