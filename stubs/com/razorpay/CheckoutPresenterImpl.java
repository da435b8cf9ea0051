package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for the payment gateway SDK's checkout presenter (a billing service): it registers the
 * OTP auto-read receiver on the activity and keeps the activity result that the receiver hands
 * it. It never reports a payment as made.
 */
public class CheckoutPresenterImpl {

    public final Activity activity;
    public final OtpAutoReadReceiver otpAutoReadBroadcast;
    public int requestCode, resultCode;
    public Intent data;

    public CheckoutPresenterImpl(Activity activity) {
        this.activity = activity;
        otpAutoReadBroadcast = new OtpAutoReadReceiver(this);
        activity.registerReceiver(otpAutoReadBroadcast, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    }

    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
