/*
 * Parses server timestamps such as 2024-05-01T14:30:00 into a Date, and formats a Date for
 * display, e.g. 01 May 2024, 02:30 PM. Each call builds a fresh formatter.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the server's timestamps and formats them for display.
 */
public class DateUtils {

    public static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DISPLAY_FORMAT = "dd MMM yyyy, hh:mm aa";

    public static Date parse(String serverTime) throws ParseException {
        return new SimpleDateFormat(SERVER_FORMAT).parse(serverTime);
    }

    public static String format(Date date) {
        return new SimpleDateFormat(DISPLAY_FORMAT).format(date);
    }
}
