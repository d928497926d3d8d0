package app.listeners;

import com.cynonia.live.activities.CreateAgencyActivity;

import d.b.a.a.c_2;
import d.b.a.a.e_2;

/**
 * Both callbacks have empty bodies, so nothing happens when they are called.
 */
public class CreateAgencyListener implements c_2 {
   public final com.cynonia.live.activities.CreateAgencyActivity activity;

    public CreateAgencyListener(CreateAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(e_2 eventData) {
    }
}
