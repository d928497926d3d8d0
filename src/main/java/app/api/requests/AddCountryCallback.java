/*
 * Handles the Retrofit reply to an add-country request by driving the AddCountryActivity behind
 * the AddCountryView: every path, whether success, HTTP error or transport failure, first
 * dismisses its loading dialog and then shows a toast.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.cynonia.live.activities.AddCountryActivity;
import com.cynonia.live.models.AddCountryModel;

import app.callbacks.AddCountryView;

public class AddCountryCallback implements Callback<AddCountryModel> {

    public final AddCountryView addCountryView;

    public AddCountryCallback(ApiRequests apiRequests, AddCountryView addCountryView) {
        this.addCountryView = addCountryView;
    }

    @Override
    public void onResponse(Call<AddCountryModel> call, Response<AddCountryModel> response) {
        AddCountryModel addCountryModel;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            addCountryModel = response.body();
            // The view is cast to AddCountryActivity, so this callback works only when the
            // activity itself was passed in as the view.
            AddCountryActivity activity = (AddCountryActivity) addCountryView;
            activity.loadingDialog.dismiss();
            // The two input fields are cleared only when the server reports success; the server's
            // message is shown in both cases.
            if (addCountryModel.isResult()) {
                activity.countryCodeEt.setText("");
                activity.countryNameEt.setText("");
            }
            activity.showToast(addCountryModel.getMessage());
        } else {
            ((AddCountryActivity) addCountryView).loadingDialog.dismiss();
            ((AddCountryActivity) addCountryView).showToast("Error try again");
        }
    }

    @Override
    public void onFailure(Call<AddCountryModel> call, Throwable t) {
        Log.v("Thows", "" + t.getMessage());
        ((AddCountryActivity) addCountryView).loadingDialog.dismiss();
        ((AddCountryActivity) addCountryView).showToast("Error try again");
    }
}
