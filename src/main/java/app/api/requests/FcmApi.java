package app.api.requests;

import com.cynonia.live.SendNotification.NotificationSender;
import com.cynonia.live.models.MyResponse;

import m.j0.a_2;

public interface FcmApi {
    @m.j0.i_2({ "Content-Type:application/json", "Authorization:key=YOUR_FCM_SERVER_KEY" })
    @m.j0.l_2("fcm/send")
    m.d_2<MyResponse> sendNotification(@a_2 NotificationSender body);
}
