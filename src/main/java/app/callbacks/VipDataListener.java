/*
 * Callback through which a loaded VipDataResponse reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.vip_data_model.VipDataResponse;

public interface VipDataListener {
    void onVipDataLoaded(VipDataResponse vipDataModel);
}
