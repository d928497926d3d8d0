package app.listeners;

import com.cynonia.live.activities.WalletActivity;

import d.b.a.a.c_2;
import d.b.a.a.e_2;

/**
 * Both callbacks have empty bodies, so nothing happens when they are called.
 */
public class WalletActivityListener implements c_2 {
   public final com.cynonia.live.activities.WalletActivity activity;

    public WalletActivityListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(e_2 eventData) {
    }
}
