/*
 * Runs the login screen's five clickable views through one onClick that switches on view id. The
 * login button posts the credentials, the forgot-password link opens a reset dialog, and the other
 * views start the register, privacy policy or support screens. Both requests are plain
 * JsonObjectRequests built here without FormatValue.getStandardJson and queued on the shared
 * RequestSingleton. A successful login writes every user field into KeepLoggedIn before
 * MainActivity starts.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityLoginBinding;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry page for a user without a session. Logs in through LOCAL_LOGIN and stores the session the
 * same way RegisterFragmentEnterCode does, then opens MainActivity. A token still stored here is one
 * the server no longer takes (relogin), so the page stays.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The activity itself listens for all five views, and onClick tells them apart by id.
        binding.btnLogin.setOnClickListener(this);
        binding.textRegister.setOnClickListener(this);
        binding.txtForgotPass.setOnClickListener(this);
        binding.txtPrivacyPolicy.setOnClickListener(this);
        binding.txtSupport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLogin) {
            login();
        } else if (id == R.id.textRegister) {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        } else if (id == R.id.txtForgotPass) {
            showResetPasswordDialog();
        } else if (id == R.id.txtPrivacyPolicy) {
            startActivity(new Intent(LoginActivity.this, PrivacyPolicyActivity.class));
        } else if (id == R.id.txtSupport) {
            startActivity(new Intent(LoginActivity.this, SupportActivity.class));
        }
    }

    /**
     * Both fields are required. The username is trimmed and the password is sent as typed.
     */
    private void login() {
        // getText is null-checked for both fields, which gives empty strings that then fail the
        // check below.
        String username = binding.loginUsername.getText() == null ? "" : binding.loginUsername.getText().toString().trim();
        String password = binding.loginPassword.getText() == null ? "" : binding.loginPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            new ToastDisplayFn(this, getString(R.string.fill_all_fields), ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        // A plain JSONObject: the login body carries only the action, the credentials and the
        // device language.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "login");
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            // The default locale's language code, for example en, is sent along with the
            // credentials.
            jsonObject.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // A modal loader stays up until either listener runs, and both dismiss it first.
        Dialog loader = new ShowDialog(this).getLoaderWithBackground();
        loader.show();
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.LOCAL_LOGIN, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loader.dismiss();
                try {
                    // getBoolean throws when message_type is missing, which lands in the catch
                    // below as a problem toast.
                    if (response.getBoolean("message_type")) {
                        // Each required field is read with a throwing getter, so a missing key
                        // stops here partway through: the fields before it stay stored, and
                        // MainActivity is not opened.
                        KeepLoggedIn.setToken(LoginActivity.this, response.getString("mobile_token"));
                        KeepLoggedIn.setEmail(LoginActivity.this, response.getString("email"));
                        KeepLoggedIn.setUserId(LoginActivity.this, response.getInt("id"));
                        KeepLoggedIn.setUserName(LoginActivity.this, response.getString("username"));
                        KeepLoggedIn.setSessionId(LoginActivity.this, response.getString("user_session"));
                        KeepLoggedIn.setSubUser(LoginActivity.this, response.getInt("sub_user"));
                        KeepLoggedIn.setName(LoginActivity.this, response.getString("name"));
                        KeepLoggedIn.setSurname(LoginActivity.this, response.getString("surname"));
                        KeepLoggedIn.setCompany(LoginActivity.this, response.getString("company"));
                        KeepLoggedIn.setPhone(LoginActivity.this, response.getString("phone"));
                        KeepLoggedIn.setCountry(LoginActivity.this, response.getString("country"));
                        KeepLoggedIn.setRegistrationDate(LoginActivity.this, response.getString("registration_date"));
                        KeepLoggedIn.setCurrency(LoginActivity.this, response.getString("currency"));
                        KeepLoggedIn.setSuspended(LoginActivity.this, response.getInt("suspended"));
                        KeepLoggedIn.setDeleted(LoginActivity.this, response.getInt("deleted"));
                        KeepLoggedIn.setRemoteAddr(LoginActivity.this, response.getString("remote_address"));

                        // Logging out cleared the deletion state, so a pending deletion is taken
                        // back from the reply (same keys as check_deletion_status); without them
                        // nothing is pending.
                        KeepLoggedIn.setDeletionPending(LoginActivity.this, response.optBoolean("is_pending", false));
                        // Missing deletion keys store 0 days and an empty token instead of keeping
                        // whatever was stored before.
                        KeepLoggedIn.setDeletionDaysRemaining(LoginActivity.this, response.optInt("days_remaining", 0));
                        KeepLoggedIn.setDeletionCancelToken(LoginActivity.this, response.optString("cancel_token", ""));

                        // Reached only after every field above has been stored.
                        openMainActivity();
                    } else {
                        // The raw value is taken with opt, so a missing message is passed to
                        // formatServerMessage as null.
                        String message = FormatValue.formatServerMessage(response.opt("message"));
                        new ToastDisplayFn(LoginActivity.this, message, ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    // Covers a missing message_type and a missing user field alike; the loader has
                    // already been dismissed.
                    new ToastDisplayFn(LoginActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                // Network and HTTP errors go to the shared ConnectionRequest handler with this
                // activity as context.
                ConnectionRequest.onErrorResponse(error, LoginActivity.this);
            }
        });
        // The request is only queued here; Volley delivers either listener later on the main
        // thread.
        RequestSingleton.getInstance(this).addToRequest(jr);
    }

    /**
     * The dialog that ShowDialog builds for a password reset. The email goes to SIGN_UP, where the
     * server sends the reset mail, and its message is shown.
     */
    private void showResetPasswordDialog() {
        // The views below are looked up on the dialog itself, not on the activity's layout.
        Dialog resetPassDialog = new ShowDialog(this).getResetPassDialog();
        TextView title = resetPassDialog.findViewById(R.id.resetPassDialogTitle);
        EditText emailEntry = resetPassDialog.findViewById(R.id.editResetPassEmail);
        Button confirmBtn = resetPassDialog.findViewById(R.id.resetPassConfirmBtn);
        Button closeBtn = resetPassDialog.findViewById(R.id.resetPassDialogCloseBtn);
        title.setText(R.string.reset_pass);
        emailEntry.setHint(R.string.enter_email_to_reset_password);
        resetPassDialog.show();

        closeBtn.setOnClickListener(v -> resetPassDialog.dismiss());
        // Each confirm tap sends a new request, and the dialog stays open until the server accepts
        // one.
        confirmBtn.setOnClickListener(v -> {
            String email = emailEntry.getText().toString().trim();
            // An invalid address puts an inline error on the field and sends nothing.
            if (!TestEntry.validateEmail(email)) {
                emailEntry.setError(getString(R.string.email_valid_warn));
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action", "reset_password");
                jsonObject.put("email", email);
                jsonObject.put("language", Locale.getDefault().getLanguage());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            Dialog loader = new ShowDialog(this).getLoaderWithBackground();
            loader.show();
            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.SIGN_UP, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    loader.dismiss();
                    // Unlike login, this reply is read with opt, so a missing message_type counts
                    // as a failure and nothing throws.
                    boolean messageType = response.optBoolean("message_type", false);
                    // Without a message key, the generic problem text is shown instead.
                    String message = response.has("message")
                            ? FormatValue.formatServerMessage(response.opt("message")) : getString(R.string.problem);
                    new ToastDisplayFn(LoginActivity.this, message,
                            messageType ? ToastDisplayFn.SUCCESS_MSG : ToastDisplayFn.WARNING_MSG).displayToast();
                    // On failure the dialog stays open with the typed email, so the user can
                    // correct it and retry.
                    if (messageType) resetPassDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loader.dismiss();
                    // Errors go to the same shared handler as login errors.
                    ConnectionRequest.onErrorResponse(error, LoginActivity.this);
                }
            });
            RequestSingleton.getInstance(this).addToRequest(jr);
        });
    }

    /**
     * Called only after a successful login has stored the session.
     */
    private void openMainActivity() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // Clearing the task means back from MainActivity cannot return to the login page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
