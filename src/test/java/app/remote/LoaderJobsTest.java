/*
 * Calls each loader the way a screen would, against the local test server with a written reply.
 * Each test checks the code|message the listener gets, the fields published to AppState or
 * preferences, and the parameters posted. Most replies are built with rec, whose values are the
 * key names themselves plus the given prefix, so an assertion such as bankName equal to "bankname"
 * proves which reply key fills which field. The login tests compare every stored preference
 * against the key it should come from.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.payment.ProviderGroup;
import state.AppState;

/** Each loader called as a screen calls it, against a local server with a written reply. */
@RunWith(RobolectricTestRunner.class)
public class LoaderJobsTest extends LoaderTestSupport {

    /**
     * Both report tests use this key list; each of the two report loaders reads these keys into
     * its own report object.
     */
    static final String REPORT = "user Rolename openingbal addbalance baltransfer addoldrefund commission surcharge "
            + "totalrecharge closingbalance expectedclosing diff";

    @Test
    public void bankListFetcher() throws Exception {
        reply(200, "[" + rec("", "id bankname accountname accountnumber branchname ifsc wallettype ismain isdmr") + "]");
        BankListFetcher.getInstance(ctx).fetch(listener, url, params("username", "98"));
        assertEquals("BANK|Bank Load", result());
        // The five fields are compared as one list, so a single failure shows all of them.
        assertEquals(Arrays.asList("bankname", "accountname", "accountnumber", "ifsc", "isdmr"), Arrays.asList(
                AppState.banks.get(0).bankName, AppState.banks.get(0).accountName, AppState.banks.get(0).accountNumber,
                AppState.banks.get(0).ifsc, AppState.banks.get(0).isDmr));
        // Checks that the request carried username=98 from params.
        assertPosted("username=98");
    }

    @Test
    public void billFetcher() throws Exception {
        // A bill record with a nested AddInfo array; the reply wraps the records in data beside a
        // success flag.
        JSONObject bill = rec("", "dueDate billAmount statusMessage acceptPayment acceptPartPay maxBillAmount "
                + "customername billnumber billdate billperiod").put("AddInfo", new JSONArray().put(rec("", "name value")));
        reply(200, "{'success':'true','data':[" + bill + "]}");
        BillFetcher.getInstance(ctx).fetch(listener, url, params("number", "1234", "operator", "BESCOM"));
        // The message part is the reply's success value.
        assertEquals("BILL|true", result());
        assertEquals("billnumber", AppState.bills.get(0).billNumber);
        assertEquals("customername", AppState.bills.get(0).customerName);
        // AddInfo entries are published separately, in addInfos.
        assertEquals("value", AppState.addInfos.get(0).value);
        assertPosted("number=1234", "operator=BESCOM");
    }

    @Test
    public void commissionLoaderKeepsEachGroupsOwnProviders() throws Exception {
        // Two groups, each with one provider and one slab. The DTH slab's min is 0, while the
        // Mobile slab's min is 10.
        reply(200, "[{'providertype':'Mobile','icon':'m','providerscount':1,'data':[{'providername':'Airtel',"
                + "'providercode':'A','ispercent':true,'commission':'2','isslab':true,'slabcount':1,"
                + "'slab':[{'min':10,'max':100,'ispercent':false,'commission':'1'}]}]},"
                + "{'providertype':'DTH','icon':'d','providerscount':1,'data':[{'providername':'Tata',"
                + "'providercode':'T','ispercent':false,'commission':'3','isslab':true,'slabcount':1,"
                + "'slab':[{'min':0,'max':50,'ispercent':true,'commission':'2'}]}]}]");
        CommissionLoader.getInstance(ctx).fetch(listener, url, params("username", "98"));
        assertEquals("COMM|null", result());
        List<ProviderGroup> groups = AppState.commissions;
        assertEquals("DTH", groups.get(1).providerType);
        // Both groups hold exactly one provider, so neither group's providers were added to the
        // other.
        assertEquals(1, groups.get(0).items.size());
        assertEquals(1, groups.get(1).items.size());
        assertEquals("Tata", groups.get(1).items.get(0).providerName);
        assertEquals(1, groups.get(0).items.get(0).slabs.size());
        assertEquals(1, groups.get(1).items.get(0).slabs.size());
        // Reading 0 here, not 10, shows the second group's provider kept its own slab.
        assertEquals(0, (int) groups.get(1).items.get(0).slabs.get(0).min);
        assertPosted("username=98");
    }

