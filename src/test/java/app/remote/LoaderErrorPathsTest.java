/*
 * Runs every registered loader through the same failure cases against the test server: HTTP error
 * statuses, a refused connection, two overlapping calls, empty bodies, unparseable bodies and
 * statuscode replies. Each case sets the server's reply, fires the loader's fetch lambda with the
 * shared listener, and compares the loader name plus the code|message result, so a failed
 * assertion names the loader.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callback.ResponseListener;
import config.AppConstants;
import state.AppState;

/** The error paths the loaders share, each looped over every loader that tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class LoaderErrorPathsTest extends LoaderTestSupport {

    /**
     * NOT_RESPONDING starts with the separator so it can follow any code. For example, "ELSE" +
     * NOT_RESPONDING gives "ELSE|Server not Responding!".
     */
    static final String WRONG = "ERROR|Something wrong happening!!", NOT_RESPONDING = "|Server not Responding!";

    /** Loader name → {its fetch, what it reports for an empty reply ("", "null", "[]")}. */
    final Map<String, Object[]> loaders = new LinkedHashMap<>();

    /**
     * The LinkedHashMap keeps registration order, so each test walks the loaders in the order they
     * are listed below.
     */
    void add(String name, Consumer<ResponseListener> fetch, String onEmpty) {
        loaders.put(name, new Object[] {fetch, onEmpty});
    }

    {
        // The lambdas read url and params() only when they run. A test that changes url first, as
        // the refused-connection test does, therefore sends every loader to the new address.
        add("BankListFetcher", l -> BankListFetcher.getInstance(ctx).fetch(l, url, params()), "ELSE|No Record Found Bank!");
        add("BillFetcher", l -> BillFetcher.getInstance(ctx).fetch(l, url, params()), "BILL|null");
        add("CommissionLoader", l -> CommissionLoader.getInstance(ctx).fetch(l, url, params()), "ERROR" + NOT_RESPONDING);
        add("FundLedgerLoader", l -> FundLedgerLoader.getInstance(ctx).fetch(l, url, params()), "ELSE|No Record Found User!");
        add("FundListLoader", l -> FundListLoader.getInstance(ctx).fetch(l, url, params()), "ELSE|No Record Found User!");
        add("LoginManager", l -> LoginManager.getInstance(ctx).sendRequest(l, "98", "pw", false, url, params()), "ELSE" + NOT_RESPONDING);
        add("NameListLoader", l -> NameListLoader.getInstance(ctx).fetch(l, url, params()), "PK|Load");
        add("NotificationFetcher", l -> NotificationFetcher.getInstance(ctx).fetch(l, url, params()), "ND|0");
        add("ParentsLoader", l -> ParentsLoader.getInstance(ctx).fetch(l, url, params()), WRONG);
        add("PaymentModeLoader", l -> PaymentModeLoader.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("PaymentRequestLoader", l -> PaymentRequestLoader.getInstance(ctx).fetch(l, url, params()), "ELSE|No Payment Requests");
        add("ResultLoader", l -> ResultLoader.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("RewardFetcher", l -> RewardFetcher.getInstance(ctx).fetch(l, url, params()), "ELSE|No Record Found!");
        add("RpdReportLoader", l -> RpdReportLoader.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("RpmReportLoader", l -> RpmReportLoader.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("StatusChecker", l -> StatusChecker.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("StatusLoader", l -> StatusLoader.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("TransactionStatusFetcher", l -> TransactionStatusFetcher.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("UserProfileLoader", l -> UserProfileLoader.getInstance(ctx).fetch(l, url, params()), "ELSE" + NOT_RESPONDING);
        add("RequestManager", l -> RequestManager.getInstance(ctx).sendRequest(l, url, params()), "ELSE|No Record Found User!");
    }

    /**
     * The cast is unchecked because entries are stored as Object[]. Index 0 always holds the fetch
     * lambda that add put there.
     */
    @SuppressWarnings("unchecked")
    Consumer<ResponseListener> fetcher(String loader) {
        return (Consumer<ResponseListener>) loaders.get(loader)[0];
    }

    /**
     * Sets the reply before firing the loader, then prefixes the loader's name to the result so a
     * mismatch shows which loader gave it.
     */
    String fetch(String loader, int code, String text) throws Exception {
        reply(code, text);
        fetcher(loader).accept(listener);
        return loader + " " + result();
    }

    @Test
    public void httpErrorStatusesMapToTheirMessages() throws Exception {
        // Each status must give ERROR with its own message; 400 is expected to give the generic
        // one.
        Map<Integer, String> messages = Map.of(404, AppConstants.MSG_NOT_FOUND, 500, AppConstants.MSG_SERVER_ERROR,
                503, AppConstants.MSG_SERVICE_UNAVAILABLE, 504, AppConstants.MSG_GATEWAY_TIMEOUT, 400, AppConstants.MSG_GENERIC_ERROR);
        for (String loader : loaders.keySet()) {
            for (Map.Entry<Integer, String> m : messages.entrySet()) {
                // The body is the same HTML for every status, so only the status code can select
                // the message.
                assertEquals(loader + " ERROR|" + m.getValue(), fetch(loader, m.getKey(), "<html>error</html>"));
            }
        }
    }

    @Test
    public void errorsWithoutAResponseReachTheListener() throws Exception {
        // Binding port 0 takes a free port. Closing it when the try ends leaves a URL whose
        // connection is refused, so no HTTP status ever arrives.
        try (ServerSocket closed = new ServerSocket(0)) {
            url = "http://127.0.0.1:" + closed.getLocalPort() + "/api";
        }
        for (String loader : loaders.keySet()) {
            fetcher(loader).accept(listener);
            assertEquals(loader + " ERROR|" + AppConstants.MSG_GENERIC_ERROR, loader + " " + result());
        }
    }

    @Test
    public void overlappingFetchesEachReachTheirOwnListener() throws Exception {
        // One 404 reply answers both requests of every loader in the loop.
        reply(404, "x");
        for (String loader : loaders.keySet()) {
            if (loader.equals("LoginManager")) continue;
            List<String> first = new ArrayList<>();
            // The first listener records only the code, so its entry is just ERROR, while the
            // shared listener records code|message. The expected string proves each call on the
            // same singleton reached its own listener.
            fetcher(loader).accept((code, message) -> first.add(code));
            fetcher(loader).accept(listener);
            // Replies arrive asynchronously, so wait until the two listeners together hold two
            // entries.
            waitFor(() -> first.size() + results.size() == 2);
            assertEquals(loader + " [ERROR] [ERROR|" + AppConstants.MSG_NOT_FOUND + "]", loader + " " + first + " " + results);
            // Clearing results keeps the count of 2 correct for the next loader.
            results.clear();
        }
    }

    @Test
    public void emptyRepliesGiveEachLoadersCode() throws Exception {
        for (String loader : loaders.keySet()) {
            // Each loader must give the same result for an empty body, the text null and an empty
            // JSON array.
            for (String empty : new String[] {"", "null", "[]"}) {
                assertEquals(loader + " " + loaders.get(loader)[1], fetch(loader, 200, empty));
            }
        }
        // These three loaders publish an empty list, not null, for an empty reply.
        assertEquals(0, AppState.nameItems.size());
        assertEquals(0, AppState.fundList.size());
        assertEquals(0, AppState.notifications.size());
        // An empty object gives UserProfileLoader the same result as its empty replies.
        assertEquals("UserProfileLoader ELSE" + NOT_RESPONDING, fetch("UserProfileLoader", 200, "{}"));
    }

    @Test
    public void unparseableRepliesAreReportedAsErrors() throws Exception {
        for (String loader : loaders.keySet()) {
            // Two loaders report the parse failure differently: NotificationFetcher keeps its ND
            // code, and LoginManager's message ends in one more '!'.
            String expected = loader.equals("NotificationFetcher") ? "ND|Something wrong happening!!"
                    : loader.equals("LoginManager") ? WRONG + "!" : WRONG;
            assertEquals(loader + " " + expected, fetch(loader, 200, "<html>Bad gateway</html>"));
        }
        // A record that lacks a key fails the whole list, and the list published before stays.
        fetch("BankListFetcher", 200, "[" + rec("", "id bankname accountname accountnumber branchname ifsc wallettype ismain isdmr") + "]");
        // This record lacks every key except id and bankname, so reading it fails.
        assertEquals("BankListFetcher " + WRONG, fetch("BankListFetcher", 200, "[{'id':'1','bankname':'SBI'}]"));
        // The bank published by the full record above, whose bankname value is the key's own name,
        // is still there.
        assertEquals("bankname", AppState.banks.get(0).bankName);
    }

    @Test
    public void statusCodeRepliesMapToResultCodes() throws Exception {
        // Each row holds the loader, its reply and the expected result. PENDING brings the
        // not-responding message instead of the status, and an unrecognised statuscode gives
        // ERROR. RequestManager turns SUCCESS into SEND, and UserProfileLoader gives 201 for
        // SUCCESS without data.
        String[][] cases = {
                {"ResultLoader", "{'statuscode':'FAILED','status':'Low balance'}", "FAILED|Low balance"},
                {"ResultLoader", "{'statuscode':'PENDING','status':'Queued'}", "PENDING" + NOT_RESPONDING},
                {"TransactionStatusFetcher", "{'statuscode':'FAILED','status':'Refunded'}", "FAILED|Refunded"},
                {"TransactionStatusFetcher", "{'statuscode':'PENDING','status':'Queued'}", "PENDING" + NOT_RESPONDING},
                {"RequestManager", "{'statuscode':'SUCCESS','status':'Sent'}", "SEND|Sent"},
                {"RequestManager", "{'statuscode':'FAILED','status':'No user'}", "FAILED|No user"},
                {"RequestManager", "{'statuscode':'HOLD','status':'Later'}", "ERROR|Later"},
                {"UserProfileLoader", "{'statuscode':'SUCCESS','status':'ok'}", "201" + NOT_RESPONDING},
                {"UserProfileLoader", "{'statuscode':'FAILED','status':'Unknown user'}", "FAILED|Unknown user"},
                {"LoginManager", "{'statuscode':'FAILED','status':'Wrong password'}", "FAILED|Wrong password"},
                {"LoginManager", "{'statuscode':'BLOCKED','status':'Account blocked'}", "ERROR|Account blocked"},
                {"ParentsLoader", "{'statuscode':'FAILED','status':'None','data':[{}]}", "PARENTS|None"},
        };
        for (String[] c : cases) assertEquals(c[0] + " " + c[2], fetch(c[0], 200, c[1]));
        // The FAILED ParentsLoader reply leaves parents empty, even though its data holds a
        // record.
        assertTrue(AppState.parents.isEmpty());
        // None of these replies, including LoginManager's FAILED and BLOCKED, stores anything in
        // preferences.
        assertTrue(prefs().getAll().isEmpty());
    }
}
