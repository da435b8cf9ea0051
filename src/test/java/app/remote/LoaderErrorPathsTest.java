package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AppConstants;
import state.AppState;

/** The error paths the loaders share, each looped over every loader that tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class LoaderErrorPathsTest extends LoaderTestSupport {

    static final String WRONG = "ERROR|Something wrong happening!!", NOT_RESPONDING = "|Server not Responding!";

    /** Loader name → {its fetch, what it reports for an empty reply ("", "null", "[]")}. */
    final Map<String, Object[]> loaders = new LinkedHashMap<>();

    void add(String name, Runnable fetch, String onEmpty) {
        loaders.put(name, new Object[] {fetch, onEmpty});
    }

    {
        add("BankListFetcher", () -> BankListFetcher.getInstance(ctx).fetch(listener, url, params()), "ELSE|No Record Found Bank!");
        add("BillFetcher", () -> BillFetcher.getInstance(ctx).fetch(listener, url, params()), "BILL|null");
        add("CommissionLoader", () -> CommissionLoader.getInstance(ctx).fetch(listener, url, params()), "ERROR" + NOT_RESPONDING);
        add("FundLedgerLoader", () -> FundLedgerLoader.getInstance(ctx).fetch(listener, url, params()), "ELSE|No Record Found User!");
        add("FundListLoader", () -> FundListLoader.getInstance(ctx).fetch(listener, url, params()), "ELSE|No Record Found User!");
        add("LoginManager", () -> LoginManager.getInstance(ctx).sendRequest(listener, "98", "pw", false, url, params()), WRONG + "!");
        add("NameListLoader", () -> NameListLoader.getInstance(ctx).fetch(listener, url, params()), "PK|Load");
        add("NotificationFetcher", () -> NotificationFetcher.getInstance(ctx).fetch(listener, url, params()), "ND|0");
        add("ParentsLoader", () -> ParentsLoader.getInstance(ctx).fetch(listener, url, params()), WRONG);
        add("PaymentModeLoader", () -> PaymentModeLoader.getInstance(ctx).fetch(listener, url, params()), "ELSE" + NOT_RESPONDING);
        add("PaymentRequestLoader", () -> PaymentRequestLoader.getInstance(ctx).fetch(listener, url, params()), "ELSE|No Payment Requests");
        add("ResultLoader", () -> ResultLoader.getInstance(ctx).fetch(listener, url, params()), WRONG);
        add("RewardFetcher", () -> RewardFetcher.getInstance(ctx).fetch(listener, url, params()), "ELSE|No Record Found!");
        add("RpdReportLoader", () -> RpdReportLoader.getInstance(ctx).fetch(listener, url, params()), WRONG);
        add("RpmReportLoader", () -> RpmReportLoader.getInstance(ctx).fetch(listener, url, params()), WRONG);
        add("StatusChecker", () -> StatusChecker.getInstance(ctx).fetch(listener, url, params()), "ELSE" + NOT_RESPONDING);
        add("StatusLoader", () -> StatusLoader.getInstance(ctx).fetch(listener, url, params()), "ELSE" + NOT_RESPONDING);
        add("TransactionStatusFetcher", () -> TransactionStatusFetcher.getInstance(ctx).fetch(listener, url, params()), WRONG);
        add("UserProfileLoader", () -> UserProfileLoader.getInstance(ctx).fetch(listener, url, params()), WRONG);
        add("RequestManager", () -> RequestManager.getInstance(ctx).sendRequest(listener, url, params()), "ELSE|No Record Found User!");
    }

    String fetch(String loader, int code, String text) throws Exception {
        reply(code, text);
        ((Runnable) loaders.get(loader)[0]).run();
        return loader + " " + result();
    }

    @Test
    public void httpErrorStatusesMapToTheirMessages() throws Exception {
        Map<Integer, String> messages = Map.of(404, AppConstants.MSG_NOT_FOUND, 500, AppConstants.MSG_SERVER_ERROR,
                503, AppConstants.MSG_SERVICE_UNAVAILABLE, 504, AppConstants.MSG_GATEWAY_TIMEOUT, 400, AppConstants.MSG_GENERIC_ERROR);
        for (String loader : loaders.keySet()) {
            for (Map.Entry<Integer, String> m : messages.entrySet()) {
                assertEquals(loader + " ERROR|" + m.getValue(), fetch(loader, m.getKey(), "<html>error</html>"));
            }
        }
    }

    @Test
    public void emptyRepliesGiveEachLoadersCode() throws Exception {
        for (String loader : loaders.keySet()) {
            for (String empty : new String[] {"", "null", "[]"}) {
                assertEquals(loader + " " + loaders.get(loader)[1], fetch(loader, 200, empty));
            }
        }
        assertEquals(0, AppState.nameItems.size());
        assertEquals(0, AppState.fundList.size());
        assertEquals(0, AppState.notifications.size());
        assertEquals("UserProfileLoader ELSE" + NOT_RESPONDING, fetch("UserProfileLoader", 200, "{}"));
    }

    @Test
    public void unparseableRepliesAreReportedAsErrors() throws Exception {
        for (String loader : loaders.keySet()) {
            String expected = loader.equals("NotificationFetcher") ? "ND|Something wrong happening!!"
                    : loader.equals("LoginManager") ? WRONG + "!" : WRONG;
            assertEquals(loader + " " + expected, fetch(loader, 200, "<html>Bad gateway</html>"));
        }
        // A record that lacks a key fails the whole list, and the list published before stays.
        fetch("BankListFetcher", 200, "[" + rec("", "id bankname accountname accountnumber branchname ifsc wallettype ismain isdmr") + "]");
        assertEquals("BankListFetcher " + WRONG, fetch("BankListFetcher", 200, "[{'id':'1','bankname':'SBI'}]"));
        assertEquals("bankname", AppState.banks.get(0).bankName);
    }

    @Test
    public void statusCodeRepliesMapToResultCodes() throws Exception {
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
        assertTrue(AppState.parents.isEmpty());
        assertTrue(prefs().getAll().isEmpty());
    }
}