    @Test
    public void fundLedgerLoader() throws Exception {
        // Ledger records carry UserName and FirstName, which the fund list records below do not.
        reply(200, "[" + rec("", "CREDIT DEBIT UserId Balance paymentinfo tranid timestamp PaymentMode UserName FirstName") + "]");
        FundLedgerLoader.getInstance(ctx).fetch(listener, url, params("from", "2024-01-01"));
        assertEquals("FUND|Load", result());
        assertEquals("DEBIT", AppState.fundLedgerList.get(0).debit);
        assertEquals("UserName", AppState.fundLedgerList.get(0).userName);
        assertEquals("FirstName", AppState.fundLedgerList.get(0).firstName);
        assertPosted("from=2024-01-01");
    }

    @Test
    public void fundListLoader() throws Exception {
        // Same keys as the ledger reply, except paymentby in place of UserName and FirstName.
        reply(200, "[" + rec("", "CREDIT DEBIT UserId Balance paymentinfo tranid timestamp PaymentMode paymentby") + "]");
        FundListLoader.getInstance(ctx).fetch(listener, url, params("from", "2024-01-01"));
        assertEquals("FUND|Load", result());
        assertEquals("CREDIT", AppState.fundList.get(0).credit);
        assertEquals("paymentby", AppState.fundList.get(0).paymentBy);
        assertPosted("from=2024-01-01");
    }

    // Every top-level key the login reply is read for (besides statuscode, status, otpstatus and the nested ones).
    static final List<String> LOGIN_KEYS = Arrays.asList(("aadhaarfilepath aadhaarnumber address addunitid allowaddbalance "
            + "allowcreatedealer allowcreatemdealer allowcreatesdealer allowcreatevendor allowrequestpayment allowreversebalance "
            + "allowupdatepaymentrequests apiToken backgroundimagepath balance bulkpaytoken createpin dmrbalance dob "
            + "downlinedistributorpackage downlinemasterdistpackage downlineretailerpackage email enableaadhaarpay enableaeps "
            + "enableaepssettlement enablebroadband enablebusbooking enablecabletv enableclareimps enableclubsandassociations "
            + "enablecreditcard enabledatacard enabledth enabledthconnection enableeducationfees enableekoimps "
            + "enableekosettlement enableelectricity enablefastag enablefingpayaeps enablegas enablehealthinsurance "
            + "enablehospital enablehousingsociety enableinstantpaydmr enableinsurance enableipayaeps enablejiophonebooking "
            + "enablekyc enablelandline enablelifeinsurance enableloan enablelpggas enablemembers enablemobile "
            + "enablemoneytransferimps enablemplan enablemunicipalservices enablemunicipaltaxes enablemutualfund "
            + "enablepancardapplication enablepg enablepgdmr enablepgmain enablepostpaid enablerazorpayupiintent "
            + "enablescantopay enablesubscriptionfees enabletrafficchallan enabletranservedmr enableupinative "
            + "enablevoicenotification enablewalletrecharge enablewaterbill filesdomain fingpay_merchantLoginPin firstname "
            + "gstin iconpath isaadharverified isekokycapproved isgstinverified isipaykycapproved ispancardverified "
            + "jiophonebookingamount jiophonebookingopcode kycremark kycstatus lastactivity lastlogin lastname outletname "
            + "pancard pancardbookingamount pancardbookingopcode pancardfilepath pgmaxamt pgminamt pgupinativemaxamt "
            + "pgupinativeminamt pincode razorpay_key razorpay_key_dmr referralcode referralmessage remainingtarget role "
            + "saletarget separatedmrbalance showad showbackground showcustomermobileinelectricity showqrcode totalfailed "
            + "totalpending totalrefund totalsales totalsuccess upinativeapi utipassword utiusername validateaadharandpan").split(" "));

