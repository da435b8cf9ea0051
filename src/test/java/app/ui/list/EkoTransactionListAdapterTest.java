/*
 * Checks EkoTransactionListAdapter inside a real StickyListHeadersListView: field labels and
 * formatting in each row, header grouping by position, the refund button's Intent and the status
 * colour. setUp builds two transactions, one SUCCESS and one FAILED, and also publishes that same
 * list as AppState.EKO_TRANSACTIONS. rows() lays the list out in a fresh Activity through ListHost
 * and returns one child view per transaction.
 */
package app.ui.list;

import static app.ui.list.ListHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalnevex.R;
import com.dalnevex.ekodmr.eko.ResendRf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AppConstants;
import ekomodel.EkoTransaction;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class EkoTransactionListAdapterTest {

    private final List<EkoTransaction> transactions = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = activity();
        transactions.add(transaction("SUCCESS", "1"));
        transactions.add(transaction("FAILED", "2"));
        // The static holds the same list object, so transactions a test adds later are seen
        // through it too.
        AppState.EKO_TRANSACTIONS = transactions;
    }

    private static EkoTransaction transaction(String status, String n) {
        EkoTransaction transaction = new EkoTransaction();
        transaction.setStatus(status);
        transaction.setOpTxnId("OP" + n);
        transaction.setTransactionId("TX" + n);
        transaction.setBank("Bank " + n);
        transaction.setIfsc("IFSC000" + n);
        transaction.setAccountNumber("00112233" + n);
        transaction.setAmount(n + "00");
        // n must be one digit to keep the time valid. For example, n = 2 gives
        // 2024-03-05T13:05:02, which row 2 shows as 01:05:02 PM.
        transaction.setTimestamp("2024-03-05T13:05:0" + n);
        return transaction;
    }

    private View[] rows() {
        StickyListHeadersListView list = new StickyListHeadersListView(activity);
        list.setAdapter(new EkoTransactionListAdapter(activity, transactions));
        show(activity, list);
        View[] rows = new View[transactions.size()];
        // The list is laid out 6000 px tall, so every row is a child and child i is position i.
        for (int i = 0; i < rows.length; i++) rows[i] = list.getWrappedList().getChildAt(i);
        return rows;
    }

    @Test
    public void rowsShowTransactionFields() {
        View row = rows()[1];

        assertEquals("Status : FAILED", text(row, R.id.status));
        assertEquals("OP Txn. : OP2", text(row, R.id.optxn));
        assertEquals("Bank : Bank 2", text(row, R.id.bank));
        assertEquals("IFSC : IFSC0002", text(row, R.id.ifsc));
        assertEquals("Account No. : 001122332", text(row, R.id.acno));
        assertEquals("Amount : \u20B9 200", text(row, R.id.amount));
        assertEquals("Time : 2024-03-05 01:05:02 PM", text(row, R.id.timestamp));
    }

    @Test
    public void oneHeaderForEachHundredRows() {
        EkoTransactionListAdapter adapter = new EkoTransactionListAdapter(activity, transactions);

        // The header id is the position divided by 100: 99 gives 0, 100 gives 1 and 250 gives 2.
        // Positions past the two rows are still accepted.
        assertEquals(0, adapter.getHeaderId(0));
        assertEquals(0, adapter.getHeaderId(99));
        assertEquals(1, adapter.getHeaderId(100));
        assertEquals(2, adapter.getHeaderId(250));
    }

    @Test
    public void refundOpensResendWithTheRowTransactionIds() {
        // Row 1 holds transaction 2, so the Intent must carry TX2 and OP2.
        rows()[1].findViewById(R.id.refund).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResendRf.class.getName(), started.getComponent().getClassName());
        assertEquals("TX2", started.getStringExtra(AppConstants.EXTRA_TRANSACTION_ID));
        assertEquals("OP2", started.getStringExtra(AppConstants.EXTRA_OP_TXN_ID));
    }

    @Test
    public void onlyExactFailedStatusIsRed() {
        // "Failed" differs from FAILED only in case and is expected to be green, like SUCCESS and
        // PENDING.
        transactions.add(transaction("Failed", "3"));
        transactions.add(transaction("PENDING", "4"));
        View[] rows = rows();

        int[] colours = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            colours[i] = ((TextView) rows[i].findViewById(R.id.status)).getCurrentTextColor();
        }
        int green = Color.parseColor("#ff007700");
        assertArrayEquals(new int[]{green, Color.RED, green, green}, colours);
    }
}
