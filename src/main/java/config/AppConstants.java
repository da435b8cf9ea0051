/*
 * Holds constants that the network, dialog and preference code read: server endpoints and request
 * parameters, error texts, intent extra keys, paging sizes, map keys and language codes. Two
 * statics are mutable and shared by every reader: HAS_MORE_PAGES and updateListener.
 */
package config;

import prefs.AppPreferences;

/**
 * Keys, texts and settings shared by the loaders, adapters and the push service.
 */
public class AppConstants {

    /**
     * When false, every Log.e guarded by it is skipped, including the request and reply logging in
     * RequestManager.
     */
    public static final boolean DEBUG = false;

    /**
     * The server's address. A run points it elsewhere with -Dserver.url=...
     */
    public static final String SERVER_URL = System.getProperty("server.url", "http://localhost:8080/");
    /**
     * Built once when the class loads, so the server.url property must be set before first use;
     * SERVER_URL ends in a slash, so the path is appended directly.
     */
    public static final String REQUEST_FORGOT_PASSWORD = SERVER_URL + "forgotpassword";
    /**
     * Name and value of one parameter pair, sent as source=android.
     */
    public static final String REQUEST_PARAM_NAME = "source";
    public static final String REQUEST_PARAM_VALUE = "android";
    public static final String PARAM_USER_NAME = "username";
    public static final String PARAM_REQUEST_TYPE = "requesttype";
    public static final String REQUEST_TYPE_FORGOT = "forgotpassword";

    public static final String MSG_NOT_FOUND = "Requested resource not found!";
    public static final String MSG_SERVER_ERROR = "Internal server error!";
    public static final String MSG_SERVICE_UNAVAILABLE = "Service unavailable, please try again later!";
    public static final String MSG_GATEWAY_TIMEOUT = "Server timed out, please try again!";
    public static final String MSG_GENERIC_ERROR = "Something went wrong, please try again!";
    public static final String PROGRESS_MESSAGE = "Please wait...";

    public static final String EXTRA_USER_NAME = "username";
    public static final String EXTRA_TRANSACTION_ID = "transactionid";
    public static final String EXTRA_OP_TXN_ID = "optxnid";

    public static final int MIN_PAGE_SIZE = 1;
    public static final int PAGE_SIZE = 20;
    /**
     * Not final: one mutable static shared by every reader, starting false.
     */
    public static boolean HAS_MORE_PAGES = false;

    /**
     * Ends with a space so an amount can be appended directly after the sign.
     */
    public static final String RUPEE_SYMBOL = "\u20B9 ";
    public static final String IMAGE_URL_SUFFIX = ".png";
    public static final String OP_NAME_SUFFIX = "";

    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_ICON = "icon";
    public static final String KEY_SOUND = "sound";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String CHANNEL_NAME_SUFFIX = "Channel";
    public static final String TTS_ENGINE = "com.google.android.tts";
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_HINDI = "hi";

    /**
     * Told by the push service after it stores new coordinates; null when no screen listens.
     */
    public static UpdateListener updateListener;

    /**
     * Receives the preferences, a data object, a status and a message in one call.
     */
    public interface UpdateListener {
        void onUpdate(AppPreferences preferences, Object data, String status, String message);
    }
}
