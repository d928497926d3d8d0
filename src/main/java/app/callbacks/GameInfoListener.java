/*
 * Callback through which a loaded GameInfoModel reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.GameInfoModel;

public interface GameInfoListener {
    void onGameInfoLoaded(GameInfoModel response);
}
