/*
 * Lists TimestampRecord entries in a RecyclerView. Each row shows a provider icon fetched with
 * Picasso, the record's fields and a formatted time. filter rebuilds the displayed list from
 * allTransactions, a snapshot copied once in the constructor, so the caller's own list object is
 * emptied and refilled in place. The print button in each row draws the row's file_share layout
 * into a bitmap through captureView and hands it to ShareUtils. Exceptions are logged to
 * Crashlytics rather than thrown.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevex.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import prefs.AppPreferences;
import app.payment.TimestampRecord;
import config.AppConstants;
import util.DateUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import share.ShareUtils;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder> {

    public static final String TAG = TransactionListAdapter.class.getSimpleName();

    public final Context context;
    /**
     * This is the same list object the caller passed in. filter clears and refills it, so the
     * caller sees the filtered contents too.
     */
    public List<TimestampRecord> transactions;
    public AppPreferences prefs;
    public LayoutInflater inflater;
    public ProgressDialog progressDialog;
    /**
     * Source list for filter. It is copied only once, so records the caller adds to its list after
     * construction are not searched, and they leave the view after the next filter call.
     */
    public List<TimestampRecord> allTransactions;

    public TransactionListAdapter(final Context context, final List<TimestampRecord> transactions) {
        this.context = context;
        this.transactions = transactions;
        this.prefs = new AppPreferences(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        allTransactions = new ArrayList<>();
        allTransactions.addAll(this.transactions);
        progressDialog = new ProgressDialog(context);
        // Non-cancelable, so a back press cannot dismiss it while it is shown.
        progressDialog.setCancelable(false);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final TransactionViewHolder holder, final int position) {

        try {
            if (transactions.size() > 0) {
                // The four parts are joined with no separators: for base B, token T, provider P
                // and suffix S the URL is exactly BTPS. Each part must carry its own slashes or
                // delimiters.
                String url = prefs.getBaseUrl() + prefs.getAuthToken() + transactions.get(position).getProviderName() + AppConstants.IMAGE_URL_SUFFIX;
                // Picasso loads asynchronously; when a holder is rebound, the request for the new
                // URL takes over the same ImageView.
                Picasso.get().load(url).into(holder.providerIcon);
                holder.providerName.setText(transactions.get(position).getProviderName());
                holder.mobileNo.setText(transactions.get(position).getMobileNo());
                holder.amount.setText(AppConstants.RUPEE_SYMBOL + transactions.get(position).getAmount());
                holder.opTransId.setText(transactions.get(position).getOpTransId());
                holder.transStatus.setText(transactions.get(position).getStatus());
                holder.transId.setText(transactions.get(position).getTransId());
                holder.requestId.setText(transactions.get(position).getRequestId());

                try {
                    // This compares with the text "null", not a Java null, so a stored "null"
                    // shows the time unformatted. If getDateFormat() returned null, the call would
                    // throw and the catch below would also show the raw value.
                    if (!prefs.getDateFormat().equals("null")) {
                        // Both parsing and the display format come from DateUtils. Any exception
                        // they throw ends in the catch below, which shows the raw time.
                        Date date = DateUtils.parse(transactions.get(position).getTime());
                        String formattedDate = DateUtils.format(date);
                        holder.time.setText(formattedDate);
                    } else {
                        holder.time.setText(transactions.get(position).getTime());
                    }
                } catch (Exception e) {
                    holder.time.setText(transactions.get(position).getTime());
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_transaction, parent, false);
        // Each holder wires its own print listener in its constructor, so this method only
        // inflates.
        return new TransactionViewHolder(v);

    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Case-insensitive substring match over six fields, using the default locale. An empty query
     * restores the full set. Each record is added at most once because of the continue statements,
     * and order follows allTransactions. For example, "345" matches the mobile number "12345".
     * Fields must be non-null: toLowerCase on null throws after clear() has already run, and
     * notifyDataSetChanged is then skipped.
     */
    public void filter(String charText) {

        try {
            // The query is lowered once here, so each field comparison below only has to lower the
            // field side. Both sides use the default locale, so they are lowered the same way.
            charText = charText.toLowerCase(Locale.getDefault());
            transactions.clear();
            if (charText.length() == 0) {
                transactions.addAll(allTransactions);
            } else {
                for (TimestampRecord fundTransaction : allTransactions) {

                    //filter by amount
                    if (fundTransaction.getAmount().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(fundTransaction);
                        continue;
                    }

                    //filter by mobile_no
                    if (fundTransaction.getMobileNo().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(fundTransaction);
                        continue;
                    }

                    //filter by Provider
                    if (fundTransaction.getProviderName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(fundTransaction);
                        continue;
                    }

                    //filter by status
                    if (fundTransaction.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(fundTransaction);
                        continue;
                    }

                    //filter by reqid
                    if (fundTransaction.getRequestId().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(fundTransaction);
                        continue;
                    }

                    //filter by tranid
                    if (fundTransaction.getTransId().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(fundTransaction);
                    }
                }
            }
            // Uses a full refresh, because the rebuilt list can differ from the old one at any
            // position.
            notifyDataSetChanged();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Bound by onBindViewHolder. fileShareLayout is kept separately because it is the region
         * captured for sharing.
         */
        public TextView providerName, mobileNo, amount, opTransId, transStatus, requestId, transId, time;
        public ImageView providerIcon;
        public RelativeLayout fileShareLayout;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            providerIcon = itemView.findViewById(R.id.provider_icon);
            providerName = itemView.findViewById(R.id.provider_name);
            mobileNo = itemView.findViewById(R.id.mobile_no);
            amount = itemView.findViewById(R.id.amount);
            opTransId = itemView.findViewById(R.id.op_transid);
            transStatus = itemView.findViewById(R.id.trans_status);
            requestId = itemView.findViewById(R.id.reqid);
            transId = itemView.findViewById(R.id.tranid);
            time = itemView.findViewById(R.id.time);
            fileShareLayout = itemView.findViewById(R.id.file_share);
            // Enabled once per holder so that buildDrawingCache in onClick has a cache to fill for
            // this layout.
            fileShareLayout.setDrawingCacheEnabled(true);
            itemView.findViewById(R.id.print).setOnClickListener(this);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {

            try {
                switch (v.getId()) {
                    case R.id.print: {
                        // captureView then draws the layout again onto its own canvas, so the
                        // image shows the row as it is currently bound.
                        fileShareLayout.buildDrawingCache();
                        Bitmap bitmap = captureView(fileShareLayout);

                        // The file name is the current time in milliseconds, an underscore and the
                        // app name, so repeated shares get different names. context must be an
                        // Activity, or the cast throws into the catch.
                        ShareUtils.shareBitmap((Activity) context, bitmap,
                                System.currentTimeMillis() + "_" + context.getResources().getString(R.string.app_name),
                                context.getResources().getString(R.string.share_transaction_title),
                                context.getResources().getString(R.string.share_transaction), false);
                        break;
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Draws a view and its children into a new ARGB_8888 bitmap of the view's current size. A view
     * that has not been laid out has zero width or height, so createBitmap throws, the catch logs
     * it and null is returned to the caller.
     */
    public final Bitmap captureView(View v) {
        Bitmap screenshot = null;

        try {
            screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);

            // The background is painted first, or plain white when there is none, so transparent
            // areas come out white in the shared image.
            Drawable drawable = v.getBackground();
            if (drawable != null) {
                drawable.draw(canvas);
            } else
                canvas.drawColor(Color.WHITE);

            // Renders the view's whole hierarchy on top of the background, in its current state.
            v.draw(canvas);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return screenshot;
    }
}
