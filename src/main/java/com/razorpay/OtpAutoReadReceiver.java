/*
 * Turns an SMS Retriever broadcast into an activity result for the checkout presenter. On success,
 * the SMS text is passed to the presenter under request code 1001; a timeout is only logged to
 * analytics, and any other status is ignored.
 */
package com.razorpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Will receive the otp message when user received the otp message
 * and send the received message to activity result
 * */
 final class OtpAutoReadReceiver extends BroadcastReceiver {

    private CheckoutPresenterImpl presenter;

    public OtpAutoReadReceiver(CheckoutPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The receiver is detached before the action is even checked, so the first broadcast of
        // any kind ends listening.
        presenter.activity.unregisterReceiver(presenter.otpAutoReadBroadcast);
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Relies on the broadcast carrying extras with a status.
            Status api_status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            switch (api_status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    Intent resIntent = new Intent();
                    // Reuses the retriever's own extra key, so the presenter reads it as a normal
                    // SMS result.
                    resIntent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", message);
                    // 1001: request code under which the presenter expects the SMS result
                    presenter.onActivityResultReceived(1001, Activity.RESULT_OK, resIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // A timeout sends nothing to the presenter.
                    AnalyticsUtil.trackEvent(AnalyticsEvent.AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT);
                    break;
            }
        }
    }
}
