/*
 * Declares a single POST to fcm/send that sends a NotificationSender as the JSON body, with the
 * content-type and Authorization headers fixed on every call.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import com.cynonia.live.SendNotification.NotificationSender;
import com.cynonia.live.models.MyResponse;

import retrofit2.http.Body;

public interface FcmApi {
    @Headers({ "Content-Type:application/json", "Authorization:key=YOUR_FCM_SERVER_KEY" })
    @POST("fcm/send")
    Call<MyResponse> sendNotification(@Body NotificationSender body);
}
