/*
 * Announces a chat message inserted at the given position. Type 0 messages are also scrolled into
 * view. Type 4 messages slide in the entry panel with the sender's name and avatar, and a
 * HideEntryPanelRunnable is scheduled on the activity's handler.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.Message;

import app.util.AppLog;

public class PartyEntryRunnable implements Runnable  {
    public final PartyLiveActivity activity;
    public final Message message;
    public final int position;
    public PartyEntryRunnable(PartyLiveActivity partyLiveActivity, Message message, int position) {
        this.activity = partyLiveActivity;
        this.message = message;
        this.position = position;
    }


    @Override
    public void run() {
        // Only types 0 and 4 are handled. Any other type leaves the adapter without an insert
        // notice.
        if (message.getMessageType() == 0) {
            activity.messageAdapter.notifyItemInserted(position);
            activity.chatRecycler.scrollToPosition(position);
        } else if (message.getMessageType() == 4) {
            activity.messageAdapter.notifyItemInserted(position);
            try {
                activity.slideAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in_right);
                activity.entryPanel.startAnimation(activity.slideAnimation);
                activity.entryPanel.setVisibility(View.VISIBLE);
                // A sender named X shows as "X....Welcome".
                activity.entryNameView.setText(message.getName() + "....Welcome");
                Glide.with(activity.getApplicationContext()).load(message.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.entryAvatar);
                Handler handler = activity.handler;
                HideEntryPanelRunnable hideTask = new HideEntryPanelRunnable(activity);
                // The hide task is stored on the activity, so the pending task can be reached from
                // there.
                activity.handlerTask = hideTask;
                // The panel stays up for 2500 ms (2.5 seconds) before the hide task runs.
                handler.postDelayed(hideTask, 2500);
            }
            catch (Exception e) {
                // The insert notice has already been sent, so a failure here only leaves the panel
                // partly set up, and it is logged.
                AppLog.logError(e, AppLog.message("showEntryView: "), "PartyLiveActivity");
            }

        }
    }
}
