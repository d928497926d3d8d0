/*
 * Shows the edit profile screen's progress indicator when run, so it can be posted or scheduled
 * like any Runnable.
 */
package app.listeners;

import com.cynonia.live.activities.EditProfileActivity;

public class EditProfileRunnable implements Runnable {
   public final EditProfileActivity activity;

    public EditProfileRunnable(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditProfileActivity.showProgress(activity);
    }
}
