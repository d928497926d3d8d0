/*
 * Callback through which a loaded RankModel reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.RankModel;

public interface RankListener {
    void onRankLoaded(RankModel response);
}