    // Stored values whose preference name is not the reply key in lower case ("r_"/"k_": lastrecharge/kyc entries).
    static final String LOGIN_RENAMED = "action=login mobile=98 password=pw language=hi reserved= apitoken=apiToken "
            + "lastRechargeProviderName=r_providername lastRechargeMn=r_mn lastRechargeAmt=r_amt lastRechargeTimeStamp=r_timestamp "
            + "lastRechargeStatus=r_status aadharverified=isaadharverified pancardverified=ispancardverified "
            + "gstinverified=isgstinverified aadharfilepath=aadhaarfilepath validateaadhar=validateaadharandpan "
            + "showCustomerMobileNumberInElectricity=showcustomermobileinelectricity canSeparateDmr=enabletranservedmr "
            + "canDoInstantPay=enableinstantpaydmr kyc_aadhaarnumber=k_aadhaarnumber kyc_pan=k_pancard "
            + "kyc_aadhaarpath=k_aadhaarfilepath kyc_aadhaar2Path=k_aadhaarfile2path kyc_panPath=k_pancardfilepath "
            + "kyc_profilePath=k_profilepicturepath kyc_shopPath=k_shoppicturepath isKycEnable=enablekyc kyc_status=kycstatus "
            + "kyc_remark=kycremark razorpayKey=razorpay_key razorpayKeyDmr=razorpay_key_dmr "
            + "enableClubAssociation=enableclubsandassociations enablesubcriptionfees=enablesubscriptionfees "
            + "fingPayMerchantLoginPin=fingpay_merchantLoginPin canAadhaarPay=enableaadhaarpay notices=[{'message':'message','type':'type'}]";

    /** Logs in with a full reply whose every value is its key's name; returns the listener's result. */
    String login(String statuscode, String otpstatus) throws Exception {
        // kyc and lastrecharge are nested objects whose values carry the k_ and r_ prefixes. Their
        // stored copies can then be told apart from top-level values with the same names, such as
        // aadhaarnumber.
        JSONObject r = new JSONObject().put("statuscode", statuscode).put("status", "Welcome").put("otpstatus", otpstatus)
                .put("kyc", rec("k_", "aadhaarnumber pancard aadhaarfilepath aadhaarfile2path pancardfilepath "
                        + "profilepicturepath shoppicturepath"))
                .put("lastrecharge", rec("r_", "providername mn amt timestamp status"))
                .put("notices", new JSONArray().put(rec("", "message type")));
        for (String k : LOGIN_KEYS) r.put(k, k);
        reply(200, r.toString());
        LoginManager.getInstance(ctx).sendRequest(listener, "98", "pw", true, url, params("username", "98", "password", "pw"));
        String result = result();
        // source=android is not in params, so the loader adds it to the post itself.
        assertPosted("username=98", "password=pw", "source=android");
        return result;
    }

    /** Every stored login value is the reply value meant for it: renamed ones as listed, the rest by lower-case name. */
    void assertLoginStored(String overrides) {
        Map<String, String> expected = new HashMap<>();
        // Overrides come after LOGIN_RENAMED, so a repeated name replaces its earlier value. For
        // example, "action=logout apitoken=0" turns action=login into logout and apiToken into 0.
        for (String kv : (LOGIN_RENAMED + " " + overrides).trim().split(" ")) {
            // Splitting with limit 2 turns "reserved=" into the name reserved with an empty value.
            String[] p = kv.split("=", 2);
            // Quotes become double quotes because the notices are expected as JSON text.
            expected.put(p[0], p[1].replace('\'', '"'));
        }
        Map<String, ?> stored = prefs().getAll();
        assertEquals(141, stored.size()); // the 140 values saveLoginData stores, and the notices
        for (Map.Entry<String, ?> e : stored.entrySet()) {
            String key = e.getKey(), lower = key.toLowerCase();
            // Names not in the renamed list must hold their own lower-case form, and only if that
            // form is in LOGIN_KEYS; anything else gets "?" and fails. That is why apitoken is
            // listed as renamed: LOGIN_KEYS holds apiToken, and "apitoken" alone would map to "?".
            String want = expected.containsKey(key) ? expected.get(key) : LOGIN_KEYS.contains(lower) ? lower : "?";
            // The stored key is the assertion message, so a failure names the preference.
            assertEquals(key, want, e.getValue());
        }
        // The notices are also published to AppState.
        assertEquals("type", AppState.notices.get(0).type);
    }

    @Test
    public void loginManagerStoresALoginWithoutOtp() throws Exception {
        // A login without OTP keeps action=login and the reply's apiToken.
        assertEquals("SUCCESS|Welcome", login("SUCCESS", "false"));
        assertLoginStored("");
    }

