/*
 * TextWatcher in which only afterTextChanged acts. It passes the box's whole current text, not
 * just the changed span, to the activity's static filter; the other two callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.cynonia.live.activities.HostVerificationActivity;

/**
 * Country search box of HostVerificationActivity: each change filters the country list by name.
 */
public class SearchTextWatcher implements TextWatcher {
    public final HostVerificationActivity activity;

    public SearchTextWatcher(HostVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs once per edit, so each typed or deleted character filters the list again.
        HostVerificationActivity.filter(activity, editable.toString());
    }
}
