package com.dalnevex.activity;

import android.app.Activity;

/**
 * Opened by the app; its screen is not part of this code.
 */
public class NotificationsActivity extends Activity {
}
