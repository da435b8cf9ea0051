package com.razorpay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment gateway SDK's analytics: it keeps the tracked events in memory.
 */
public class AnalyticsUtil {

    public static final List<AnalyticsEvent> events = new ArrayList<>();

    public static void trackEvent(AnalyticsEvent event) {
        events.add(event);
    }
}
