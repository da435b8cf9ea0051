/*
 * Checks that AppPreferences keeps login data. saveLoginData is called by reflection with the
 * string "v" plus its position in every argument after the Context, and the values are read back
 * through the getters of a new instance. The second test checks what the getters return when
 * nothing has been saved.
 */
package prefs;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private Context context;
    private AppPreferences preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = new AppPreferences(context);
    }

    /** Argument at position i (0 = Context) of saveLoginData, as LoginManager passes them. */
    private static String arg(int i) {
        return "v" + i;
    }

    @Test
    public void loginData_comesBackThroughTheGettersTheCallersUse() throws Exception {
        Method save = null;
        // If several methods share this name, the last one in getMethods order is kept.
        for (Method m : AppPreferences.class.getMethods()) {
            if (m.getName().equals("saveLoginData")) save = m;
        }
        // Pinning the count keeps the positions used in the assertions tied to this exact
        // signature.
        assertEquals(141, save.getParameterCount()); // positions below follow this signature
        Object[] args = new Object[save.getParameterCount()];
        args[0] = context;
        // For example, position 2 gets "v2", which getUserId must return.
        for (int i = 1; i < args.length; i++) args[i] = arg(i);
        save.invoke(preferences, args);

        // Read back through a fresh instance, as the adapters and the push service do.
        AppPreferences read = new AppPreferences(context);
        assertEquals(arg(2), read.getUserId());                // mobile
        assertEquals(arg(10), read.getAuthToken());            // apitoken
        assertEquals(arg(11), read.getLanguage());             // language
        assertEquals(arg(40), read.getReverseStatus());        // allowReverseBalance
        assertEquals(arg(46), read.getDmrBalanceStatus());     // separatedmrbalance
        assertEquals(arg(134), read.getSoundAlert());          // enableVoiceNotification
    }

    @Test
    public void nothingSaved_givesTheDefaultsTheCallersCheck() {
        // The defaults are not uniform: "en", the strings "false" and "true", null for
        // forgot-password status, and empty strings for the token and user id.
        assertEquals("en", preferences.getLanguage());
        assertEquals("false", preferences.getSoundAlert());
        assertEquals("false", preferences.getDmrBalanceStatus());
        assertEquals("true", preferences.getReverseStatus());
        assertNull(preferences.getForgotPasswordStatus());
        assertEquals("", preferences.getAuthToken());
        assertEquals("", preferences.getUserId());
    }
}
