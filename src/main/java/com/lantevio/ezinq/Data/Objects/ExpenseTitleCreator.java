package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a new expense title. Shows a small text-entry dialog, saves the title on the server, and hands back the new {@link ExpenseTitle} through
 * the callback so the caller can add it to its own title list.
 */
public class ExpenseTitleCreator
{
    // Where the creator was opened from; passed back to the callback unchanged.
    public static final int SOURCE_ADD_EXPENSE_SHEET     = 1;

    public static final int SOURCE_EXPENSE_TITLE_SETTINGS = 2;

    // The action the server uses to create a title.
    private static final String ADD_ACTION  = "add_expense_title";

    /**
     * Called once a new title has been created, with the source the creator was opened from and the new title for the caller to add to its list.
     */
    public interface OnExpenseTitleCreated
    {
        void onExpenseTitleCreated(int source, ExpenseTitle title);
    }

    /**
     * Shows the new-title dialog and, when saved, returns the new title through {@code callback} along with {@code source}.
     */
    public static void show(Activity activity, int source, OnExpenseTitleCreated callback)
    {
        // Without an activity to show on or a callback to report to, nothing is shown and nothing
        // is saved.
        if (activity == null || callback == null)
            return;
        final ShowDialog showDialog = new ShowDialog(activity);
        final Dialog     dialog     = showDialog.getTextEntryDialog(R.string.expense_title);

        final EditText stringEntry = dialog.findViewById(R.id.dialog_string_entry);
        // Limits the typed title to 30 characters.
        showDialog.setTextEntryLengthOnDialog(ExpenseTitle.EXPENSE_TITLE_LENGTH, stringEntry);
        final Button btnCancel  = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
        final Button btnConfirm = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);

        // Focusing the field and asking for a visible soft input opens the keyboard as soon as the
        // dialog appears.
        stringEntry.requestFocus();
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            final String  enteredTitle = stringEntry.getText().toString().trim();
            // A blank or whitespace-only entry keeps the dialog open and sends nothing; a saved
            // title is always trimmed.
            if (enteredTitle.isEmpty())
                return;
            dialog.dismiss();
            saveNewExpenseTitle(activity, source, enteredTitle, callback);
        });
    }

    /**
     * Asks the server to create the new title and returns it through {@code callback}.
     */
    private static void saveNewExpenseTitle(Activity activity, int source, String enteredTitle, OnExpenseTitleCreated callback)
    {
        final JSONObject reqObj = FormatValue.getStandardJson(activity);
        try
        {
            reqObj.put("action", ADD_ACTION);
            reqObj.put("entered_title", enteredTitle);
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }

        final Dialog loadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        loadingDialog.show();

        ConnectionRequest.connectToServerNoErrorDisplay(activity, reqObj, new ConnectionRequest.OnGetReplyFromServer()
        {
            @Override
            public void onSuccessFn(JSONObject reply)
            {
                // The loader is dismissed before the activity check. dismissLoader skips a
                // finishing activity itself, so a closed screen gets neither a dismiss call nor a
                // toast.
                dismissLoader(activity, loadingDialog);
                if (!canTouch(activity))
                    return;
                try
                {
                    final boolean msgType = reply.getBoolean("message_type");
                    final int titleId = reply.optInt("title_id", 0);
                    // Success needs both a true message_type and a positive title_id. A missing
                    // title_id reads as 0 and is treated as "no title created".
                    if (msgType && titleId > 0)
                    {
                        new ToastDisplayFn(activity, activity.getString(R.string.new_expense_title_success), ToastDisplayFn.SUCCESS_MSG)
                                .displayToastShort();
                        // The new title carries the trimmed text the user typed, paired with the
                        // id the server returned.
                        callback.onExpenseTitleCreated(source, new ExpenseTitle(titleId, enteredTitle));
                    }
                    else if (reply.has("relogin"))
                    {
                        ConnectionRequest.handleRelogin(activity);
                    }
                    else
                    {
                        // No title was created.
                        new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                }
                catch (JSONException e)
                {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error)
            {
                dismissLoader(activity, loadingDialog);
                if (!canTouch(activity))
                    return;
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    // Whether the activity is safe to show a toast or touch the UI on (it exists and is not on its way to destruction).
    private static boolean canTouch(Activity activity)
    {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // Dismisses the loading dialog only when the activity is still safe to touch and the dialog is still showing.
    private static void dismissLoader(Activity activity, Dialog loadingDialog)
    {
        if (canTouch(activity) && loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
