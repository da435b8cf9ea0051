package com.razorpay;

/**
 * Stand-in for the payment gateway SDK's analytics events: only the one the receiver tracks.
 */
public enum AnalyticsEvent {
    AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT
}
