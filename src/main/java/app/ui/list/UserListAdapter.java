/*
 * Displays ResponseFields users in a RecyclerView. The user can search them, open
 * CreditAndDebitActivity for a row, or confirm and send a forgot-password request. filterUsers
 * rebuilds users from originalUsers, a copy taken in the constructor, while onResult appends later
 * pages from AppState.USER_LIST straight into users. Forgot-password replies and paging results
 * both arrive in onResult, which first hides the progress dialog that requestForgotPassword
 * showed. Several decisions compare AppPreferences string values against the text "true" or
 * "false".
 */
package app.ui.list;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevex.R;
import com.dalnevex.activity.CreditAndDebitActivity;

import app.remote.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dialog.MessageDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import callback.RequestCallback;
import callback.ResponseListener;
import prefs.AppPreferences;
import app.payment.ResponseFields;
import config.AppConstants;
import config.NetworkUtils;
import state.AppState;

/**
 * RecyclerView adapter over ResponseFields users. It supports search, appends pages through
 * onResult, opens credit/debit, and sends forgot-password requests. The adapter is its own
 * ResponseListener.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> implements ResponseListener {
    public static final String TAG = UserListAdapter.class.getSimpleName();

    public final Context context;
    public ProgressDialog progressDialog;
    public int offset = 0;
    /**
     * This is the caller's list object itself. filterUsers clears and refills it and onResult
     * appends to it, so the caller sees both changes.
     */
    public List<ResponseFields> users;
    public LayoutInflater inflater;
    public List<ResponseFields> originalUsers, backupUsers;
    public AppPreferences prefs;
    /**
     * Points at this adapter, so the request sent from requestForgotPassword reports back through
     * onResult below.
     */
    public ResponseListener responseListener;

    public UserListAdapter(Context context, List<ResponseFields> Users, RequestCallback mRequestCallback) {
        this.context = context;
        users = Users;
        responseListener = this;
        prefs = new AppPreferences(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Search source for filterUsers, filled once at construction.
        originalUsers = new ArrayList<>();
        originalUsers.addAll(users);
        backupUsers = new ArrayList<>();
        backupUsers.addAll(users);
    }


    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {

        try {
            if (users.size() > 0) {
                if (users != null) {
                    holder.userName.setText(users.get(position).getUserName());
                    holder.name.setText(users.get(position).getName());
                    holder.balance.setText(users.get(position).getBalance());

                    // Visibility is set in both branches because holders are recycled. Only the
                    // exact text "true" shows the DMR balance; any other value, including "TRUE",
                    // hides it. A null preference throws into the catch.
                    if (prefs.getDmrBalanceStatus().equals("true")) {
                        holder.dmrBalance.setVisibility(View.VISIBLE);
                        holder.dmrBalance.setText(users.get(position).getDmrBalance());
                    } else {
                        holder.dmrBalance.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_user, parent, false);
        return new UserViewHolder(v);

    }

    @Override
    public int getItemCount() {
        // Counts the current users list, which may be filtered or extended with appended pages.
        return users.size();
    }

    /**
     * Case-insensitive substring match over user name, balance and name (default locale). An empty
     * query restores originalUsers. Each user is added at most once, and order follows
     * originalUsers. Pages appended by onResult go into users only, not originalUsers, so any
     * filter call, even with an empty query, drops them.
     */
    public void filterUsers(String charText) {

        try {
            charText = charText.toLowerCase(Locale.getDefault());
            users.clear();
            if (charText.length() == 0) {
                users.addAll(originalUsers);
            } else {
                for (ResponseFields user : originalUsers) {

                    //filter by user name
                    if (user.getUserName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        users.add(user);
                        continue;
                    }

                    //filter by balance
                    if (user.getBalance().toLowerCase(Locale.getDefault()).contains(charText)) {
                        users.add(user);
                        continue;
                    }

                    //filter by name
                    if (user.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        users.add(user);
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


    public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView userName, name, balance, dmrBalance, addReverse;
        public LinearLayout forgotLayout;

        public UserViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.list_username);
            name = itemView.findViewById(R.id.list_name);
            balance = itemView.findViewById(R.id.list_balance);
            dmrBalance = itemView.findViewById(R.id.list_dmrbalance);
            addReverse = itemView.findViewById(R.id.list_add_reverse);
            // The preference is read once, when the holder is created. The button is hidden only
            // when the value is exactly "false". A later change affects only holders created
            // afterwards, and nothing here makes the button visible again.
            if (prefs.getReverseStatus().equals("false")) {
                addReverse.setVisibility(View.GONE);
            }
            forgotLayout = itemView.findViewById(R.id.liner_forgot);
            // Both clickable views share this holder's onClick, which tells them apart by view id.
            itemView.findViewById(R.id.list_add_reverse).setOnClickListener(this);
            itemView.findViewById(R.id.liner_forgot).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.list_add_reverse: {

                        Intent creditDebit = new Intent(context, CreditAndDebitActivity.class);
                        // getAdapterPosition resolves the position at tap time, so the user name
                        // still matches the row after filtering has moved it. If the holder is not
                        // bound it returns NO_POSITION, users.get throws, and the catch only logs.
                        creditDebit.putExtra(AppConstants.EXTRA_USER_NAME, users.get(getAdapterPosition()).getUserName());
                        ((Activity) context).startActivity(creditDebit);
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        break;
                    }
                    case R.id.liner_forgot: {

                        // Captured before the dialog opens, so the confirmed request uses this
                        // name even if the list changes in the meantime.
                        final String selectedUserName = users.get(getAdapterPosition()).getUserName();

                        // any non-empty user name is accepted when the status is "false", otherwise at least 10 characters
                        if (prefs.getForgotPasswordStatus() != null && prefs.getForgotPasswordStatus().equals("false")) {

                            // With a minimum length of 1, only an empty name is rejected.
                            if (selectedUserName.length() >= 1) {
                                MessageDialog dialog = new MessageDialog(context, 3)
                                        .setTitle(context.getResources().getString(R.string.are))
                                        .setMessage(context.getResources().getString(R.string.forgot_send))
                                        .setNegativeText(context.getResources().getString(R.string.no))
                                        .setPositiveText(context.getResources().getString(R.string.yes))
                                        .showCancelButton(true)
                                        .setNegativeListener(new MessageDialog.DialogActionListener() {
                                            @Override
                                            public void onAction(MessageDialog dialog) {
                                                dialog.dismissDialog();
                                            }
                                        })
                                        .setPositiveListener(new MessageDialog.DialogActionListener() {
                                            @Override
                                            public void onAction(MessageDialog dialog) {
                                                // The confirmation is dismissed first, so it closes
                                                // before requestForgotPassword opens the progress
                                                // dialog or, when offline, the network message.
                                                dialog.dismissDialog();
                                                requestForgotPassword(selectedUserName);
                                            }
                                        });
                                dialog.show();

                            } else {
                                MessageDialog dialog = new MessageDialog(context, 3)
                                        .setTitle(context.getResources().getString(R.string.oops))
                                        .setMessage("User Name Not Valid!");
                                dialog.show();
                            }

                        } else {

                            // This branch runs when the status is null or anything other than
                            // "false". A 9-character name is rejected, and a 10-character name
                            // goes on to the confirmation.
                            if (selectedUserName.length() >= 10) {
                                MessageDialog dialog = new MessageDialog(context, 3)
                                        .setTitle(context.getResources().getString(R.string.are))
                                        .setMessage(context.getResources().getString(R.string.forgot_send))
                                        .setNegativeText(context.getResources().getString(R.string.no))
                                        .setPositiveText(context.getResources().getString(R.string.yes))
                                        .showCancelButton(true)
                                        .setNegativeListener(new MessageDialog.DialogActionListener() {
                                            @Override
                                            public void onAction(MessageDialog dialog) {
                                                dialog.dismissDialog();
                                            }
                                        })
                                        .setPositiveListener(new MessageDialog.DialogActionListener() {
                                            @Override
                                            public void onAction(MessageDialog dialog) {
                                                dialog.dismissDialog();
                                                requestForgotPassword(selectedUserName);
                                            }
                                        });
                                dialog.show();

                            } else {
                                MessageDialog dialog = new MessageDialog(context, 3)
                                        .setTitle(context.getResources().getString(R.string.oops))
                                        .setMessage("User Name Not Valid!");
                                dialog.show();
                            }
                        }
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
     * Shows progress and sends a forgot-password request; the reply arrives in onResult, which
     * dismisses the progress dialog. When offline, only a message dialog is shown and no request
     * is sent.
     */
    public final void requestForgotPassword(String userName) {
        try {
            // Connectivity is checked before progress is shown, so when offline no progress dialog
            // appears.
            if (NetworkUtils.Companion.isOnline(context)) {
                progressDialog.setMessage(AppConstants.PROGRESS_MESSAGE);
                showProgress();
                // Two parameters are sent, the user name and the forgot request type; the endpoint
                // is chosen by REQUEST_FORGOT_PASSWORD.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USER_NAME, userName);
                params.put(AppConstants.PARAM_REQUEST_TYPE, AppConstants.REQUEST_TYPE_FORGOT);
                RequestManager.getInstance(context).sendRequest(
                        responseListener, AppConstants.REQUEST_FORGOT_PASSWORD, params);

            } else {
                MessageDialog mDialog = new MessageDialog(context, 3)
                        .setTitle(context.getString(R.string.oops))
                        .setMessage(context.getString(R.string.network_conn));
                mDialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void hideProgress() {
        // Both helpers check isShowing first, so a second call in a row has no further effect.
        // onResult relies on this, because it hides progress on every reply whether or not
        // progress was shown.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }


    @Override
    public void onResult(final String type, final String data) {
        try {

            // Progress is hidden for every reply type, including paging results that never showed
            // it.
            hideProgress();
            if (type.equals("USER")) {

                // A page smaller than MIN_PAGE_SIZE is ignored: nothing is appended and
                // HAS_MORE_PAGES keeps its previous value.
                if (AppState.USER_LIST.size() >= AppConstants.MIN_PAGE_SIZE) {
                    users.addAll(AppState.USER_LIST);
                    // Only a completely full page keeps paging on. Any shorter page, even one
                    // record fewer than PAGE_SIZE, counts as the last.
                    if (AppState.USER_LIST.size() == AppConstants.PAGE_SIZE) {
                        AppConstants.HAS_MORE_PAGES = true;
                    } else {
                        AppConstants.HAS_MORE_PAGES = false;
                    }
                    notifyDataSetChanged();
                }
            } else {

                // ELSE only stops paging and shows no dialog.
                if (type.equals("ELSE")) {
                    AppConstants.HAS_MORE_PAGES = false;
                } else {
                    // SEND shows data as a success. FAILED shows data in a dialog built with type
                    // 1, and ERROR shows it with type 3. Any other type ignores data and shows the
                    // generic server message.
                    MessageDialog mDialog = type.equals("SEND") ? new MessageDialog(context, MessageDialog.SUCCESS_TYPE)
                            .setTitle(context.getString(R.string.success))
                            .setMessage(data) :
                            (type.equals("FAILED") ? new MessageDialog(context, 1)
                                    .setTitle(context.getString(R.string.oops))
                                    .setMessage(data) :
                                    (type.equals("ERROR")) ? new MessageDialog(context, 3)
                                            .setTitle(context.getString(R.string.oops))
                                            .setMessage(data) :
                                            new MessageDialog(context, 3)
                                                    .setTitle(context.getString(R.string.oops))
                                                    .setMessage(context.getString(R.string.server)));
                    mDialog.show();
                }

            }


        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
