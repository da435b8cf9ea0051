/*
 * Stores login data, lists and settings in one private SharedPreferences file and reads chosen
 * values back with defaults. saveLoginData writes every login value through one editor and one
 * commit; the list savers turn their lists into JSON with Gson under a single key; the small
 * setters each commit on their own. The getters don't throw when a key is absent: each returns its
 * default, which is "" for ids and tokens, "en" for language, a "true" or "false" text for flags
 * and null for the forgot-password status. getBaseUrl returns the constant from AppConstants
 * rather than any stored value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import app.payment.PaymentModeItem;
import config.AppConstants;
import model.Notice;

public class AppPreferences {

    /**
     * Every instance opens this same file, so instances built from different contexts read and
     * write the same values.
     */
    public static final String PREF_NAME = "app_prefs";
    public SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores each argument under a key spelled like its parameter name; all arguments are strings
     * passed by position, so two swapped values still compile and are saved under each other's
     * keys. A null argument removes its key, since SharedPreferences treats putString with null as
     * remove, so its getter falls back to its default; for example a null language makes
     * getLanguage return "en". Every value stays text, so flags hold whatever text the caller
     * passes, such as "true".
     */
    public void saveLoginData(Context context, String action, String mobile, String password, String balance,
                              String lastLogin, String lastActivity, String email, String showAd, String addunitid,
                              String apitoken, String language, String firstname, String lastname, String pincode,
                              String address, String outletname, String enableMobile, String enablePostpaid,
                              String enableDth, String enableDatacard, String enableElectricity, String enableGas,
                              String enableBroadband, String enableInsurance, String enableMoneyTransferImps,
                              String enableDthConnection, String enablebusBooking, String enableLandline,
                              String enableWaterBill, String enableTrafficChallan, String enableWalletRecharge,
                              String dob, String role, String lastRechargeProviderName, String lastRechargeMn,
                              String lastRechargeAmt, String lastRechargeTimeStamp, String lastRechargeStatus,
                              String allowAddBalance, String allowReverseBalance, String allowRequestPayment,
                              String allowUpdatePaymentRequests, String showBackground, String backgroundImagepath,
                              String enableclareimps, String separatedmrbalance, String dmrbalance, String iconPath,
                              String enableMembers, String aadhaarNumber, String pancard, String gstin,
                              String aadharverified, String pancardverified, String gstinverified,
                              String aadharfilepath, String pancardfilepath, String validateaadhar, String reserved,
                              String showCustomerMobileNumberInElectricity, String canSeparateDmr,
                              String downlineMasterDistPackage, String downlineDistributorPackage,
                              String downlineRetailerPackage, String allowCreateVendor, String allowCreateDealer,
                              String allowCreateMdealer, String allowCreateSdealer, String canDoInstantPay,
                              String enableEkoImps, String kyc_aadhaarnumber, String kyc_pan, String kyc_aadhaarpath,
                              String kyc_aadhaar2Path, String kyc_panPath, String kyc_profilePath, String kyc_shopPath,
                              String isKycEnable, String kyc_status, String kyc_remark, String enableMplan,
                              String saleTarget, String totalSales, String remainingTarget, String totalSuccess,
                              String totalFailed, String totalPending, String totalRefund, String pgMinAmt,
                              String pgMaxAmt, String enablePg, String enableAeps, String enableAepsSettlement,
                              String enableEkoSettlement, String enablePgMain, String enablePgDmr, String razorpayKey,
                              String razorpayKeyDmr, String enableUpiNative, String enableScanToPay, String showQrCode,
                              String pgUpiNativeMinAmt, String pgUpiNativeMaxAmt, String enableLoan,
                              String enableFastag, String enableCableTV, String enableClubAssociation,
                              String enableCreditcard, String enableEducationFees, String enableHealthInsurance,
                              String enableHospital, String enableHousingSociety, String enableLifeInsurance,
                              String enableLPGgas, String enableMunicipalServices, String enableMunicipalTaxes,
                              String enablemutualfund, String enablesubcriptionfees, String enablePancardApplication,
                              String enableJioPhoneBooking, String utiUsername, String utiPassword,
                              String pancardBookingOpcode, String pancardBookingAmount, String jiophoneBookingOpcode,
                              String jiophoneBookingAmount, String enableRazorpayUpiIntent, String upiNativeApi,
                              String bulkPayToken, String filesDomain, String fingPayMerchantLoginPin,
                              String enableIpayAeps, String enableFingpayAeps, String enableVoiceNotification,
                              String referralCode, String referralMessage, String isIpayKycApproved,
                              String isEkoKycApproved, String canAadhaarPay, String createPin) {
        // One editor collects all writes so the commit at the end applies them together; nothing
        // is stored until then.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("action", action);
        // Read back by getUserId, which treats this value as the user id.
        editor.putString("mobile", mobile);
        editor.putString("password", password);
        editor.putString("balance", balance);
        editor.putString("lastLogin", lastLogin);
        editor.putString("lastActivity", lastActivity);
        editor.putString("email", email);
        editor.putString("showAd", showAd);
        editor.putString("addunitid", addunitid);
        // Read back by getAuthToken.
        editor.putString("apitoken", apitoken);
        // Read back by getLanguage, which defaults to "en" when the key is absent.
        editor.putString("language", language);
        editor.putString("firstname", firstname);
        editor.putString("lastname", lastname);
        editor.putString("pincode", pincode);
        editor.putString("address", address);
        editor.putString("outletname", outletname);
        // The enable flags from here on are stored as the text the caller passes; of these, this
        // class reads only enableVoiceNotification back, through getSoundAlert.
        editor.putString("enableMobile", enableMobile);
        editor.putString("enablePostpaid", enablePostpaid);
        editor.putString("enableDth", enableDth);
        editor.putString("enableDatacard", enableDatacard);
        editor.putString("enableElectricity", enableElectricity);
        editor.putString("enableGas", enableGas);
        editor.putString("enableBroadband", enableBroadband);
        editor.putString("enableInsurance", enableInsurance);
        editor.putString("enableMoneyTransferImps", enableMoneyTransferImps);
        editor.putString("enableDthConnection", enableDthConnection);
        editor.putString("enablebusBooking", enablebusBooking);
        editor.putString("enableLandline", enableLandline);
        editor.putString("enableWaterBill", enableWaterBill);
        editor.putString("enableTrafficChallan", enableTrafficChallan);
        editor.putString("enableWalletRecharge", enableWalletRecharge);
        editor.putString("dob", dob);
        editor.putString("role", role);
        editor.putString("lastRechargeProviderName", lastRechargeProviderName);
        editor.putString("lastRechargeMn", lastRechargeMn);
        editor.putString("lastRechargeAmt", lastRechargeAmt);
        editor.putString("lastRechargeTimeStamp", lastRechargeTimeStamp);
        editor.putString("lastRechargeStatus", lastRechargeStatus);
        editor.putString("allowAddBalance", allowAddBalance);
        // Read back by getReverseStatus, which defaults to "true".
        editor.putString("allowReverseBalance", allowReverseBalance);
        editor.putString("allowRequestPayment", allowRequestPayment);
        editor.putString("allowUpdatePaymentRequests", allowUpdatePaymentRequests);
        editor.putString("showBackground", showBackground);
        editor.putString("backgroundImagepath", backgroundImagepath);
        editor.putString("enableclareimps", enableclareimps);
        // Read back by getDmrBalanceStatus, which defaults to "false".
        editor.putString("separatedmrbalance", separatedmrbalance);
        editor.putString("dmrbalance", dmrbalance);
        editor.putString("iconPath", iconPath);
        editor.putString("enableMembers", enableMembers);
        editor.putString("aadhaarNumber", aadhaarNumber);
        editor.putString("pancard", pancard);
        editor.putString("gstin", gstin);
        editor.putString("aadharverified", aadharverified);
        editor.putString("pancardverified", pancardverified);
        editor.putString("gstinverified", gstinverified);
        editor.putString("aadharfilepath", aadharfilepath);
        editor.putString("pancardfilepath", pancardfilepath);
        editor.putString("validateaadhar", validateaadhar);
        editor.putString("reserved", reserved);
        editor.putString("showCustomerMobileNumberInElectricity", showCustomerMobileNumberInElectricity);
        editor.putString("canSeparateDmr", canSeparateDmr);
        editor.putString("downlineMasterDistPackage", downlineMasterDistPackage);
        editor.putString("downlineDistributorPackage", downlineDistributorPackage);
        editor.putString("downlineRetailerPackage", downlineRetailerPackage);
        editor.putString("allowCreateVendor", allowCreateVendor);
        editor.putString("allowCreateDealer", allowCreateDealer);
        editor.putString("allowCreateMdealer", allowCreateMdealer);
        editor.putString("allowCreateSdealer", allowCreateSdealer);
        editor.putString("canDoInstantPay", canDoInstantPay);
        editor.putString("enableEkoImps", enableEkoImps);
        editor.putString("kyc_aadhaarnumber", kyc_aadhaarnumber);
        editor.putString("kyc_pan", kyc_pan);
        editor.putString("kyc_aadhaarpath", kyc_aadhaarpath);
        editor.putString("kyc_aadhaar2Path", kyc_aadhaar2Path);
        editor.putString("kyc_panPath", kyc_panPath);
        editor.putString("kyc_profilePath", kyc_profilePath);
        editor.putString("kyc_shopPath", kyc_shopPath);
        editor.putString("isKycEnable", isKycEnable);
        editor.putString("kyc_status", kyc_status);
        editor.putString("kyc_remark", kyc_remark);
        editor.putString("enableMplan", enableMplan);
        editor.putString("saleTarget", saleTarget);
        editor.putString("totalSales", totalSales);
        editor.putString("remainingTarget", remainingTarget);
        editor.putString("totalSuccess", totalSuccess);
        editor.putString("totalFailed", totalFailed);
        editor.putString("totalPending", totalPending);
        editor.putString("totalRefund", totalRefund);
        editor.putString("pgMinAmt", pgMinAmt);
        editor.putString("pgMaxAmt", pgMaxAmt);
        editor.putString("enablePg", enablePg);
        editor.putString("enableAeps", enableAeps);
        editor.putString("enableAepsSettlement", enableAepsSettlement);
        editor.putString("enableEkoSettlement", enableEkoSettlement);
        editor.putString("enablePgMain", enablePgMain);
        editor.putString("enablePgDmr", enablePgDmr);
        editor.putString("razorpayKey", razorpayKey);
        editor.putString("razorpayKeyDmr", razorpayKeyDmr);
        editor.putString("enableUpiNative", enableUpiNative);
        editor.putString("enableScanToPay", enableScanToPay);
        editor.putString("showQrCode", showQrCode);
        editor.putString("pgUpiNativeMinAmt", pgUpiNativeMinAmt);
        editor.putString("pgUpiNativeMaxAmt", pgUpiNativeMaxAmt);
        editor.putString("enableLoan", enableLoan);
        editor.putString("enableFastag", enableFastag);
        editor.putString("enableCableTV", enableCableTV);
        editor.putString("enableClubAssociation", enableClubAssociation);
        editor.putString("enableCreditcard", enableCreditcard);
        editor.putString("enableEducationFees", enableEducationFees);
        editor.putString("enableHealthInsurance", enableHealthInsurance);
        editor.putString("enableHospital", enableHospital);
        editor.putString("enableHousingSociety", enableHousingSociety);
        editor.putString("enableLifeInsurance", enableLifeInsurance);
        editor.putString("enableLPGgas", enableLPGgas);
        editor.putString("enableMunicipalServices", enableMunicipalServices);
        editor.putString("enableMunicipalTaxes", enableMunicipalTaxes);
        editor.putString("enablemutualfund", enablemutualfund);
        editor.putString("enablesubcriptionfees", enablesubcriptionfees);
        editor.putString("enablePancardApplication", enablePancardApplication);
        editor.putString("enableJioPhoneBooking", enableJioPhoneBooking);
        editor.putString("utiUsername", utiUsername);
        editor.putString("utiPassword", utiPassword);
        editor.putString("pancardBookingOpcode", pancardBookingOpcode);
        editor.putString("pancardBookingAmount", pancardBookingAmount);
        editor.putString("jiophoneBookingOpcode", jiophoneBookingOpcode);
        editor.putString("jiophoneBookingAmount", jiophoneBookingAmount);
        editor.putString("enableRazorpayUpiIntent", enableRazorpayUpiIntent);
        editor.putString("upiNativeApi", upiNativeApi);
        editor.putString("bulkPayToken", bulkPayToken);
        editor.putString("filesDomain", filesDomain);
        editor.putString("fingPayMerchantLoginPin", fingPayMerchantLoginPin);
        editor.putString("enableIpayAeps", enableIpayAeps);
        editor.putString("enableFingpayAeps", enableFingpayAeps);
        // Read back by getSoundAlert, which defaults to "false".
        editor.putString("enableVoiceNotification", enableVoiceNotification);
        editor.putString("referralCode", referralCode);
        editor.putString("referralMessage", referralMessage);
        editor.putString("isIpayKycApproved", isIpayKycApproved);
        editor.putString("isEkoKycApproved", isEkoKycApproved);
        editor.putString("canAadhaarPay", canAadhaarPay);
        editor.putString("createPin", createPin);
        // commit writes synchronously on the caller's thread and returns only after the file is
        // written.
        editor.commit();
    }

    /**
     * Replaces the whole stored list: Gson writes each Notice with its field names as JSON keys,
     * so renaming a Notice field changes the stored text, and a null list is stored as the text
     * "null".
     */
    public void saveNotices(List<Notice> notices) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("notices", new Gson().toJson(notices));
        editor.commit();
    }

    /**
     * Same scheme under "paymentmodes"; Gson also writes the fields PaymentModeItem inherits from
     * PaymentMode.
     */
    public void saveList(List<PaymentModeItem> paymentModes) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("paymentmodes", new Gson().toJson(paymentModes));
        editor.commit();
    }

    /**
     * The three offer values share one commit, so they are stored together.
     */
    public void setOfferDetails(String isEnable, String title, String content) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("offer_enable", isEnable);
        editor.putString("offer_title", title);
        editor.putString("offer_content", content);
        editor.commit();
    }

    /**
     * Its own commit, separate from every other setting.
     */
    public void setSpeechText(String speechText) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("speech_text", speechText);
        editor.commit();
    }

    /**
     * Latitude and longitude each commit on their own, so setting both takes two writes that are
     * not applied as one; the key texts match AppConstants.KEY_LATITUDE and KEY_LONGITUDE.
     */
    public void setLatitude(String latitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("latitude", latitude);
        editor.commit();
    }

    public void setLongitude(String longitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("longitude", longitude);
        editor.commit();
    }

    /**
     * Overwrites any earlier token under "fcm_token".
     */
    public void setFcmToken(String fcmToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcm_token", fcmToken);
        editor.commit();
    }

    /**
     * Reads nothing from the file; the address comes from AppConstants.SERVER_URL, fixed when that
     * class loads.
     */
    public String getBaseUrl() {
        return AppConstants.SERVER_URL;
    }

    /**
     * Returns the default when no login has been saved or when the key was removed by a null
     * argument.
     */
    public String getAuthToken() {
        return sharedPreferences.getString("apitoken", "");
    }

    /**
     * The user id is the value saveLoginData stored as "mobile".
     */
    public String getUserId() {
        return sharedPreferences.getString("mobile", "");
    }

    /**
     * Reads "session_id", a key that no setter in this class writes.
     */
    public String getSessionId() {
        return sharedPreferences.getString("session_id", "");
    }

    /**
     * The default matches AppConstants.LANGUAGE_ENGLISH.
     */
    public String getLanguage() {
        return sharedPreferences.getString("language", "en");
    }

    /**
     * Returns text, so callers compare with "true" rather than test a boolean; the next two
     * getters work the same way.
     */
    public String getSoundAlert() {
        return sharedPreferences.getString("enableVoiceNotification", "false");
    }

    public String getDmrBalanceStatus() {
        return sharedPreferences.getString("separatedmrbalance", "false");
    }

    /**
     * Unlike the other flags read here, this one defaults to "true" rather than "false".
     */
    public String getReverseStatus() {
        return sharedPreferences.getString("allowReverseBalance", "true");
    }

    /**
     * Defaults to null rather than text, so callers must check for null before calling methods on
     * the result; no setter in this class writes the key.
     */
    public String getForgotPasswordStatus() {
        return sharedPreferences.getString("forgot_password_status", null);
    }

    /**
     * The default pattern uses hh for the 12-hour clock and aa for the AM/PM marker.
     */
    public String getDateFormat() {
        return sharedPreferences.getString("date_format", "yyyy-MM-dd hh:mm aa");
    }
}
