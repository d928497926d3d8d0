/*
 * Callback through which a SetHeader result reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.SetHeader;

public interface HeaderSetListener {
    void onHeaderSet(SetHeader setHeader);
}
