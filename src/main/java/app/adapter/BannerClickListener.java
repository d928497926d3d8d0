/*
 * Per-banner click handler that keeps its adapter and row position; its onClick has an empty body,
 * so taps on banners change nothing.
 */
package app.adapter;

import android.view.View;

public class BannerClickListener implements View.OnClickListener {

    public final BannerAdapter adapter;
    public final int position;

    public BannerClickListener(BannerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // banner taps do nothing
    }
}
