/*
 * Retrofit callback that writes a host's online time for today and the month, and the gift counts,
 * into four text views of the HostLiveDataActivity that made the request. Non-200 replies and
 * transport failures change nothing.
 */
package app.api.requests;

import com.cynonia.live.activities.HostLiveDataActivity;
import com.cynonia.live.models.HostData;

import app.callbacks.HostDataView;

import app.util.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the host statistics views from a HostData response. The HostDataView passed in must be a
 * HostLiveDataActivity, because it is cast to one.
 */
public class HostDataCallback implements Callback<HostData>{
    public final HostDataView view;

    public HostDataCallback(ApiRequests apiRequests, HostDataView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<HostData> call, Response<HostData> response) {
        int code = response.raw().code();
        if (code != 200) return;
        HostData hostData = response.body();
        HostLiveDataActivity activity = (HostLiveDataActivity) view;
        // Any exception here, such as a NumberFormatException from a non-numeric minutes string or
        // a null data object, is logged instead of thrown. Views updated before the failure keep
        // their new text.
        try {
            // When the result flag is false, all four views are left unchanged.
            if (hostData.isResult()) {
                if (hostData.getData().getTodayTotalMinsCompleted() != null
                        && !hostData.getData().getTodayTotalMinsCompleted().isEmpty()) {
                    int todayMinutes = Integer.parseInt(hostData.getData().getTodayTotalMinsCompleted());
                    // Shows whole hours only: 135 minutes gives "2H", and the remaining 15 minutes
                    // are dropped.
                    if (todayMinutes >= 60) {
                        int hours = todayMinutes / 60;
                        activity.todayHoursText.setText(hours + "H");
                    } else {
                        // Under an hour, minutes are shown directly: 45 gives "0H 45M".
                        activity.todayHoursText.setText("0H " + todayMinutes + "M");
                    }
                }
                if (hostData.getData().getTotalMinsMonthly() != null
                        && !hostData.getData().getTotalMinsMonthly().isEmpty()) {
                    int monthlyMinutes = Integer.parseInt(hostData.getData().getTotalMinsMonthly());
                    // Shows whole hours only, without a suffix: 135 minutes gives "2", while 45
                    // minutes gives "0H 45M".
                    if (monthlyMinutes >= 60) {
                        int hours = monthlyMinutes / 60;
                        activity.monthlyHoursText.setText("" + hours);
                    } else {
                        activity.monthlyHoursText.setText("0H " + monthlyMinutes + "M");
                    }
                }
                // Gift counts are shown as the strings received, with no parsing.
                activity.todayGiftsText.setText(hostData.getData().getTodayTotalGiftsReceived());
                activity.monthlyGiftsText.setText(hostData.getData().getMonthlyTotalGiftsReceived());
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("responseHost: "), "HostLiveDataActivity");
        }

    }

    @Override
    public void onFailure(Call<HostData> call, Throwable t) {

    }
}
