/*
 * Drags a view inside a RelativeLayout by rewriting its margins from raw screen touch coordinates.
 * The offset between finger and view captured on press is stored on the activity, and each move
 * event subtracts it so the view keeps its position under the finger.
 */
package app.live.callbacks;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynonia.live.MainActivity;

public class DragTouchListener implements View.OnTouchListener {
    private final MainActivity activity;

    public DragTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // Masking drops the pointer index bits, so a press or move is recognised whatever pointer
        // caused it.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // The touch offset from the view's margins is kept in dragOffsetX and dragOffsetY
                // until the next down event.
                activity.dragOffsetX = X - params.leftMargin;
                activity.dragOffsetY = Y - params.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // A press at raw X 500 with leftMargin 100 stores offset 400; a move to 560 then
                // sets leftMargin to 160.
                layoutParams.leftMargin = X - activity.dragOffsetX;
                layoutParams.topMargin = Y - activity.dragOffsetY;
                // Right and bottom margins are cleared so only left and top place the view.
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                view.setLayoutParams(layoutParams);
                break;
        }
        // Runs for every event, including up and cancel, not only for moves.
        activity.rootView.invalidate();
        // Consuming every event keeps the move events for this gesture coming to this listener.
        return true;
    }
}
