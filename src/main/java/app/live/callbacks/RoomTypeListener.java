/*
 * Copies the type chosen through the type adapter into the activity's roomType field, replacing
 * any earlier choice.
 */
package app.live.callbacks;

import com.cynonia.live.MainActivity;

import app.adapter.TypeAdapter;

public class RoomTypeListener implements TypeAdapter.TypeSelectListener {
    private final MainActivity activity;

    public RoomTypeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String type) {
        activity.roomType = type;
    }
}
