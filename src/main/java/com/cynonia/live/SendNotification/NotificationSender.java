package com.cynonia.live.SendNotification;

import com.cynonia.live.models.Data;

/**
 * Body of the FCM send request: the data payload and the receiver's device token.
 */
public class NotificationSender {
    public Data data;
    public String to;

    public NotificationSender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}
