/*
 * Handles Firebase Cloud Messaging data messages by storing coordinates from them in
 * AppPreferences and posting a system notification, with an optional bundled beep and a spoken,
 * localized phrase through TextToSpeech. onCreate sets up the preferences and starts the speech
 * engine, whose onInit callback arrives later; if a message came in first, onInit speaks it from
 * the soundEnabled and messageText fields, and after that ttsReady lets onMessageReceived speak
 * directly. A message whose sound flag is "true", while the user's sound alert is also "true",
 * goes to showBeepNotification; every other message goes to showNotification. Both post under id
 * 0, so each new notification replaces the one before it. onNewToken saves the token and
 * broadcasts it inside the app.
 */
package com.dalnevex.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalnevex.R;
import com.dalnevex.activity.NotificationsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

import prefs.AppPreferences;

import config.AppConstants;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements TextToSpeech.OnInitListener {

    /**
     * Also written to the Crashlytics log just before an exception from either notification method
     * is recorded.
     */
    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Replaced on every notification post, so it only ever holds the Intent of the latest message.
     */
    public Intent notificationIntent;
    /**
     * Pre-incremented on each post, so the first notification shows the number 1. A new service
     * instance starts again from 0.
     */
    public int notificationCount = 0;
    public AppPreferences preferences;
    /**
     * Set by onMessageReceived and kept so onInit, which can finish after a message has arrived,
     * can still speak it. Both are compared against the string "true" or checked for length, not
     * parsed.
     */
    public String soundEnabled = "false", messageText = "";
    /**
     * Raw coordinate strings from the last message. They are copied into preferences only when
     * non-empty.
     */
    public String latitude = "", longitude = "";
    /**
     * Used as the visible name of the beep channel on Android O and later. The description string
     * below is shared by both channels.
     */
    public static final String beepChannelName = "Beep Notifications " + AppConstants.CHANNEL_NAME_SUFFIX;
    public static final String messagingChannelDescription = "Beep Messaging " + AppConstants.CHANNEL_NAME_SUFFIX;

    @Override
    public void onCreate() {
        // preferences must exist before onInit or onMessageReceived run, since both read it. A
        // failure here is only printed, which leaves these fields null.
        try {
            super.onCreate();
            preferences = new AppPreferences(getApplicationContext());
            // Passing this as the listener makes the engine call onInit asynchronously, using the
            // engine named in AppConstants.TTS_ENGINE.
            textToSpeech = new TextToSpeech(getApplicationContext(), this, AppConstants.TTS_ENGINE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Stopping first cuts off any speech in progress before the engine is released.
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // Only a successful init sets the language, which is taken as a language tag from
        // preferences.
        if (status == TextToSpeech.SUCCESS) {
            try {
                int result = textToSpeech.setLanguage(Locale.forLanguageTag(preferences.getLanguage()));
                // If language data is missing or unsupported, ttsReady stays false.
                // onMessageReceived then never speaks, and only the beep and notification remain.
                if (!(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)) {
                    // Speaks a message that arrived before init finished. Nothing is said when the
                    // text is empty or either sound flag is not "true".
                    if (soundEnabled.equals("true") && preferences.getSoundAlert().equals("true") && messageText.length() > 0) {
                        String speech;
                        // The phrase is the "received" prefix, then the message text, then the
                        // suffix; for example, a text of "250" becomes prefix + "250" + suffix.
                        // Hindi uses the hi_ strings and any other language falls back to English.
                        // The same phrase is also saved via setSpeechText.
                        if (preferences.getLanguage().equals(AppConstants.LANGUAGE_ENGLISH)) {
                            preferences.setSpeechText(getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs));
                            speech = getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs);
                        } else if (preferences.getLanguage().equals(AppConstants.LANGUAGE_HINDI)) {
                            preferences.setSpeechText(getString(R.string.hi_tts_notification_received) + messageText + getString(R.string.hi_tts_notification_rs));
                            speech = getString(R.string.hi_tts_notification_received) + messageText + getString(R.string.hi_tts_notification_rs);
                        } else {
                            preferences.setSpeechText(getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs));
                            speech = getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs);
                        }
                        speakText(speech);
                    }
                    // Set once the language is accepted, even when nothing was spoken, so later
                    // messages are spoken straight away.
                    ttsReady = true;
                }
                // The listener callbacks are empty, so the utterance ids "tts1" and "tts2" have no
                // effect on later behaviour.
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public TextToSpeech textToSpeech;
    public boolean ttsReady;

    /**
     * Checks the user's sound alert again, so direct callers are also bound by it, and does
     * nothing before onCreate has created the engine.
     */
    public final void speakText(String message) {
        try {
            if (textToSpeech != null && preferences.getSoundAlert().equals("true")) {
                textToSpeech.setPitch(1.05f);
                textToSpeech.setSpeechRate(0.95f);
                // Flushing with a single space drops any speech already queued or playing. The
                // message is then queued behind it, so a newer message cuts off an older one
                // instead of waiting for it.
                textToSpeech.speak(" ", TextToSpeech.QUEUE_FLUSH, null, "tts1");
                textToSpeech.speak(message, TextToSpeech.QUEUE_ADD, null, "tts2");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint({"ShortAlarm", "DefaultLocale"})
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            super.onMessageReceived(remoteMessage);
            if (AppConstants.DEBUG) {
                Log.e("From", " = " + remoteMessage.getFrom());
            }
            if (AppConstants.DEBUG) {
                Log.e("Data Payload: ", " = " + remoteMessage.getData().toString());
            }
            // Only data payloads are handled; a message without data fields posts nothing here.
            if (remoteMessage.getData().size() > 0) {
                if (AppConstants.DEBUG) {
                    Log.e("Data Payload: ", " = " + remoteMessage.getData().toString());
                }
                try {
                    // Renders the time in 12-hour form with a marker and two spaces before the
                    // hour, e.g. 14:05 becomes "02:05 PM" in an English locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm aa");
                    String currentDateandTime = simpleDateFormat.format(Calendar.getInstance().getTime());
                    // Carries the message fields into the show methods, which read them back with
                    // getString.
                    JSONObject json = new JSONObject();
                    String title = remoteMessage.getData().get(AppConstants.KEY_TITLE);
                    String body = remoteMessage.getData().get(AppConstants.KEY_BODY);
                    String icon = remoteMessage.getData().get(AppConstants.KEY_ICON);
                    // These locals shadow the fields of the same name. Both are read from the same
                    // keys so that onInit sees the values of this message.
                    String soundEnabled = remoteMessage.getData().get(AppConstants.KEY_SOUND);
                    String messageText = remoteMessage.getData().get(AppConstants.KEY_MESSAGE);
                    this.soundEnabled = remoteMessage.getData().get(AppConstants.KEY_SOUND);
                    this.messageText = remoteMessage.getData().get(AppConstants.KEY_MESSAGE);
                    this.latitude = remoteMessage.getData().get(AppConstants.KEY_LATITUDE);
                    this.longitude = remoteMessage.getData().get(AppConstants.KEY_LONGITUDE);

                    // Double.valueOf normalizes the text, e.g. "12.5000" is stored as "12.5". A
                    // non-numeric value or an absent key throws, and the catch below then skips
                    // the notification entirely.
                    if (latitude.length() > 0) {
                        preferences.setLatitude(Double.valueOf(latitude).toString());
                    }
                    if (longitude.length() > 0) {
                        preferences.setLongitude(Double.valueOf(longitude).toString());
                    }
                    // Notified only after the coordinates are saved, so the listener reads the new
                    // values from preferences.
                    if (AppConstants.updateListener != null) {
                        AppConstants.updateListener.onUpdate(preferences, null, "NO", "");
                    }
                    // In org.json, putting a null value removes the key, so a field missing from
                    // the payload makes getString in the show methods throw and no notification is
                    // posted.
                    json.put(AppConstants.KEY_TITLE, title);
                    json.put(AppConstants.KEY_BODY, body);
                    json.put(AppConstants.KEY_ICON, icon);
                    json.put(AppConstants.KEY_SOUND, soundEnabled);
                    json.put(AppConstants.KEY_MESSAGE, messageText);
                    json.put("timestamp", currentDateandTime);
                    // The beep path needs both the message flag and the user's setting to be
                    // "true".
                    if (soundEnabled.equals("true") && preferences.getSoundAlert().equals("true")) {
                        // Beep sound bundled as a raw resource, addressed by its resource id
                        Uri alarmSound =
                                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                                        + "://" + getApplicationContext().getPackageName() + "/" + R.raw.beep);
                        // The beep plays as a separate ringtone, independent of any sound on the
                        // notification itself.
                        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
                        r.play();
                        // If the engine is not ready yet, the speech is left to onInit, which
                        // reads the fields set above.
                        if (ttsReady) {
                            String speech;
                            if (preferences.getLanguage().equals(AppConstants.LANGUAGE_ENGLISH)) {
                                preferences.setSpeechText(getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs));
                                speech = getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs);
                            } else if (preferences.getLanguage().equals(AppConstants.LANGUAGE_HINDI)) {
                                preferences.setSpeechText(getString(R.string.hi_tts_notification_received) + messageText + getString(R.string.hi_tts_notification_rs));
                                speech = getString(R.string.hi_tts_notification_received) + messageText + getString(R.string.hi_tts_notification_rs);
                            } else {
                                preferences.setSpeechText(getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs));
                                speech = getString(R.string.en_tts_notification_received) + messageText + getString(R.string.en_tts_notification_rs);
                            }
                            speakText(speech);
                        }
                        showBeepNotification(json);
                    } else {
                        showNotification(json);
                    }
                } catch (Exception ex) {
                    if (AppConstants.DEBUG) {
                        Log.e("Exception: ", ex.getMessage());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is stored before the broadcast, so receivers of "registrationComplete" can
        // also read it from preferences. ignoreToken has an empty body.
        saveRegistrationId(token);
        ignoreToken(token);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        // The broadcast is local to this app; receivers find the token in the "token" extra.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        ignoreToken(token);
    }

    public final void saveRegistrationId(String regId) {
        // The file is private to the app; commit writes synchronously before the token is copied
        // into AppPreferences.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", regId);
        editor.commit();
        // A new AppPreferences instance is built here instead of using the field; onNewToken does
        // not depend on onCreate having set that field.
        AppPreferences preferences = new AppPreferences(getApplicationContext());
        preferences.setFcmToken(regId);
    }

    public final void showNotification(JSONObject message) {
        try {
            // Re-parses the JSON from its string form; getString throws if any of the four keys is
            // absent, and the outer catch then drops the notification.
            JSONObject data = new JSONObject(message.toString());
            String title = data.getString(AppConstants.KEY_TITLE);
            String body = data.getString(AppConstants.KEY_BODY);
            String icon = data.getString(AppConstants.KEY_ICON);
            String timestamp = data.getString("timestamp");

            notificationIntent = new Intent(this, NotificationsActivity.class);

            // NotificationsActivity receives these extra names when the notification is tapped.
            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("body", body);
            notificationIntent.putExtra("time", timestamp);
            notificationIntent.putExtra("icon", icon);

            // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused with
            // its extras replaced. Any posted notification therefore opens with the latest
            // message's data.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The channel id must match the channel created below, or the notification is not
            // shown on Android O and later. This path uses the default notification sound and is
            // removed on tap.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this, "101010com.dalnevex")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setTicker(getString(R.string.app_name))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.logo))
                    .setColor(getColor(R.color.colorPrimary))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount)
                    .setChannelId("101010com.dalnevex")
                    .setSmallIcon(R.mipmap.ic_launcher_round);

            // Downloads the picture synchronously on the calling thread. An empty icon string
            // skips the download, and a failed download still posts the notification without a
            // picture.
            try {
                if (!icon.equals("")) {
                    URL url = new URL(icon);
                    InputStream input = url.openConnection().getInputStream();
                    Bitmap bitmapimage = BitmapFactory.decodeStream(input);
                    input.close();
                    // The big picture replaces the expanded view, so the body is repeated as its
                    // summary text.
                    NotificationCompat.BigPictureStyle mStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmapimage).setSummaryText(body);
                    mBuilder.setStyle(mStyle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // This runs on every post. Creating a channel that already exists leaves its
            // user-visible settings, such as importance and vibration, unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("101010com.dalnevex", "Notifications", importance);
                notificationChannel.setDescription(messagingChannelDescription);
                notificationChannel.setShowBadge(true);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // Id 0 is shared with the beep notification, so each post replaces whichever
            // notification is showing.
            mNotificationManager.notify(/*notification id*/0, mBuilder.build());

        } catch (Exception ex) {
            ex.printStackTrace();
            // The tag is logged first so the recorded exception is traced to this service.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public final void ignoreToken(String token) {

    }

    /**
     * Same flow as showNotification, but on its own channel with ongoing set, so the user cannot
     * swipe it away; tapping still clears it through auto-cancel. The builder sets no sound of its
     * own, because the beep has already been played.
     */
    public final void showBeepNotification(JSONObject message) {
        try {
            JSONObject data = new JSONObject(message.toString());
            String title = data.getString(AppConstants.KEY_TITLE);
            String body = data.getString(AppConstants.KEY_BODY);
            String icon = data.getString(AppConstants.KEY_ICON);
            String timestamp = data.getString("timestamp");

            notificationIntent = new Intent(this, NotificationsActivity.class);

            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("body", body);
            notificationIntent.putExtra("time", timestamp);
            notificationIntent.putExtra("icon", icon);

            // Shares request code 0 with showNotification, so both kinds of notification open the
            // activity with the most recent extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this, "123456com.dalnevex")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(getString(R.string.app_name))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.logo))
                    .setColor(getColor(R.color.colorPrimary))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setChannelId("123456com.dalnevex")
                    .setSmallIcon(R.mipmap.ic_launcher_round);
            try {
                if (!icon.equals("")) {
                    URL url = new URL(icon);
                    InputStream input = url.openConnection().getInputStream();
                    Bitmap bitmapimage = BitmapFactory.decodeStream(input);
                    input.close();
                    NotificationCompat.BigPictureStyle mStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmapimage).setSummaryText(body);
                    mBuilder.setStyle(mStyle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Channel "123456com.dalnevex" is named with beepChannelName, which keeps beep
                // alerts separate from the "Notifications" channel in system settings.
                NotificationChannel notificationChannel = new NotificationChannel("123456com.dalnevex", beepChannelName, importance);
                notificationChannel.setDescription(messagingChannelDescription);
                notificationChannel.setShowBadge(true);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // Reuses id 0, so a beep notification replaces a regular one and vice versa.
            mNotificationManager.notify(/*notification id*/0, mBuilder.build());

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
