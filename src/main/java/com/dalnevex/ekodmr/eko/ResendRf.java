package com.dalnevex.ekodmr.eko;

import android.app.Activity;

/**
 * Opened by the app; its screen is not part of this code.
 */
public class ResendRf extends Activity {
}