    @Test
    public void loginManagerStoresAnOtpLoginLoggedOutWithoutToken() throws Exception {
        // An OTP login stores every value, but with action logout and apitoken 0.
        assertEquals("LOGINOTP|Welcome", login("LOGINOTP", "true"));
        assertLoginStored("action=logout apitoken=0");
    }

    @Test
    public void nameListLoader() throws Exception {
        // Only the name field is asserted; the id is posted back nowhere here.
        reply(200, "[{'id':'7','name':'Ravi Stores'}]");
        NameListLoader.getInstance(ctx).fetch(listener, url, params("q", "Ra"));
        assertEquals("PK|Load", result());
        assertEquals("Ravi Stores", AppState.nameItems.get(0).name);
        assertPosted("q=Ra");
    }

    @Test
    public void notificationFetcher() throws Exception {
        // commit writes the mobile and session id before the fetch. The expected displayText
        // "98Sopname" below joins them with the record's opname.
        prefs().edit().putString("mobile", "98").putString("session_id", "S").commit();
        reply(200, "{'unreadcount':'3','data':[" + rec("", "id message timestamp opname") + "]}");
        NotificationFetcher.getInstance(ctx).fetch(listener, url, params("username", "98"));
        // The message is the reply's unreadcount.
        assertEquals("ND|3", result());
        assertEquals("message", AppState.notifications.get(0).message);
        assertEquals("98Sopname", AppState.notifications.get(0).displayText);
        assertPosted("username=98");
    }

    @Test
    public void offerFetcherStoresTheOffer() throws Exception {
        reply(200, "{'enableoffer':'true','title':'Diwali','content':'5% off'}");
        OfferFetcher.getInstance(ctx).fetch(listener, url, params("username", "98"));
        // The offer fetch tells no listener, so the test waits for the preference to appear
        // instead of calling result().
        waitFor(() -> prefs().contains("offer_content"));
        assertEquals("true|Diwali|5% off", prefs().getString("offer_enable", "") + "|"
                + prefs().getString("offer_title", "") + "|" + prefs().getString("offer_content", ""));
        assertPosted("username=98");
        // Confirms the listener was never called.
        assertEquals(0, results.size());
    }

    @Test
    public void parentsLoader() throws Exception {
        reply(200, "{'statuscode':'SUCCESS','status':'Found','data':[" + rec("", "userid createdby firstName lvl "
                + "username roleName outletname uname gstin address roleDisplayName") + "]}");
        ParentsLoader.getInstance(ctx).fetch(listener, url, params("username", "98"));
        assertEquals("PARENTS|Found", result());
        // createdby and roleDisplayName cover a lower-case and a camel-case reply key.
        assertEquals("createdby", AppState.parents.get(0).createdBy);
        assertEquals("roleDisplayName", AppState.parents.get(0).roleDisplayName);
        assertPosted("username=98");
    }

    @Test
    public void paymentModeLoader() throws Exception {
        reply(200, "[{'id':'2','paymentmode':'UPI'}]");
        PaymentModeLoader.getInstance(ctx).fetch(listener, url, params("username", "98"));
        assertEquals("MODE|Load", result());
        assertEquals("UPI", AppState.paymentModes.get(0).paymentMode);
        // Modes are also saved as a JSON array in preferences, under the camel-case key
        // paymentMode, unlike the reply's paymentmode.
        JSONObject saved = new JSONArray(prefs().getString("paymentmodes", "[]")).getJSONObject(0);
        assertEquals("2 UPI", saved.getString("id") + " " + saved.getString("paymentMode"));
        assertPosted("username=98");
    }

    @Test
    public void paymentRequestLoader() throws Exception {
        // Reply keys are lower case while the published fields are camel case, e.g. paymentmodeid
        // becomes paymentModeId.
        reply(200, "[" + rec("", "prid username name paymentmode paymentmodeid timestamp type amt bankid bank accountnumber") + "]");
        PaymentRequestLoader.getInstance(ctx).fetch(listener, url, params("username", "98"));
        assertEquals("REQ|Load", result());
        assertEquals("paymentmodeid", AppState.paymentRequestList.get(0).paymentModeId);
        assertEquals("accountnumber", AppState.paymentRequestList.get(0).accountNumber);
        assertPosted("username=98");
    }

