/*
 * Holds, in public static fields, the lists and reports that the loaders build from server
 * replies, so screens can read the latest published values without passing them around.
 */
package state;

import java.util.ArrayList;
import java.util.List;

import app.payment.AddressInfo;
import app.payment.BillDetails;
import app.payment.CardInfo;
import app.payment.NameItem;
import app.payment.ParentItem;
import app.payment.PaymentModeItem;
import app.payment.ProviderGroup;
import app.payment.ResponseFields;
import app.payment.StatusRecord;
import app.payment.TransactionAmounts;
import app.payment.TransactionSummary;
import ekomodel.EkoTransaction;
import model.Notice;
import notification.NotificationDetails;
import payment.BankDetails;
import payment.BillAddInfo;
import payment.RewardDetails;

/**
 * What the loaders publish for the screens to read.
 */
public class AppState {
    /**
     * Only this list and EKO_TRANSACTIONS start as empty lists. Every other field stays null until
     * something assigns it, so readers must expect null before the first load.
     */
    public static List<ResponseFields> USER_LIST = new ArrayList<>();
    public static List<EkoTransaction> EKO_TRANSACTIONS = new ArrayList<>();
    public static List<BankDetails> banks;
    public static List<BillDetails> bills;
    public static List<BillAddInfo> addInfos;
    public static List<ProviderGroup> commissions;
    public static String commissionState;
    public static List<AddressInfo> fundLedgerList;
    public static List<CardInfo> fundList;
    public static List<NameItem> nameItems;
    public static List<Notice> notices;
    public static List<NotificationDetails> notifications;
    public static List<ParentItem> parents;
    public static List<PaymentModeItem> paymentModes;
    public static List<StatusRecord> paymentRequestList;
    public static List<RewardDetails> rewards;
    /**
     * These two are single report objects, not lists. Their fields are read directly, as in
     * rpdReport.roleName.
     */
    public static TransactionAmounts rpdReport;
    public static TransactionSummary rpmReport;
}
