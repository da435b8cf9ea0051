/*
 * Sends a login request through a Volley queue and turns the JSON reply into stored session data
 * plus a callback. A caller gets the single shared instance with getInstance and then calls
 * sendRequest, which stores the credentials, the OTP choice, the listener and the URL in fields
 * that the response handlers read later. onResponse parses the body. For the SUCCESS and LOGINOTP
 * outcomes it copies many fields, the optional kyc block, the lastrecharge block and the notices
 * into AppPreferences and AppState, and only then reports to the listener. onErrorResponse maps
 * HTTP failures to fixed messages, and both handlers report failures to Firebase Crashlytics
 * tagged with the last URL. Because the listener and credentials are shared fields, every response
 * is handled with whatever the most recent sendRequest stored.
 */
package app.remote;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ResponseListener;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import model.Notice;
import network.JsonRequest;
import network.NetFactory;
import prefs.AppPreferences;
import state.AppState;

/**
 * Acts as both the success and the error callback for every request it queues, so one object holds
 * all per-request state between sendRequest and the Volley callback. Callers should wait for a
 * result before sending another request, because a second sendRequest overwrites the listener, the
 * credentials and the action that the pending response will use.
 */
public class LoginManager implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = LoginManager.class.getSimpleName();
    /**
     * Preference store that onResponse writes login data and notices into. It is assigned only
     * inside getInstance, so saving a response relies on the instance having been obtained through
     * getInstance and not through the public constructor.
     */
    public static AppPreferences db;
    /**
     * Lazily created singleton, kept for the life of the process once getInstance has run.
     */
    public static LoginManager instance;
    /**
     * Value passed first to saveLoginData on a SUCCESS reply. sendRequest sets it to "login" when
     * OTP is enabled and to "logout" otherwise. The LOGINOTP branch ignores it and always saves
     * "logout".
     */
    public String action="logout";
    /**
     * The mobile and password given to the last sendRequest call. Both are written into the store
     * on a persisted SUCCESS or LOGINOTP reply.
     */
    public String mobile;
    public String password;
    /**
     * Mirrors the enable_otp argument of the last sendRequest. Its only effect in this class is
     * choosing the action value.
     */
    public boolean otpEnabled=false;
    /**
     * Replaced with a new empty list at the start of every onResponse, so a reply that fails or is
     * not persisted still clears notices left from an earlier reply.
     */
    public List<Notice> notices;
    /**
     * Context from the first getInstance call. It is reused for every later saveLoginData call
     * because later getInstance calls return the existing instance.
     */
    public Context context;
    public RequestQueue requestQueue;
    /**
     * Receiver of the outcome of the most recent request. The first argument is the status
     * ("SUCCESS", "LOGINOTP", "FAILED", "ERROR" or "ELSE") and the second is a message.
     */
    public ResponseListener listener;
    /**
     * URL of the most recent request, prefixed to every Crashlytics report. It stays "blank" until
     * sendRequest has run at least once.
     */
    public String lastRequest="blank";
    public LoginManager(Context context) {
        this.context = context;
        // Takes the request queue from NetFactory instead of creating one, so these requests share
        // the queue that NetFactory holds for this context.
        requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Returns the shared instance, building it and the preference store on the first call. Later
     * calls ignore their context argument, so the first caller's context is the one kept.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
            // The store is created together with the first instance, which makes db non-null for
            // every instance obtained here.
            db = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Turns a Volley failure into a listener call with status "ERROR" and a user-facing message
     * chosen from AppConstants. The failure is then always recorded in Crashlytics.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // The status code is examined only when a response body exists. Volley failures with
            // no networkResponse, such as a timeout or no connection, and responses without data
            // fall through to the generic message.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // For example, a 503 reply reaches the third test and sends
                // MSG_SERVICE_UNAVAILABLE. Any code not listed here, such as 401 or 502, gets
                // MSG_GENERIC_ERROR.
                if (error.networkResponse.statusCode == 404) {
                    listener.onResult("ERROR", AppConstants.MSG_NOT_FOUND);
                } else if (error.networkResponse.statusCode == 500) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVER_ERROR);
                } else if (error.networkResponse.statusCode == 503) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVICE_UNAVAILABLE);
                } else if (error.networkResponse.statusCode == 504) {
                    listener.onResult("ERROR", AppConstants.MSG_GATEWAY_TIMEOUT);
                } else {
                    listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
                }
                // Logged only in debug builds and only when a status code was present.
                if(AppConstants.DEBUG) Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
            }
        } catch (Exception e) {
            // If the listener throws while handling the first call, it is called once more with
            // the generic message. An exception thrown by that second call propagates out and
            // skips the Crashlytics report below.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
        }
        // Runs after either branch and after a caught exception. The report carries the last URL
        // and the error's toString, which includes the Volley error class.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }

    /**
     * Parses the server's JSON reply and branches on its "statuscode" value. Any exception in
     * parsing, in the stores or in the listener lands in the single catch below, which reports
     * "ERROR" to the listener.
     */
    @Override
    public void onResponse(String serverResponse) {
        try {
            notices = new ArrayList<Notice>();
            // Bodies that are exactly "null", empty or "[]" are treated as no answer and produce
            // the "ELSE" status. A null body throws NullPointerException here and goes to the
            // catch instead.
            if (!serverResponse.equals("null") && !serverResponse.equals("") && !serverResponse.equals("[]")) {
                // A body that is not a JSON object, for example a bare array such as "[1]", throws
                // JSONException and ends in the catch.
                JSONObject serverResponseJson = new JSONObject(serverResponse);
                // The outcome word is read from the "statuscode" key and the human message from
                // the "status" key. Both keys are required, and a missing key throws.
                String status = serverResponseJson.getString("statuscode");
                String msg = serverResponseJson.getString("status");
                // Every key read with getString in this branch is mandatory. A single missing key
                // throws JSONException, so nothing is saved and the listener receives the catch's
                // "ERROR" message. A key present with a JSON null comes back as the string "null".
                if (status.equals("SUCCESS")) {
                    String balance = serverResponseJson.getString("balance");
                    String dmrbalance = serverResponseJson.getString("dmrbalance");
                    String lastLogin = serverResponseJson.getString("lastlogin");
                    String lastActivity = serverResponseJson.getString("lastactivity");
                    String email = serverResponseJson.getString("email");
                    String showAd = serverResponseJson.getString("showad");
                    String addunitid = serverResponseJson.getString("addunitid");
                    String enableMobile = serverResponseJson.getString("enablemobile");
                    String enableDth = serverResponseJson.getString("enabledth");
                    String enableDatacard = serverResponseJson.getString("enabledatacard");
                    String enablePostpaid = serverResponseJson.getString("enablepostpaid");
                    String enableElectricity = serverResponseJson.getString("enableelectricity");
                    String enableGas = serverResponseJson.getString("enablegas");
                    String enableBroadband = serverResponseJson.getString("enablebroadband");
                    String enableInsurance = serverResponseJson.getString("enableinsurance");
                    String enableMoneyTransferImps = serverResponseJson.getString("enablemoneytransferimps");
                    String enableDthConnection = serverResponseJson.getString("enabledthconnection");
                    String enablebusBooking = serverResponseJson.getString("enablebusbooking");
                    String enableLandline = serverResponseJson.getString("enablelandline");
                    String enableWaterBill = serverResponseJson.getString("enablewaterbill");
                    String enableTrafficChallan = serverResponseJson.getString("enabletrafficchallan");
                    String enableWalletRecharge = serverResponseJson.getString("enablewalletrecharge");
                    String enablePancardApplication = serverResponseJson.getString("enablepancardapplication");
                    String enableJioPhoneBooking = serverResponseJson.getString("enablejiophonebooking");
                    String enableLoan = serverResponseJson.getString("enableloan");
                    // The token is kept under the local name apitoken and passed to saveLoginData.
                    // The LOGINOTP branch never reads this key and stores "0" in its place.
                    String apitoken = serverResponseJson.getString("apiToken");
                    String enableFastag = serverResponseJson.getString("enablefastag");
                    String enableCableTV = serverResponseJson.getString("enablecabletv");
                    String enableClubAssociation = serverResponseJson.getString("enableclubsandassociations");
                    String enableCreditcard = serverResponseJson.getString("enablecreditcard");
                    String enableEducationFees = serverResponseJson.getString("enableeducationfees");
                    String enableHealthInsurance = serverResponseJson.getString("enablehealthinsurance");
                    String enableHospital = serverResponseJson.getString("enablehospital");
                    String enableHousingSociety = serverResponseJson.getString("enablehousingsociety");
                    String enableLifeInsurance = serverResponseJson.getString("enablelifeinsurance");
                    String enableLPGgas = serverResponseJson.getString("enablelpggas");
                    String enableMunicipalServices = serverResponseJson.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = serverResponseJson.getString("enablemunicipaltaxes");
                    String enablemutualfund = serverResponseJson.getString("enablemutualfund");
                    String enablesubcriptionfees = serverResponseJson.getString("enablesubscriptionfees");
                    String firstname = serverResponseJson.getString("firstname");
                    String lastname = serverResponseJson.getString("lastname");
                    String outletname = serverResponseJson.getString("outletname");
                    String pincode = serverResponseJson.getString("pincode");
                    String address = serverResponseJson.getString("address");
                    String dob = serverResponseJson.getString("dob");
                    String role = serverResponseJson.getString("role");
                    String allowAddBalance = serverResponseJson.getString("allowaddbalance");
                    String allowReverseBalance = serverResponseJson.getString("allowreversebalance");
                    String allowRequestPayment = serverResponseJson.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = serverResponseJson.getString("allowupdatepaymentrequests");
                    // Its value decides below whether this reply is persisted. The comparison is
                    // an exact string match.
                    String otpStatus = serverResponseJson.getString("otpstatus");
                    String showBackground = serverResponseJson.getString("showbackground");
                    String backgroundImagepath = serverResponseJson.getString("backgroundimagepath");
                    String enableclareimps = serverResponseJson.getString("enableclareimps");
                    String separatedmrbalance = serverResponseJson.getString("separatedmrbalance");
                    String iconPath = serverResponseJson.getString("iconpath");
                    String enableMembers = serverResponseJson.getString("enablemembers");
                    String aadhaarNumber = serverResponseJson.getString("aadhaarnumber");
                    String pancard = serverResponseJson.getString("pancard");
                    String gstin = serverResponseJson.getString("gstin");
                    String aadharverified = serverResponseJson.getString("isaadharverified");
                    String pancardverified = serverResponseJson.getString("ispancardverified");
                    String gstinverified = serverResponseJson.getString("isgstinverified");
                    String aadharfilepath = serverResponseJson.getString("aadhaarfilepath");
                    String pancardfilepath = serverResponseJson.getString("pancardfilepath");
                    String validateaadhar = serverResponseJson.getString("validateaadharandpan");
                    String showCustomerMobileNumberInElectricity = serverResponseJson.getString("showcustomermobileinelectricity");
                    String canSeparateDmr = serverResponseJson.getString("enabletranservedmr");
                    String downlineMasterDistPackage = serverResponseJson.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = serverResponseJson.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = serverResponseJson.getString("downlineretailerpackage");
                    String enableEkoImps = serverResponseJson.getString("enableekoimps");
                    String allowCreateVendor = serverResponseJson.getString("allowcreatevendor");
                    String allowCreateDealer = serverResponseJson.getString("allowcreatedealer");
                    String allowCreateMdealer = serverResponseJson.getString("allowcreatemdealer");
                    String allowCreateSdealer = serverResponseJson.getString("allowcreatesdealer");
                    String saleTarget = serverResponseJson.getString("saletarget");
                    String totalSales = serverResponseJson.getString("totalsales");
                    String remainingTarget = serverResponseJson.getString("remainingtarget");
                    String totalSuccess = serverResponseJson.getString("totalsuccess");
                    String totalFailed = serverResponseJson.getString("totalfailed");
                    String totalPending = serverResponseJson.getString("totalpending");
                    String totalRefund = serverResponseJson.getString("totalrefund");
                    String canDoInstantPay = serverResponseJson.getString("enableinstantpaydmr");
                    String enableMplan = serverResponseJson.getString("enablemplan");
                    String enablePg = serverResponseJson.getString("enablepg");
                    String pgMinAmt = serverResponseJson.getString("pgminamt");
                    String pgMaxAmt = serverResponseJson.getString("pgmaxamt");
                    String enablePgMain = serverResponseJson.getString("enablepgmain");
                    String enablePgDmr = serverResponseJson.getString("enablepgdmr");
                    String razorpayKey = serverResponseJson.getString("razorpay_key");
                    String razorpayKeyDmr = serverResponseJson.getString("razorpay_key_dmr");
                    String enableAeps = serverResponseJson.getString("enableaeps");
                    String enableAepsSettlement = serverResponseJson.getString("enableaepssettlement");
                    String enableEkoSettlement = serverResponseJson.getString("enableekosettlement");
                    String enableUpiNative = serverResponseJson.getString("enableupinative");
                    String enableRazorpayUpiIntent = serverResponseJson.getString("enablerazorpayupiintent");
                    String enableScanToPay = serverResponseJson.getString("enablescantopay");
                    String upiNativeApi = serverResponseJson.getString("upinativeapi");
                    String showQrCode = serverResponseJson.getString("showqrcode");
                    String pgUpiNativeMinAmt = serverResponseJson.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = serverResponseJson.getString("pgupinativemaxamt");
                    String utiUsername = serverResponseJson.getString("utiusername");
                    String utiPassword = serverResponseJson.getString("utipassword");
                    String pancardBookingOpcode = serverResponseJson.getString("pancardbookingopcode");
                    String pancardBookingAmount = serverResponseJson.getString("pancardbookingamount");
                    String jiophoneBookingOpcode = serverResponseJson.getString("jiophonebookingopcode");
                    String jiophoneBookingAmount = serverResponseJson.getString("jiophonebookingamount");
                    String bulkPayToken = serverResponseJson.getString("bulkpaytoken");
                    String filesDomain = serverResponseJson.getString("filesdomain");
                    String fingPayMerchantLoginPin = serverResponseJson.getString("fingpay_merchantLoginPin");
                    String enableIpayAeps = serverResponseJson.getString("enableipayaeps");
                    String enableFingpayAeps = serverResponseJson.getString("enablefingpayaeps");
                    String enableVoiceNotification= serverResponseJson.getString("enablevoicenotification");
                    String referralCode= serverResponseJson.getString("referralcode");
                    String referralMessage= serverResponseJson.getString("referralmessage");
                    String isIpayKycApproved= serverResponseJson.getString("isipaykycapproved");
                    String isEkoKycApproved= serverResponseJson.getString("isekokycapproved");
                    String canAadhaarPay= serverResponseJson.getString("enableaadhaarpay");
                    String createPin= serverResponseJson.getString("createpin");
                    String isKycEnable = serverResponseJson.getString("enablekyc");
                    String kyc_status = serverResponseJson.getString("kycstatus");
                    String kyc_remark = serverResponseJson.getString("kycremark");
                    // The kyc values default to empty strings and are passed to saveLoginData as
                    // empty strings whenever the reply has no usable kyc object.
                    String kyc_aadhaarnumber = "";
                    String kyc_pan = "";
                    String kyc_aadhaarpath = "";
                    String kyc_aadhaar2Path = "";
                    String kyc_panPath = "";
                    String kyc_profilePath = "";
                    String kyc_shopPath = "";

                    // Unlike almost every other key, kyc is optional. If it is absent, the has
                    // check skips it instead of throwing.
                    if(serverResponseJson.has("kyc")){
                        // getString turns a JSON null into the string "null", so {"kyc":null}
                        // skips this block. Without this test, getJSONObject would throw on the
                        // null value and send the whole reply to the catch.
                        if(!serverResponseJson.getString("kyc").equals("null")){
                            // Once kyc is a real object, all seven of its keys are mandatory. Any
                            // missing one throws and aborts the login handling.
                            JSONObject kycObject = serverResponseJson.getJSONObject("kyc");
                            kyc_aadhaarnumber = kycObject.getString("aadhaarnumber");
                            kyc_pan = kycObject.getString("pancard");
                            kyc_aadhaarpath = kycObject.getString("aadhaarfilepath");
                            kyc_aadhaar2Path = kycObject.getString("aadhaarfile2path");
                            kyc_panPath = kycObject.getString("pancardfilepath");
                            kyc_profilePath = kycObject.getString("profilepicturepath");
                            kyc_shopPath = kycObject.getString("shoppicturepath");
                        }
                    }

                    // The notices array is mandatory, and each element must have both "message"
                    // and "type". An empty array leaves the list empty, which is then saved as
                    // such.
                    JSONArray serverNotices = serverResponseJson.getJSONArray("notices");
                    // Notices are appended to the list created at the start of onResponse. They
                    // are collected before the otpStatus test, so the field holds them even when
                    // this reply is not persisted.
                    for (int i = 0; i < serverNotices.length(); i++) {
                        JSONObject dataNotice = serverNotices.getJSONObject(i);
                        Notice notice = new Notice();
                        notice.setMessage(dataNotice.getString("message"));
                        notice.setType(dataNotice.getString("type"));
                        notices.add(notice);
                    }
                    // The lastrecharge defaults are used when the server sends JSON null for that
                    // key. The amount becomes "0.0" and the timestamp becomes the literal string
                    // "null".
                    String lastRechargeProviderName = "";
                    String lastRechargeMn = "";
                    String lastRechargeAmt = "0.0";
                    String lastRechargeTimeStamp = "null";
                    String lastRechargeStatus = "";
                    // lastrecharge has no has guard. A missing key throws, while a JSON null (read
                    // as "null") keeps the defaults above. A non-null value must be an object
                    // containing all five keys read below.
                    if (!serverResponseJson.getString("lastrecharge").equals("null")) {
                        JSONObject lastRecharge = serverResponseJson.getJSONObject("lastrecharge");
                        lastRechargeProviderName = lastRecharge.getString("providername");
                        lastRechargeMn = lastRecharge.getString("mn");
                        lastRechargeAmt = lastRecharge.getString("amt");
                        lastRechargeTimeStamp = lastRecharge.getString("timestamp");
                        lastRechargeStatus = lastRecharge.getString("status");
                    }
                    // Only the exact value "false" leads to saving and to a listener call. With
                    // "true" or any other value, the SUCCESS branch saves nothing and the listener
                    // hears nothing for this reply.
                    if (otpStatus.equals("false")) {
                        // All arguments are positional Strings, so swapping two neighbours still
                        // compiles but stores values under the wrong meaning. The order here
                        // follows the saveLoginData signature and not the order the values were
                        // read. The constants "hi" and "" sit at fixed positions and must stay
                        // there.
                        db.saveLoginData(context, action, mobile, password, balance, lastLogin, lastActivity,
                                email, showAd, addunitid, apitoken, "hi", firstname, lastname, pincode,
                                address, outletname, enableMobile, enablePostpaid, enableDth, enableDatacard,
                                enableElectricity, enableGas, enableBroadband, enableInsurance,
                                enableMoneyTransferImps, enableDthConnection, enablebusBooking, enableLandline,
                                enableWaterBill, enableTrafficChallan, enableWalletRecharge, dob, role,lastRechargeProviderName,
                                lastRechargeMn,lastRechargeAmt,lastRechargeTimeStamp,lastRechargeStatus,allowAddBalance,
                                allowReverseBalance,allowRequestPayment,allowUpdatePaymentRequests,showBackground,
                                backgroundImagepath,enableclareimps,separatedmrbalance,dmrbalance,iconPath,enableMembers,aadhaarNumber,pancard,gstin,aadharverified,pancardverified,gstinverified,aadharfilepath,pancardfilepath,validateaadhar,"",
                                showCustomerMobileNumberInElectricity,canSeparateDmr,downlineMasterDistPackage,downlineDistributorPackage,downlineRetailerPackage,allowCreateVendor,
                                allowCreateDealer,allowCreateMdealer,allowCreateSdealer,canDoInstantPay,enableEkoImps,kyc_aadhaarnumber,kyc_pan,kyc_aadhaarpath,kyc_aadhaar2Path,kyc_panPath,kyc_profilePath,kyc_shopPath,isKycEnable,kyc_status,kyc_remark,enableMplan,saleTarget,totalSales,remainingTarget,totalSuccess,totalFailed,totalPending,totalRefund,pgMinAmt,pgMaxAmt,enablePg,enableAeps,enableAepsSettlement,enableEkoSettlement,enablePgMain,enablePgDmr,razorpayKey,razorpayKeyDmr,enableUpiNative,enableScanToPay,showQrCode,pgUpiNativeMinAmt,pgUpiNativeMaxAmt,enableLoan,enableFastag,enableCableTV,enableClubAssociation,enableCreditcard,enableEducationFees,enableHealthInsurance,enableHospital,enableHousingSociety,enableLifeInsurance,enableLPGgas,enableMunicipalServices,enableMunicipalTaxes,enablemutualfund,enablesubcriptionfees,enablePancardApplication,enableJioPhoneBooking,utiUsername,utiPassword,pancardBookingOpcode,pancardBookingAmount,jiophoneBookingOpcode,jiophoneBookingAmount,enableRazorpayUpiIntent,upiNativeApi,bulkPayToken,filesDomain,fingPayMerchantLoginPin, enableIpayAeps, enableFingpayAeps,enableVoiceNotification, referralCode, referralMessage, isIpayKycApproved, isEkoKycApproved, canAadhaarPay, createPin);
                        // AppState and the preference store both receive the same list object that
                        // was filled from this reply.
                        AppState.notices = notices;
                        db.saveNotices(notices);
                        // The listener runs only after the saves have been issued, so code it
                        // triggers can read values from this reply. The server's own status and
                        // message are passed through unchanged.
                        listener.onResult(status, msg);
                    }

                } else if ((status.equals("LOGINOTP"))) {
                    // The LOGINOTP branch reads exactly the same mandatory keys as SUCCESS, with
                    // the same rule that one missing key sends the reply to the catch.
                    String balance = serverResponseJson.getString("balance");
                    String dmrbalance = serverResponseJson.getString("dmrbalance");
                    String lastLogin = serverResponseJson.getString("lastlogin");
                    String lastActivity = serverResponseJson.getString("lastactivity");
                    String email = serverResponseJson.getString("email");
                    String showAd = serverResponseJson.getString("showad");
                    String addunitid = serverResponseJson.getString("addunitid");
                    String enableMobile = serverResponseJson.getString("enablemobile");
                    String enableDth = serverResponseJson.getString("enabledth");
                    String enableDatacard = serverResponseJson.getString("enabledatacard");
                    String enablePostpaid = serverResponseJson.getString("enablepostpaid");
                    String enableElectricity = serverResponseJson.getString("enableelectricity");
                    String enableGas = serverResponseJson.getString("enablegas");
                    String enableBroadband = serverResponseJson.getString("enablebroadband");
                    String enableInsurance = serverResponseJson.getString("enableinsurance");
                    String enableMoneyTransferImps = serverResponseJson.getString("enablemoneytransferimps");
                    String enableDthConnection = serverResponseJson.getString("enabledthconnection");
                    String enablebusBooking = serverResponseJson.getString("enablebusbooking");
                    String enableLandline = serverResponseJson.getString("enablelandline");
                    String enableWaterBill = serverResponseJson.getString("enablewaterbill");
                    String enableTrafficChallan = serverResponseJson.getString("enabletrafficchallan");
                    String enableWalletRecharge = serverResponseJson.getString("enablewalletrecharge");
                    String enablePancardApplication = serverResponseJson.getString("enablepancardapplication");
                    String enableJioPhoneBooking = serverResponseJson.getString("enablejiophonebooking");
                    String enableLoan = serverResponseJson.getString("enableloan");
                    String enableFastag = serverResponseJson.getString("enablefastag");
                    String enableCableTV = serverResponseJson.getString("enablecabletv");
                    String enableClubAssociation = serverResponseJson.getString("enableclubsandassociations");
                    String enableCreditcard = serverResponseJson.getString("enablecreditcard");
                    String enableEducationFees = serverResponseJson.getString("enableeducationfees");
                    String enableHealthInsurance = serverResponseJson.getString("enablehealthinsurance");
                    String enableHospital = serverResponseJson.getString("enablehospital");
                    String enableHousingSociety = serverResponseJson.getString("enablehousingsociety");
                    String enableLifeInsurance = serverResponseJson.getString("enablelifeinsurance");
                    String enableLPGgas = serverResponseJson.getString("enablelpggas");
                    String enableMunicipalServices = serverResponseJson.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = serverResponseJson.getString("enablemunicipaltaxes");
                    String enablemutualfund = serverResponseJson.getString("enablemutualfund");
                    String enablesubcriptionfees = serverResponseJson.getString("enablesubscriptionfees");
                    String firstname = serverResponseJson.getString("firstname");
                    String lastname = serverResponseJson.getString("lastname");
                    String outletname = serverResponseJson.getString("outletname");
                    String pincode = serverResponseJson.getString("pincode");
                    String address = serverResponseJson.getString("address");
                    String dob = serverResponseJson.getString("dob");
                    String role = serverResponseJson.getString("role");
                    String allowAddBalance = serverResponseJson.getString("allowaddbalance");
                    String allowReverseBalance = serverResponseJson.getString("allowreversebalance");
                    String allowRequestPayment = serverResponseJson.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = serverResponseJson.getString("allowupdatepaymentrequests");
                    // In this branch, otpStatus must be exactly "true" for the reply to be saved
                    // and reported.
                    String otpStatus = serverResponseJson.getString("otpstatus");
                    String showBackground = serverResponseJson.getString("showbackground");
                    String backgroundImagepath = serverResponseJson.getString("backgroundimagepath");
                    String enableclareimps = serverResponseJson.getString("enableclareimps");
                    String separatedmrbalance = serverResponseJson.getString("separatedmrbalance");
                    String iconPath = serverResponseJson.getString("iconpath");
                    String enableMembers = serverResponseJson.getString("enablemembers");
                    String aadhaarNumber = serverResponseJson.getString("aadhaarnumber");
                    String pancard = serverResponseJson.getString("pancard");
                    String gstin = serverResponseJson.getString("gstin");
                    String aadharverified = serverResponseJson.getString("isaadharverified");
                    String pancardverified = serverResponseJson.getString("ispancardverified");
                    String gstinverified = serverResponseJson.getString("isgstinverified");
                    String aadharfilepath = serverResponseJson.getString("aadhaarfilepath");
                    String pancardfilepath = serverResponseJson.getString("pancardfilepath");
                    String validateaadhar = serverResponseJson.getString("validateaadharandpan");
                    String showCustomerMobileNumberInElectricity = serverResponseJson.getString("showcustomermobileinelectricity");
                    String canSeparateDmr = serverResponseJson.getString("enabletranservedmr");
                    String downlineMasterDistPackage = serverResponseJson.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = serverResponseJson.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = serverResponseJson.getString("downlineretailerpackage");
                    String enableEkoImps = serverResponseJson.getString("enableekoimps");
                    String allowCreateVendor = serverResponseJson.getString("allowcreatevendor");
                    String allowCreateDealer = serverResponseJson.getString("allowcreatedealer");
                    String allowCreateMdealer = serverResponseJson.getString("allowcreatemdealer");
                    String allowCreateSdealer = serverResponseJson.getString("allowcreatesdealer");
                    String saleTarget = serverResponseJson.getString("saletarget");
                    String totalSales = serverResponseJson.getString("totalsales");
                    String remainingTarget = serverResponseJson.getString("remainingtarget");
                    String totalSuccess = serverResponseJson.getString("totalsuccess");
                    String totalFailed = serverResponseJson.getString("totalfailed");
                    String totalPending = serverResponseJson.getString("totalpending");
                    String totalRefund = serverResponseJson.getString("totalrefund");
                    String canDoInstantPay = serverResponseJson.getString("enableinstantpaydmr");
                    String enableMplan = serverResponseJson.getString("enablemplan");
                    String enablePg = serverResponseJson.getString("enablepg");
                    String pgMinAmt = serverResponseJson.getString("pgminamt");
                    String pgMaxAmt = serverResponseJson.getString("pgmaxamt");
                    String enablePgMain = serverResponseJson.getString("enablepgmain");
                    String enablePgDmr = serverResponseJson.getString("enablepgdmr");
                    String razorpayKey = serverResponseJson.getString("razorpay_key");
                    String razorpayKeyDmr = serverResponseJson.getString("razorpay_key_dmr");
                    String enableAeps = serverResponseJson.getString("enableaeps");
                    String enableAepsSettlement = serverResponseJson.getString("enableaepssettlement");
                    String enableEkoSettlement = serverResponseJson.getString("enableekosettlement");
                    String enableUpiNative = serverResponseJson.getString("enableupinative");
                    String enableRazorpayUpiIntent = serverResponseJson.getString("enablerazorpayupiintent");
                    String enableScanToPay = serverResponseJson.getString("enablescantopay");
                    String upiNativeApi = serverResponseJson.getString("upinativeapi");
                    String showQrCode = serverResponseJson.getString("showqrcode");
                    String pgUpiNativeMinAmt = serverResponseJson.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = serverResponseJson.getString("pgupinativemaxamt");
                    String utiUsername = serverResponseJson.getString("utiusername");
                    String utiPassword = serverResponseJson.getString("utipassword");
                    String pancardBookingOpcode = serverResponseJson.getString("pancardbookingopcode");
                    String pancardBookingAmount = serverResponseJson.getString("pancardbookingamount");
                    String jiophoneBookingOpcode = serverResponseJson.getString("jiophonebookingopcode");
                    String jiophoneBookingAmount = serverResponseJson.getString("jiophonebookingamount");
                    String bulkPayToken = serverResponseJson.getString("bulkpaytoken");
                    String filesDomain = serverResponseJson.getString("filesdomain");
                    String fingPayMerchantLoginPin = serverResponseJson.getString("fingpay_merchantLoginPin");
                    String enableIpayAeps = serverResponseJson.getString("enableipayaeps");
                    String enableFingpayAeps = serverResponseJson.getString("enablefingpayaeps");
                    String enableVoiceNotification= serverResponseJson.getString("enablevoicenotification");
                    String referralCode= serverResponseJson.getString("referralcode");
                    String referralMessage= serverResponseJson.getString("referralmessage");
                    String isIpayKycApproved= serverResponseJson.getString("isipaykycapproved");
                    String isEkoKycApproved= serverResponseJson.getString("isekokycapproved");
                    String canAadhaarPay= serverResponseJson.getString("enableaadhaarpay");
                    String createPin= serverResponseJson.getString("createpin");
                    String isKycEnable = serverResponseJson.getString("enablekyc");
                    String kyc_status = serverResponseJson.getString("kycstatus");
                    String kyc_remark = serverResponseJson.getString("kycremark");
                    // Same kyc defaults as in the SUCCESS branch: empty strings unless a non-null
                    // kyc object is present.
                    String kyc_aadhaarnumber = "";
                    String kyc_pan = "";
                    String kyc_aadhaarpath = "";
                    String kyc_aadhaar2Path = "";
                    String kyc_panPath = "";
                    String kyc_profilePath = "";
                    String kyc_shopPath = "";
                  // Same optional handling as before. A missing key or a JSON null keeps the empty
                  // defaults, and an object must supply all seven fields.
                  if(serverResponseJson.has("kyc")){
                       if(!serverResponseJson.getString("kyc").equals("null")){
                           JSONObject kycObject = serverResponseJson.getJSONObject("kyc");
                           kyc_aadhaarnumber = kycObject.getString("aadhaarnumber");
                           kyc_pan = kycObject.getString("pancard");
                           kyc_aadhaarpath = kycObject.getString("aadhaarfilepath");
                           kyc_aadhaar2Path = kycObject.getString("aadhaarfile2path");
                           kyc_panPath = kycObject.getString("pancardfilepath");
                           kyc_profilePath = kycObject.getString("profilepicturepath");
                           kyc_shopPath = kycObject.getString("shoppicturepath");
                       }
                  }

                    // The notices are required here as well, and they are appended to the same
                    // freshly cleared list.
                    JSONArray serverNotices = serverResponseJson.getJSONArray("notices");
                    for (int i = 0; i < serverNotices.length(); i++) {
                        JSONObject dataNotice = serverNotices.getJSONObject(i);
                        Notice notice = new Notice();
                        notice.setMessage(dataNotice.getString("message"));
                        notice.setType(dataNotice.getString("type"));
                        notices.add(notice);
                    }
                    // The defaults ("0.0" amount, "null" timestamp) apply when lastrecharge is
                    // JSON null. A missing lastrecharge key throws.
                    String lastRechargeProviderName = "";
                    String lastRechargeMn = "";
                    String lastRechargeAmt = "0.0";
                    String lastRechargeTimeStamp = "null";
                    String lastRechargeStatus = "";
                    // The same "null" string test as the SUCCESS branch, relying on getString
                    // turning JSON null into "null".
                    if (!serverResponseJson.getString("lastrecharge").equals("null")) {
                        JSONObject lastRecharge = serverResponseJson.getJSONObject("lastrecharge");
                        lastRechargeProviderName = lastRecharge.getString("providername");
                        lastRechargeMn = lastRecharge.getString("mn");
                        lastRechargeAmt = lastRecharge.getString("amt");
                        lastRechargeTimeStamp = lastRecharge.getString("timestamp");
                        lastRechargeStatus = lastRecharge.getString("status");
                    }

                    // Any otpStatus other than "true" leaves the store unchanged and produces no
                    // listener call for a LOGINOTP reply.
                    if (otpStatus.equals("true")) {
                        // This branch differs from the SUCCESS save in two positions. It saves
                        // "logout" instead of the action field, and "0" instead of the server's
                        // token. All other arguments keep the same order.
                        db.saveLoginData(context, "logout", mobile, password, balance, lastLogin, lastActivity,
                                email, showAd, addunitid, "0", "hi", firstname, lastname, pincode, address, outletname,
                                enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableBroadband,
                                enableInsurance, enableMoneyTransferImps, enableDthConnection, enablebusBooking, enableLandline,
                                enableWaterBill, enableTrafficChallan, enableWalletRecharge, dob, role,lastRechargeProviderName,
                                lastRechargeMn,lastRechargeAmt,lastRechargeTimeStamp,lastRechargeStatus,allowAddBalance,
                                allowReverseBalance,allowRequestPayment,allowUpdatePaymentRequests,showBackground,
                                backgroundImagepath,enableclareimps,separatedmrbalance,dmrbalance,iconPath,enableMembers,aadhaarNumber,pancard,gstin,aadharverified,pancardverified,gstinverified,aadharfilepath,pancardfilepath,validateaadhar,"",
                                showCustomerMobileNumberInElectricity,canSeparateDmr,downlineMasterDistPackage,downlineDistributorPackage,downlineRetailerPackage,allowCreateVendor,
                                allowCreateDealer,allowCreateMdealer,allowCreateSdealer,canDoInstantPay,enableEkoImps,kyc_aadhaarnumber,kyc_pan,kyc_aadhaarpath,kyc_aadhaar2Path,kyc_panPath,kyc_profilePath,kyc_shopPath,isKycEnable,kyc_status,kyc_remark,enableMplan,saleTarget,totalSales,remainingTarget,totalSuccess,totalFailed,totalPending,totalRefund,pgMinAmt,pgMaxAmt,enablePg,enableAeps,enableAepsSettlement,enableEkoSettlement,enablePgMain,enablePgDmr,razorpayKey,razorpayKeyDmr,enableUpiNative,enableScanToPay,showQrCode,pgUpiNativeMinAmt,pgUpiNativeMaxAmt,enableLoan,enableFastag,enableCableTV,enableClubAssociation,enableCreditcard,enableEducationFees,enableHealthInsurance,enableHospital,enableHousingSociety,enableLifeInsurance,enableLPGgas,enableMunicipalServices,enableMunicipalTaxes,enablemutualfund,enablesubcriptionfees,enablePancardApplication,enableJioPhoneBooking,utiUsername,utiPassword,pancardBookingOpcode,pancardBookingAmount,jiophoneBookingOpcode,jiophoneBookingAmount,enableRazorpayUpiIntent,upiNativeApi,bulkPayToken,filesDomain,fingPayMerchantLoginPin, enableIpayAeps, enableFingpayAeps,enableVoiceNotification, referralCode, referralMessage,isIpayKycApproved,isEkoKycApproved, canAadhaarPay, createPin);
                        // The notices are published and saved before the listener learns of the
                        // LOGINOTP outcome.
                        AppState.notices = notices;
                        db.saveNotices(notices);
                        // The listener receives "LOGINOTP" together with the server's message.
                        listener.onResult(status, msg);
                    }
                } else if ((status.equals("FAILED"))) {
                    // A FAILED reply is passed to the listener with the server's message as it is.
                    // Nothing else in the reply is read, and nothing is stored.
                    listener.onResult(status, msg);

                } else {
                    // Any other statuscode value, for example "PENDING", is reported as "ERROR"
                    // but keeps the server's message.
                    listener.onResult("ERROR", msg);
                }

            } else {
                // "ELSE" is used only for the "null", empty or "[]" bodies rejected above.
                listener.onResult("ELSE", "Server not Responding!");
            }


        } catch (Exception e) {

            // This catches a non-JSON body, a missing mandatory key, a null body and exceptions
            // from the stores or the listener. All of them collapse into one fixed "ERROR"
            // message.
            String status = "ERROR";
            String msg = "Something wrong happening!!!";
            listener.onResult(status, msg);
            // Only the exception class name is sent to Crashlytics, prefixed by the last URL. The
            // exception's message and the response body are not included.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+e.getClass().getName()));
            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }

        }
        // Runs after every outcome, including a caught exception, so debug builds always log the
        // raw body.
        if (AppConstants.DEBUG) {
            Log.e(TAG, "Response  :: " + serverResponse);
        }

    }

    /**
     * Method for sending request to server.
     */
    public void sendRequest(ResponseListener listener,String wallet, String pass, boolean enable_otp, String url, Map<String, String> params) {
        // Adds the fixed request parameter to the caller's own map, so the map is changed after
        // the call. An existing entry under the same key is replaced.
        params.put(AppConstants.REQUEST_PARAM_NAME, AppConstants.REQUEST_PARAM_VALUE);
        // The URL is recorded before anything is queued, so a failure report for this request
        // names it.
        lastRequest = url;
        // Storing the listener and credentials here is what lets onResponse and onErrorResponse,
        // which receive only the reply, report and save for this request.
        this.listener=listener;
        this.mobile=wallet;
        this.password=pass;
        this.otpEnabled=enable_otp;
        // The OTP flag decides only the action value that a SUCCESS reply saves: "login" when
        // true, "logout" when false.
        if(otpEnabled==true){
            action="login";
        }
        else {
            action="logout";
        }
        // This object is given as both the success and the error listener, so every reply comes
        // back through onResponse or onErrorResponse.
        Request<String> request = new JsonRequest(url, params, this, this);
        if (AppConstants.DEBUG) {
            // In debug builds, the log shows the URL and the full parameter map, including the
            // added request parameter.
            Log.e(TAG, url.toString()+params.toString());
        }
        lastRequest= url.toString();
        // Volley's DefaultRetryPolicy allows 300000 ms (5 minutes) for the first attempt and one
        // retry. With a multiplier of 1.0, the retry's timeout grows by 300000 × 1.0 to 600000 ms,
        // so an unanswered request can wait about 15 minutes before onErrorResponse runs.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        // Queuing returns at once. The result arrives later through the listener methods, which
        // read whatever state the latest sendRequest left in the fields.
        requestQueue.add(request);
    }

}
