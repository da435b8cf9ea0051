/*
 * Checks UserListAdapter in a RecyclerView: row contents as app_prefs settings switch them,
 * filtering, the add/reverse button, the forgot-password flow against the local server, and how
 * user-list replies append pages. Each test starts from fresh network singletons, an empty
 * AppState.USER_LIST, HAS_MORE_PAGES false and three users. Forgot-password tests confirm through
 * the AlertDialog, then await the dialog that shows the reply. The paging tests send through
 * RequestManager with the adapter as listener, so the adapter receives the reply itself.
 */
package app.ui.list;

import static app.ui.list.ListHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevex.R;
import com.dalnevex.activity.CreditAndDebitActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.payment.ResponseFields;
import app.remote.RequestManager;
import config.AppConstants;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class UserListAdapterTest {

    private HttpServer server;
    private final List<ResponseFields> users = new ArrayList<>();

    @Before
    public void setUp() {
        // Dropping the queue and RequestManager makes each test build them again. The offline test
        // relies on RequestManager.instance starting null.
        resetNet();
        AppState.USER_LIST = new ArrayList<>();
        // Static paging state is reset because tests change it.
        AppConstants.HAS_MORE_PAGES = false;
        users.add(user("retailer0001", "Asha Rao", "150.00"));
        users.add(user("retailer0002", "Vikram Shah", "75.50"));
        users.add(user("distrib0003", "Meena", "2000"));
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        resetNet();
    }

    private static ResponseFields user(String userName, String name, String balance) {
        ResponseFields user = new ResponseFields();
        user.setUserName(userName);
        user.setName(name);
        user.setBalance(balance);
        // The DMR balance gets a prefix so its text differs from the plain balance.
        user.setDmrBalance("DMR " + balance);
        return user;
    }

    private RecyclerView list(Activity activity) {
        // The adapter's third argument is null in every test.
        return recycler(activity, new UserListAdapter(activity, users, null));
    }

    private List<String> shownNames(RecyclerView list) {
        // Rows are laid out again after filtering so the children match the filtered data.
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.list_username));
        return names;
    }

    private void tapForgot(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.liner_forgot).performClick();
    }

    /**
     * Presses the confirm button, then waits until the dialog closes.
     */
    private static void tapYes() throws InterruptedException {
        AlertDialog confirm = dialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !confirm.isShowing());
    }

    @Test
    public void rowsShowUserWithDmrBalanceWhenSettingIsTrue() {
        // The setting true shows the DMR balance.
        RecyclerView list = list(activity("separatedmrbalance", "true"));

        View row = row(list, 1);
        assertEquals("retailer0002", text(row, R.id.list_username));
        assertEquals("Vikram Shah", text(row, R.id.list_name));
        assertEquals("75.50", text(row, R.id.list_balance));
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_dmrbalance).getVisibility());
        assertEquals("DMR 75.50", text(row, R.id.list_dmrbalance));
        // All three users are laid out as rows.
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void rowSettingsOtherThanExactValuesHideDmrBalanceAndAddReverse() {
        // Upper-case TRUE hides the DMR balance, and false hides the add/reverse button.
        View row = row(list(activity("separatedmrbalance", "TRUE", "allowReverseBalance", "false")), 0);

        assertEquals(View.GONE, row.findViewById(R.id.list_dmrbalance).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.list_add_reverse).getVisibility());
    }

    @Test
    public void filterUsersMatchesUserNameBalanceOrNameOnceEachAndEmptyRestores() {
        Activity activity = activity();
        UserListAdapter adapter = new UserListAdapter(activity, users, null);
        RecyclerView list = recycler(activity, adapter);

        // ASHA matches the name Asha Rao regardless of case. 75.5 matches the balance 75.50, and
        // distrib matches the user name distrib0003.
        adapter.filterUsers("ASHA");
        assertEquals(List.of("retailer0001"), shownNames(list));
        adapter.filterUsers("75.5");
        assertEquals(List.of("retailer0002"), shownNames(list));
        adapter.filterUsers("distrib");
        assertEquals(List.of("distrib0003"), shownNames(list));
        // "0" is in every user name and balance: each user is still listed once
        adapter.filterUsers("0");
        assertEquals(List.of("retailer0001", "retailer0002", "distrib0003"), shownNames(list));
        // No match leaves the list empty; an empty query then restores all three users.
        adapter.filterUsers("nobody");
        assertEquals(Collections.emptyList(), shownNames(list));
        adapter.filterUsers("");
        assertEquals(3, shownNames(list).size());
    }

    @Test
    public void addReverseOpensCreditAndDebitForTheRowUser() {
        Activity activity = activity();
        // Position 2 is distrib0003, so the Intent must carry that user name.
        row(list(activity), 2).findViewById(R.id.list_add_reverse).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditAndDebitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("distrib0003", started.getStringExtra(AppConstants.EXTRA_USER_NAME));
    }

    @Test
    public void forgotPasswordConfirmsSendsAndShowsTheReply() throws Exception {
        // A reply with statuscode SUCCESS is shown as a Success dialog holding the status text.
        server = server(200, "{\"statuscode\":\"SUCCESS\",\"status\":\"Password sent\"}");
        Activity activity = activity();
        UserListAdapter adapter = new UserListAdapter(activity, users, null);
        // Position 1 is retailer0002, whose name must appear in the sent body.
        tapForgot(recycler(activity, adapter), 1);

        assertEquals("Are you sure? | Send a new password to this user?", message(dialog()));
        tapYes();
        await(() -> message(dialog()).equals("Success | Password sent"));

        // Exactly one request was sent, to /forgotpassword, and its body holds the user name and
        // the request type.
        assertEquals(1, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("/forgotpassword "));
        assertTrue(seen.get(0), seen.get(0).contains("username=retailer0002"));
        assertTrue(seen.get(0), seen.get(0).contains("requesttype=forgotpassword"));
        // The progress dialog is closed once the reply is shown.
        assertFalse(adapter.progressDialog.isShowing());
    }

    @Test
    public void forgotPasswordSendsNothingForShortNameOrWhenOffline() throws Exception {
        // short01 has 7 characters, under the 10 required while forgot_password_status is unset.
        users.add(user("short01", "Short", "1"));
        Activity activity = activity();
        RecyclerView list = list(activity);

        // no relaxed setting: at least 10 characters
        tapForgot(list, 3);
        assertEquals("Oops! | User Name Not Valid!", message(dialog()));

        // "false" accepts any non-empty name; offline, only the network message is shown
        activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("forgot_password_status", "false").commit();
        // With no active network, the confirm still shows, but pressing yes gives only the network
        // message.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        tapForgot(list, 3);
        assertEquals("Are you sure? | Send a new password to this user?", message(dialog()));
        tapYes();
        assertEquals("Oops! | " + activity.getString(R.string.network_conn), message(dialog()));
        // RequestManager was never created, so no request was attempted.
        assertNull(RequestManager.instance);
    }

    @Test
    public void failedAndHttpErrorRepliesShowOopsWithTheirMessage() throws Exception {
        Activity activity = activity();
        UserListAdapter adapter = new UserListAdapter(activity, users, null);

        server = server(200, "{\"statuscode\":\"FAILED\",\"status\":\"User blocked\"}");
        // Calling requestForgotPassword directly skips the confirm dialog.
        adapter.requestForgotPassword("retailer0001");
        await(() -> dialog() != null && message(dialog()).equals("Oops! | User blocked"));

        // The same server now returns HTTP 500, and the dialog shows MSG_SERVER_ERROR rather than
        // the body.
        answer(500, "down");
        adapter.requestForgotPassword("retailer0001");
        await(() -> message(dialog()).equals("Oops! | " + AppConstants.MSG_SERVER_ERROR));
        assertFalse(adapter.progressDialog.isShowing());
    }

    @Test
    public void userReplyAppendsAPage() throws Exception {
        // One user is fewer than PAGE_SIZE, so after it is appended HAS_MORE_PAGES must turn
        // false.
        server = server(200, "[{\"username\":\"retailer0004\",\"name\":\"Ravi\",\"balance\":\"10\",\"dmrbalance\":\"1\"}]");
        Activity activity = activity();
        UserListAdapter adapter = new UserListAdapter(activity, users, null);
        RecyclerView list = recycler(activity, adapter);
        // Set to true first, so the assertion below shows that the reply turned it off.
        AppConstants.HAS_MORE_PAGES = true;

        RequestManager.getInstance(activity).sendRequest(adapter, AppConstants.SERVER_URL + "users", new HashMap<>());
        await(() -> adapter.getItemCount() == 4);

        assertEquals("retailer0004", shownNames(list).get(3));
        assertFalse(AppConstants.HAS_MORE_PAGES);
    }

    @Test
    public void fullPageKeepsPagingAndEmptyReplyEndsItSilently() throws Exception {
        StringBuilder page = new StringBuilder("[");
        // Builds exactly PAGE_SIZE users, from u0 up to u(PAGE_SIZE-1), so the page counts as
        // full.
        for (int i = 0; i < AppConstants.PAGE_SIZE; i++) {
            page.append(i == 0 ? "" : ",").append("{\"username\":\"u").append(i)
                    .append("\",\"name\":\"n\",\"balance\":\"1\",\"dmrbalance\":\"0\"}");
        }
        server = server(200, page + "]");
        Activity activity = activity();
        UserListAdapter adapter = new UserListAdapter(activity, users, null);

        RequestManager.getInstance(activity).sendRequest(adapter, AppConstants.SERVER_URL + "users", new HashMap<>());
        await(() -> adapter.getItemCount() == 3 + AppConstants.PAGE_SIZE);
        // A full page leaves HAS_MORE_PAGES true.
        assertTrue(AppConstants.HAS_MORE_PAGES);

        // An empty array ends paging, adds no rows and shows no dialog.
        answer(200, "[]");
        RequestManager.getInstance(activity).sendRequest(adapter, AppConstants.SERVER_URL + "users", new HashMap<>());
        await(() -> !AppConstants.HAS_MORE_PAGES);
        assertEquals(3 + AppConstants.PAGE_SIZE, adapter.getItemCount());
        assertNull(dialog());
    }
}
