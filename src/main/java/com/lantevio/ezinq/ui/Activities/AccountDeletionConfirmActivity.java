/*
 * Sends an account-deletion request made from a confirmation text and the password, then reacts to
 * the server's answer. A transparent loader covers the screen while the request runs. On success,
 * the pending flag, days remaining and cancel token are saved through KeepLoggedIn, and a success
 * dialog is shown; pressing its OK button clears stored data and restarts at LoginActivity as a
 * new task. On a refusal, a warning dialog shows the server's message. On a network or parse
 * failure, a short toast appears.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityAccountDeletionConfirmBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDeletionConfirmActivity extends AppCompatActivity {

    ActivityAccountDeletionConfirmBinding binding;
    Dialog transparentLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountDeletionConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarDeletionConfirm);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.delete_account_confirm_title);
        }

        // Built once and reused for every submit; shown before each request and dismissed in every
        // callback path.
        transparentLoader = new ShowDialog(this).getTransparentLoadingDialog();

        binding.submitDeletionBtn.setOnClickListener(v -> {
            // Only the confirmation text is trimmed, so spaces typed in the password are sent as
            // they are.
            String confirmText = binding.confirmDeleteEditText.getText().toString().trim();
            String password = binding.passwordEditText.getText().toString();

            // No request is sent unless both fields have text.
            if (confirmText.isEmpty() || password.isEmpty()) {
                new ToastDisplayFn(this, getString(R.string.fill_all_fields), ToastDisplayFn.WARNING_MSG).displayToastShort();
                return;
            }
            requestDeletion(confirmText, password);
        });
    }

    private void requestDeletion(String confirmText, String password) {
        // The request starts from the base JSON that FormatValue.getStandardJson builds, and the
        // action name and both inputs are added to it.
        JSONObject ezInQJson = FormatValue.getStandardJson(this);
        try {
            ezInQJson.put("action", "request_account_deletion");
            ezInQJson.put("confirm_text", confirmText);
            ezInQJson.put("password", password);
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked; the loader has not been shown yet at
            // this point.
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoRetry(AccountDeletionConfirmActivity.this, ezInQJson,
                new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();
                try {
                    // getBoolean throws if message_type is absent or not a boolean, which sends
                    // control to the catch branch and its problem toast.
                    boolean messageType = jsonObject.getBoolean("message_type");
                    String responseCode = jsonObject.optString("response_code", "");
                    // The message comes from a string resource named by the server; a missing key
                    // falls back to problem_try_again, and an unknown name falls back to
                    // R.string.problem.
                    String messageKey = jsonObject.optString("message_key", "problem_try_again");
                    int messageResId = getStringResourceByKey(messageKey);
                    String message = getString(messageResId);

                    if (messageType) {
                        // Defaults used when the reply omits them: 7 days and an empty token.
                        int daysRemaining = jsonObject.optInt("days_remaining", 7);
                        String cancelToken = jsonObject.optString("cancel_token", "");
                        KeepLoggedIn.setDeletionPending(AccountDeletionConfirmActivity.this, true);
                        KeepLoggedIn.setDeletionDaysRemaining(AccountDeletionConfirmActivity.this, daysRemaining);
                        KeepLoggedIn.setDeletionCancelToken(AccountDeletionConfirmActivity.this, cancelToken);

                        ShowDialog showDialog = new ShowDialog(AccountDeletionConfirmActivity.this, message, ShowDialog.SUCCESS);
                        Dialog dialog = showDialog.getDialogWithBtnClickListener(getString(R.string.delete_account_confirm_title));
                        Button dialogOk = dialog.findViewById(R.id.dialogOk);
                        dialog.show();
                        // The OK button comes from the dialog's own layout, and its handler is set
                        // after show.
                        dialogOk.setOnClickListener(v -> {
                            dialog.dismiss();
                            KeepLoggedIn.ClearAllData(AccountDeletionConfirmActivity.this);
                            Intent intent = new Intent(AccountDeletionConfirmActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the existing back stack,
                            // so Back from the login screen cannot return to these account
                            // screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        });
                    } else {
                        if (responseCode.equals("already_pending")) {

                        }
                        ShowDialog showDialog = new ShowDialog(AccountDeletionConfirmActivity.this, message, ShowDialog.WARNING);
                        Dialog dialog = showDialog.getDialog(getString(R.string.delete_account_confirm_title));
                        dialog.show();
                    }
                } catch (JSONException e) {
                    transparentLoader.dismiss();
                    new ToastDisplayFn(AccountDeletionConfirmActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(AccountDeletionConfirmActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * getIdentifier returns 0 when no string resource has that name, and 0 is replaced by
     * R.string.problem; for example, a key matching no resource yields the generic problem text.
     */
    private int getStringResourceByKey(String key) {
        int id = getResources().getIdentifier(key, "string", getPackageName());
        return id != 0 ? id : R.string.problem;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up closes this screen directly instead of going through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
