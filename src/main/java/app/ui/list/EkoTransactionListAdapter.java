/*
 * Renders EkoTransaction records as rows in a sticky-header list, and opens ResendRf when a row's
 * refund button is tapped. getView binds each row from the transactions list, colours the status,
 * reformats the timestamp and stores the row position in the refund button's tag. onClick is
 * shared by every refund button: it reads that tag back and looks the record up in
 * AppState.EKO_TRANSACTIONS. A tap therefore matches the drawn row only while that list and
 * transactions hold the same records in the same order. Exceptions during binding or clicking are
 * sent to Crashlytics rather than thrown.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevex.R;
import com.dalnevex.ekodmr.eko.ResendRf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import config.AppConstants;
import state.AppState;
import ekomodel.EkoTransaction;
import listbase.HeaderBaseAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EkoTransactionListAdapter extends HeaderBaseAdapter<String> implements StickyListHeadersAdapter, View.OnClickListener {
    public static final String TAG = EkoTransactionListAdapter.class.getSimpleName();

    public final Context context;
    public List<EkoTransaction> transactions;
    public LayoutInflater inflater;
    public int sectionOffset = 0;

    public EkoTransactionListAdapter(Context context, List<EkoTransaction> transactions) {
        this.context = context;
        this.transactions = transactions;
        // This inflater is fetched once and reused for every item row; header rows use
        // LayoutInflater.from instead.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_header, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Integer division puts rows in blocks of 100 under one header: positions 0 to 99 give id
        // 0, 100 to 199 give id 1, and so on. The ids do not depend on the transaction data.
        return position/ 100;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Child views are looked up only when a row is first inflated. Recycled rows reuse the
        // ItemHolder stored in the tag, so every field below must be rewritten on each bind.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.list_ekotransactions, parent, false);
            holder.statusText = convertView.findViewById(R.id.status);
            holder.optxnText = convertView.findViewById(R.id.optxn);
            holder.bankText = convertView.findViewById(R.id.bank);
            holder.accountText = convertView.findViewById(R.id.acno);
            holder.ifscText = convertView.findViewById(R.id.ifsc);
            holder.amountText = convertView.findViewById(R.id.amount);
            holder.timeText = convertView.findViewById(R.id.timestamp);
            holder.refundButton = convertView.findViewById(R.id.refund);
            // One listener, the adapter itself, serves every row. Which row was tapped is carried
            // by the tag set further down, not by the listener.
            holder.refundButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        try {
            if (transactions.size() > 0) {
                if (transactions != null) {

                    // SUCCESS is green, FAILED is red, and any other status, including unknown
                    // ones, gets the same green as SUCCESS. A null status throws here and goes to
                    // the outer catch.
                    if (transactions.get(position).getStatus().equals("SUCCESS")) {
                        holder.statusText.setText("Status : " + transactions.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor("#ff007700"));
                    } else if (transactions.get(position).getStatus().equals("FAILED")) {
                        holder.statusText.setText("Status : " + transactions.get(position).getStatus());
                        holder.statusText.setTextColor(Color.RED);
                    } else {
                        holder.statusText.setText("Status : " + transactions.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor("#ff007700"));
                    }
                    holder.optxnText.setText("OP Txn. : " + transactions.get(position).getOpTxnId());
                    holder.bankText.setText("Bank : " + transactions.get(position).getBank());
                    holder.ifscText.setText("IFSC : " + transactions.get(position).getIfsc());
                    holder.accountText.setText("Account No. : " + transactions.get(position).getAccountNumber());
                    holder.amountText.setText("Amount : " + AppConstants.RUPEE_SYMBOL + transactions.get(position).getAmount());

                    // The tag is reset on each bind because the button moves between rows when
                    // views are recycled; onClick relies on this Integer tag.
                    holder.refundButton.setTag(position);

                    try {
                        // The text "null" is shown as-is. Output is a 12-hour clock with its AM/PM
                        // marker. A parse failure falls back to the raw text.
                        if (!transactions.get(position).getTimestamp().equals("null")) {
                            // Both formats use the default time zone, so the clock time is carried
                            // over without a shift: a time part of 14:05:09 becomes 02:05:09 with
                            // a PM marker.
                            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            final Date time = sdf.parse(transactions.get(position).getTimestamp());
                            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
                            holder.timeText.setText("Time : " + currentFormat.format(time));
                        } else {
                            holder.timeText.setText("Time : " + transactions.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timeText.setText("Time : " + transactions.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().log(TAG);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        try {
            // Unboxes the Integer stored in getView. A view with no tag throws and lands in the
            // catch.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.refund: {
                    // The Activity casts below need context to be an Activity. Any other Context
                    // throws ClassCastException before the screen opens, and the catch only logs
                    // it.
                    Intent refund = new Intent(context, ResendRf.class);
                    refund.putExtra(AppConstants.EXTRA_TRANSACTION_ID, AppState.EKO_TRANSACTIONS.get(position).getTransactionId());
                    refund.putExtra(AppConstants.EXTRA_OP_TXN_ID, AppState.EKO_TRANSACTIONS.get(position).getOpTxnId());
                    ((Activity) context).startActivity(refund);
                    ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Empty because getHeaderView sets nothing on the header row.
     */
    public static class HeaderHolder {
    }

    /**
     * Caches the child views of one transaction row in the row's tag, so findViewById runs once
     * per inflated view rather than on every bind.
     */
    public static class ItemHolder {
        public TextView statusText;
        public TextView optxnText;
        public TextView ifscText;
        public TextView accountText;
        public TextView bankText;
        public TextView amountText;
        public TextView timeText;
        public TextView refundButton;
    }


}
