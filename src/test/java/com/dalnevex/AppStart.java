package com.dalnevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dalnevex.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of starting the app: Android (here Robolectric) creates the push service and
 * hands it one data push; this prints the notification that the app posted.
 * Run: mvn -B -q test -Dtest=AppStart -Dpush.title=... -Dpush.body=... -Dpush.message=... -Dpush.sound=...
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage push = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", System.getProperty("push.title", "Payment received"))
                .addData("body", System.getProperty("push.body", "Rs 250.00 added to your wallet"))
                .addData("message", System.getProperty("push.message", "250"))
                .addData("sound", System.getProperty("push.sound", "false"))
                .addData("icon", "")
                .addData("latitude", "12.9716")
                .addData("longitude", "77.5946")
                .build();
        service.onMessageReceived(push);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("channel: " + notification.getChannelId());
            System.out.println("title:   " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            System.out.println("text:    " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}
