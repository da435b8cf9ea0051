/*
 * Tests the push service under Robolectric by feeding it built data pushes and new tokens, then
 * reading what it left behind in shared preferences, posted notifications, created media players,
 * the text-to-speech shadow and local broadcasts. Each test gets a service created in setUp.
 * Helpers write the sound-alert preferences, make the speech engine report ready, and query
 * notifications, the beep and the last spoken text. The beep path needs both the sound-alert
 * preference and the push's sound flag. Speech depends on onInit and on language availability, so
 * the order of soundAlert, engineReady and onMessageReceived in each test decides what is spoken.
 */
package com.dalnevex.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalnevex.R;
import com.dalnevex.activity.NotificationsActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Source the shadow media player is told about in setUp; beepPlayed looks for a player with
     * exactly this URI.
     */
    private static final Uri BEEP = Uri.parse("android.resource://com.dalnevex/2131820552");
    private MyFirebaseMessagingService service;
    private SharedPreferences prefs;
    /**
     * Filled by the create listener with one shadow per MediaPlayer the service creates during the
     * current test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Same preferences file the tests read latitude, longitude, speech_text and fcm_token
        // from, and that soundAlert writes into.
        prefs = service.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // Registers this source with a 100 ms duration and no preparation delay, so a shadow
        // player can load and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, BEEP), new ShadowMediaPlayer.MediaInfo(100, 0));
        // The create listener is static shadow state, so tearDown removes it before the next test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The device's ring volume: Ringtone.play() stays silent at volume 0.
        ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    @After
    public void tearDown() {
        // updateListener is a static field, so a test's lambda would otherwise stay installed for
        // later tests.
        AppConstants.updateListener = null;
        ShadowMediaPlayer.setCreateListener(null);
    }

    /**
     * Passing null leaves the latitude key out entirely, which is different from an empty latitude
     * value.
     */
    private static RemoteMessage push(String sound, String latitude) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData(AppConstants.KEY_TITLE, "Payment received")
                .addData(AppConstants.KEY_BODY, "Rs 250 added")
                .addData(AppConstants.KEY_ICON, "")
                .addData(AppConstants.KEY_SOUND, sound)
                .addData(AppConstants.KEY_MESSAGE, "250")
                .addData(AppConstants.KEY_LONGITUDE, "77.5900");
        if (latitude != null) b.addData(AppConstants.KEY_LATITUDE, latitude);
        return b.build();
    }

    /**
     * commit() writes synchronously, so the service sees both values on the very next push.
     */
    private void soundAlert(String enabled, String language) {
        prefs.edit().putString("enableVoiceNotification", enabled).putString("language", language).commit();
    }

    /**
     * The locale must be marked available before onInit fires; otherwise the service does not
     * become ready, as the last test shows.
     */
    private void engineReady(String language) {
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag(language));
        shadowOf(service.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private boolean beepPlayed() {
        for (ShadowMediaPlayer p : players) {
            if (BEEP.equals(p.getSourceUri()) && p.getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    private String spoken() {
        return shadowOf(service.textToSpeech).getLastSpokenText();
    }

    /**
     * For example, the English resources around "250" give "Received rupees 250 in your wallet".
     */
    private String phrase(int received, String amount, int rs) {
        return service.getString(received) + amount + service.getString(rs);
    }

    @Test
    public void plainPush_storesCoordinates_tellsListener_andPostsNotificationOpeningNotifications() {
        String[] latitudeSeen = new String[1];
        // Reads latitude from the preferences the listener is handed, which shows the coordinates
        // are stored before the listener is called.
        AppConstants.updateListener = (p, data, status, message) -> latitudeSeen[0] = p.sharedPreferences.getString("latitude", null);

        service.onMessageReceived(push("false", "12.50"));

        // "12.50" comes back as "12.5" and "77.5900" as "77.59", so the stored form drops trailing
        // zeros.
        assertEquals("12.5", prefs.getString("latitude", null));
        assertEquals("77.59", prefs.getString("longitude", null));
        assertEquals("12.5", latitudeSeen[0]);
        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification n = notifications.get(0);
        // Plain pushes use this channel; the beep path below uses a different one.
        assertEquals("101010com.dalnevex", n.getChannelId());
        assertEquals("Payment received", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rs 250 added", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Payment received", tap.getStringExtra("title"));
        assertEquals("Rs 250 added", tap.getStringExtra("body"));
        assertEquals("", tap.getStringExtra("icon"));
        // Time is a date, two spaces, hour and minute, then one more token with no spaces.
        assertTrue(tap.getStringExtra("time").matches("\\d{4}-\\d{2}-\\d{2}  \\d{2}:\\d{2} \\S+"));
        assertFalse(beepPlayed());
    }

    @Test
    public void beepPush_whenEngineReady_playsBeep_speaksAmount_andPostsOnBeepChannel() {
        soundAlert("true", "en");
        // The engine is ready before the push arrives, so the amount is spoken at once rather than
        // deferred to onInit.
        engineReady("en");

        service.onMessageReceived(push("true", "12.9716"));

        assertTrue(beepPlayed());
        String speech = phrase(R.string.en_tts_notification_received, "250", R.string.en_tts_notification_rs);
        assertEquals("Received rupees 250 in your wallet", speech);
        assertEquals(speech, spoken());
        // The spoken phrase is also kept in preferences under speech_text.
        assertEquals(speech, prefs.getString("speech_text", null));
        assertEquals("123456com.dalnevex", posted().get(0).getChannelId());
    }

    @Test
    public void newToken_isSavedInBothPreferences_andBroadcastLocally() {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));

        service.onNewToken("tok-1");
        // LocalBroadcastManager delivers through the main looper, so the looper must be idled
        // before received is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The token goes to two places: regId in the ah_firebase file, opened here with mode 0
        // (MODE_PRIVATE), and fcm_token in app_prefs.
        assertEquals("tok-1", service.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        assertEquals("tok-1", prefs.getString("fcm_token", null));
        assertEquals(List.of("tok-1"), received);
    }

    @Test
    public void coordinates_missingLatitudePostsNothing_emptyOneIsNotStoredButPosts() {
        // With no latitude key nothing is posted; an empty latitude is not stored, yet the
        // notification is still posted.
        service.onMessageReceived(push("false", null));
        assertTrue(posted().isEmpty());

        service.onMessageReceived(push("false", ""));
        assertNull(prefs.getString("latitude", null));
        assertEquals(1, posted().size());
    }

    @Test
    public void beepNeedsSoundFlagExactlyTrue_andSoundAlertOn_otherwisePlainPath() {
        soundAlert("true", "en");
        engineReady("en");
        // "TRUE" does not count, so the sound flag is compared case-sensitively.
        service.onMessageReceived(push("TRUE", "12.9716"));
        assertEquals("101010com.dalnevex", posted().get(0).getChannelId());

        soundAlert("false", "en");
        // The sound flag alone is not enough once the sound-alert preference is off.
        service.onMessageReceived(push("true", "12.9716"));
        assertEquals("101010com.dalnevex", posted().get(0).getChannelId());

        assertFalse(beepPlayed());
        assertNull(spoken());
    }

    @Test
    public void pushBeforeEngineReady_isSpokenByOnInit_inChosenLanguage_onlyOnceLanguageIsAvailable() {
        soundAlert("true", "hi");

        // The engine is not ready yet, but the beep and the beep channel do not wait for it.
        service.onMessageReceived(push("true", "12.9716"));
        assertTrue(beepPlayed());
        assertEquals("123456com.dalnevex", posted().get(0).getChannelId());
        assertNull(spoken());

        // onInit succeeds, but Hindi is not yet marked available, so nothing is spoken and the
        // service stays not ready.
        shadowOf(service.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(spoken());
        assertFalse(service.ttsReady);

        engineReady("hi");
        // Once the language is available, onInit speaks the pending push using the Hindi
        // resources.
        assertEquals(phrase(R.string.hi_tts_notification_received, "250", R.string.hi_tts_notification_rs), spoken());
        assertTrue(service.ttsReady);
    }
}
