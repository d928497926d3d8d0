/*
 * Holds the container activity as its ContainerCallback and defines no methods of its own.
 */
package app.listeners;

import com.cynonia.live.activities.ContainerActivity;

import app.container.ContainerCallback;

public class ContainerListener implements ContainerCallback {
   public final ContainerActivity activity;

    public ContainerListener(ContainerActivity activity) {
        this.activity = activity;
    }
}
