/*
 * Tests the OTP auto-read receiver through the checkout presenter. setUp builds an activity, and
 * constructing the presenter registers the receiver on it. smsRetrieved sends an SMS Retriever
 * broadcast carrying a status and a message, and stillRegistered searches the application's
 * registered receivers for that receiver. A successful status reaches the presenter as an activity
 * result, while a timeout is only tracked as an analytics event; the receiver unregisters in both
 * cases.
 */
package com.razorpay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtpAutoReadReceiverTest {

    /**
     * Shared prefix of the SMS Retriever action and extra names.
     */
    private static final String PHONE = "com.google.android.gms.auth.api.phone.";
    private Activity activity;
    private CheckoutPresenterImpl presenter;

    @Before
    public void setUp() {
        // events is a static list, so it is cleared to keep one test's events out of the next.
        AnalyticsUtil.events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new CheckoutPresenterImpl(activity);
    }

    private void smsRetrieved(int statusCode) {
        activity.sendBroadcast(new Intent(PHONE + "SMS_RETRIEVED")
                .putExtra(PHONE + "EXTRA_STATUS", new Status(statusCode))
                .putExtra(PHONE + "EXTRA_SMS_MESSAGE", "Your OTP is 123456"));
        // The broadcast is dispatched on the main looper, so the looper is idled before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean stillRegistered() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver == presenter.otpAutoReadBroadcast);
    }

    @Test
    public void retrievedSms_reachesPresenterAsActivityResult_andReceiverUnregisters() {
        assertTrue(stillRegistered());

        smsRetrieved(CommonStatusCodes.SUCCESS);

        assertEquals(1001, presenter.requestCode);
        assertEquals(Activity.RESULT_OK, presenter.resultCode);
        // The presenter's data is the broadcast intent itself, so the SMS text is read from it
        // under the same extra name.
        assertEquals("Your OTP is 123456", presenter.data.getStringExtra(PHONE + "EXTRA_SMS_MESSAGE"));
        assertFalse(stillRegistered());
        assertTrue(AnalyticsUtil.events.isEmpty());
    }

    @Test
    public void timeout_isOnlyTracked_presenterGetsNothing() {
        smsRetrieved(CommonStatusCodes.TIMEOUT);

        assertEquals(List.of(AnalyticsEvent.AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT), AnalyticsUtil.events);
        assertNull(presenter.data);
        assertFalse(stillRegistered());
    }
}
