package app.listeners;

import com.cynonia.live.activities.ContainerActivity;

import app.container.a_2;

/**
 * Holds the activity and adds no methods of its own.
 */
public class ContainerListener implements a_2 {
   public final com.cynonia.live.activities.ContainerActivity activity;

    public ContainerListener(ContainerActivity activity) {
        this.activity = activity;
    }
}
