package com.bradevan.hoingu;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.d_2;
import com.bradevan.hoingu.util.Logger;

public class FcmService extends FirebaseMessagingService {

    @Override
    public void a(d_2 remoteMessage) {
        Logger.debug("From: " + remoteMessage.a());
        // Only logs. The data is logged only when non-empty, and c() is null-checked before its
        // a() is read.
        if (remoteMessage.b().size() > 0) {
            Logger.debug("Message data payload: " + remoteMessage.b());
        }
        if (remoteMessage.c() != null) {
            Logger.debug("Message Notification Body: " + remoteMessage.c().a());
        }
    }

}
