/*
 * Holds the TagActivity for TagCategoryAdapter. The listener interface declares no methods.
 */
package app.listeners;

import com.cynonia.live.activities.TagActivity;

public class TagActivityListener implements TagCategoryAdapter.TagCategoryListener {
    public final TagActivity activity;
    public TagActivityListener(TagActivity activity) {
        this.activity = activity;
    }
}
