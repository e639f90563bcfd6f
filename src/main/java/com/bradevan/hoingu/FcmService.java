package com.bradevan.hoingu;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bradevan.hoingu.util.Logger;

public class FcmService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug("From: " + remoteMessage.getFrom());
        // Only logs. The data is logged only when non-empty, and getNotification() is null-checked
        // before its getBody() is read.
        if (remoteMessage.getData().size() > 0) {
            Logger.debug("Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Logger.debug("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

}
