/*
 * Click listener with an empty onClick, so taps on the view do nothing.
 */
package app.adapter;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(Mp3FileAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
