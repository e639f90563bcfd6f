/*
 * Drives the app's push-message service the way the messaging library would. messagingEvent builds
 * the intent, deliver resolves it through the package manager to the service the manifest
 * registers and starts that service, and logs reads back what was written under the HoiNgu tag.
 * ShadowLog is cleared before each delivery so the counts cover only that message. The second,
 * bare message shows that the data and notification lines appear only when their extras are
 * present.
 */
package com.bradevan.hoingu.settings;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.bradevan.hoingu.HoiNguApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push messages reach the app's messaging service, which logs what they carry. */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {

    @Test
    public void serviceLogsSenderDataAndNotificationBody() throws Exception {
        Intent message = messagingEvent();
        message.putExtra("from", "/topics/news");
        message.putExtra("questionId", "q42");
        message.putExtra("gcm.notification.body", "Có câu hỏi mới!");
        ShadowLog.clear();
        deliver(message);
        List<String> logs = logs();
        // Three lines: the sender, then the data map, which holds questionId but neither from nor
        // the gcm.notification key, then the notification body.
        assertEquals(3, logs.size());
        assertTrue(logs.get(0).endsWith("From: /topics/news"));
        assertTrue(logs.get(1).endsWith("Message data payload: {questionId=q42}"));
        assertTrue(logs.get(2).endsWith("Message Notification Body: Có câu hỏi mới!"));

        ShadowLog.clear();
        message = messagingEvent();
        message.putExtra("from", "123456");
        deliver(message);
        logs = logs();
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).endsWith("From: 123456"));
    }

    private static Intent messagingEvent() {
        return new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(HoiNguApp.getContext().getPackageName());
    }

    /** Starts the service the manifest registers for the intent, as the messaging library does. */
    private static void deliver(Intent message) throws ClassNotFoundException {
        // resolveService gives null when the manifest registers no service for this action, and
        // the test then fails on info.
        ResolveInfo info = HoiNguApp.getContext().getPackageManager().resolveService(message, 0);
        Class<? extends Service> service = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        Robolectric.buildService(service, message).create().startCommand(0, 1);
    }

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HoiNgu")) messages.add(item.msg);
        return messages;
    }
}