    @Test
    public void resultLoader() throws Exception {
        reply(200, "{'statuscode':'SUCCESS','status':'Balance transferred'}");
        // ResultLoader passes statuscode and status straight through as code and message.
        ResultLoader.getInstance(ctx).fetch(listener, url, params("amount", "100"));
        assertEquals("SUCCESS|Balance transferred", result());
        assertPosted("amount=100");
    }

    @Test
    public void rewardFetcher() throws Exception {
        reply(200, "[" + rec("", "user awardedamount description schemename timestamp parent") + "]");
        RewardFetcher.getInstance(ctx).fetch(listener, url, params("username", "98"));
        assertEquals("WIN|Load", result());
        assertEquals("awardedamount", AppState.rewards.get(0).awardedAmount);
        assertEquals("schemename", AppState.rewards.get(0).schemeName);
        assertPosted("username=98");
    }

    @Test
    public void rpdReportLoader() throws Exception {
        // The report reply is a single object, not an array.
        reply(200, rec("", REPORT).toString());
        RpdReportLoader.getInstance(ctx).fetch(listener, url, params("date", "2024-05-01"));
        // RPD comes back with an empty message.
        assertEquals("RPD|", result());
        // roleName comes from the reply key Rolename, the one capitalized key in REPORT.
        assertEquals("Rolename", AppState.rpdReport.roleName);
        assertEquals("expectedclosing", AppState.rpdReport.expectedClosing);
        assertPosted("date=2024-05-01");
    }

    @Test
    public void rpmReportLoader() throws Exception {
        reply(200, rec("", REPORT).toString());
        // Same reply as the rpd test, published to rpmReport instead.
        RpmReportLoader.getInstance(ctx).fetch(listener, url, params("month", "2024-05"));
        assertEquals("RPM|", result());
        assertEquals("closingbalance", AppState.rpmReport.closingBalance);
        assertEquals("addoldrefund", AppState.rpmReport.addOldRefund);
        assertPosted("month=2024-05");
    }

    @Test
    public void statusChecker() throws Exception {
        reply(200, "{'statuscode':'PENDING','status':'In process'}");
        StatusChecker.getInstance(ctx).fetch(listener, url, params("txnid", "T1"));
        assertEquals("PENDING|In process", result());
        assertPosted("txnid=T1");
    }

    @Test
    public void statusLoader() throws Exception {
        // Without a statuscode, StatusLoader answers COMP with the status as message.
        reply(200, "{'status':'Complaint registered'}");
        StatusLoader.getInstance(ctx).fetch(listener, url, params("txnid", "T1"));
        assertEquals("COMP|Complaint registered", result());
        assertPosted("txnid=T1");
    }

    @Test
    public void transactionStatusFetcher() throws Exception {
        reply(200, "{'statuscode':'SUCCESS','status':'Recharge done'}");
        TransactionStatusFetcher.getInstance(ctx).fetch(listener, url, params("txnid", "T1"));
        assertEquals("SUCCESS|Recharge done", result());
        assertPosted("txnid=T1");
    }

    @Test
    public void userProfileLoader() throws Exception {
        reply(200, "{'statuscode':'SUCCESS','status':'ok','data':" + rec("", "username firstname lastname outletname") + "}");
        UserProfileLoader.getInstance(ctx).fetch(listener, url, params("username", "98"));
        // The code is 200, and the message is the data object as JSON text, in the key order
        // shown.
        assertEquals("200|{'firstname':'firstname','lastname':'lastname','username':'username','outletname':'outletname'}"
                .replace('\'', '"'), result());
        assertPosted("username=98");
    }

    @Test
    public void requestManager() throws Exception {
        reply(200, "[" + rec("", "username name balance dmrbalance") + "]");
        // RequestManager is entered through sendRequest rather than fetch.
        RequestManager.getInstance(ctx).sendRequest(listener, url, params("page", "1"));
        assertEquals("USER|Load", result());
        // This loader publishes to USER_LIST, one of the two AppState lists that start non-null.
        assertEquals("dmrbalance", AppState.USER_LIST.get(0).dmrBalance);
        assertEquals("username", AppState.USER_LIST.get(0).userName);
        assertPosted("page=1");
    }
}
