/*
 * Builds and shows an AlertDialog from fields set through chained setters; show reads them at that
 * moment, so they must be set first. A button calls its listener when one was given and otherwise
 * dismisses the dialog, and dismissDialog closes whichever dialog show last created.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message on the platform's AlertDialog. Type 1 is an error, 2 a success and 3 a warning.
 */
public class MessageDialog {

    /**
     * Only this type gets the info icon; 1, 3 and any other value show the alert icon.
     */
    public static final int SUCCESS_TYPE = 2;

    /**
     * Receives the dialog itself, so the handler can call dismissDialog or read its fields.
     */
    public interface DialogActionListener {
        void onAction(MessageDialog dialog);
    }

    public final Context context;
    public final int type;
    public String title, message;
    /**
     * Used unless replaced; negativeText only appears when showCancel is true.
     */
    public String positiveText = "OK", negativeText = "Cancel";
    public boolean showCancel;
    public DialogActionListener positiveListener, negativeListener;
    public AlertDialog alertDialog;

    public MessageDialog(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Each setter returns this so calls chain, such as new MessageDialog(ctx,
     * 1).setTitle(t).setMessage(m).show().
     */
    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MessageDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MessageDialog showCancelButton(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public MessageDialog setPositiveListener(DialogActionListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public MessageDialog setNegativeListener(DialogActionListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * Each call builds a new dialog and replaces alertDialog, so dismissDialog only reaches the
     * latest one.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(type == SUCCESS_TYPE ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (positiveListener != null) {
                            positiveListener.onAction(MessageDialog.this);
                        } else {
                            dismissDialog();
                        }
                    }
                });
        // Without showCancel there is a single positive button and negativeListener is never
        // called.
        if (showCancel) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (negativeListener != null) {
                        negativeListener.onAction(MessageDialog.this);
                    } else {
                        dismissDialog();
                    }
                }
            });
        }
        // builder.show() creates and displays the dialog in one step and returns it for
        // dismissDialog.
        alertDialog = builder.show();
    }

    public void dismissDialog() {
        // Does nothing before the first show or after the dialog has closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
