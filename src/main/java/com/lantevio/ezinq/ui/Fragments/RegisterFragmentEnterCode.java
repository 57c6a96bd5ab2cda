/*
 * Runs the email-code step of sign-up. onCreateView fills the fields regEmail, username, password
 * and addOnUserVal from the fragment arguments, and the click handlers then read those fields. The
 * confirm button runs retriveCode, which posts the typed code to SIGN_UP. When the server accepts
 * the code, retriveCode calls performAutomaticSignIn, which posts a login to LOCAL_LOGIN, saves
 * the returned profile through KeepLoggedIn and restarts into MainActivity. The resend link posts
 * a new request only when onCreateView found an email to send to, and both the back key and the
 * change-email link pop the parent back stack.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.JsonObjectParser;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final registration step. The user types the code sent by email, and the server checks it through
 * SIGN_UP. On success the app logs in with the stored username and password and opens
 * MainActivity. Reads the arguments "code_enter_expl", an optional parcelable "new_user_info" and
 * "show_unverified_warning", or without new_user_info "username" and "password".
 */
public class RegisterFragmentEnterCode extends Fragment implements View.OnClickListener {

    /**
     * Shows the explanation string passed in as code_enter_expl.
     */
    TextView textView;
    EditText codeEntryEv;
    Button actCodeEntryConfirm;
    TextView reSendCodeTv;
    /**
     * regEmail stays null unless new_user_info was supplied, and resendCode treats null as the
     * signal to refuse. username and password are kept so performAutomaticSignIn can log in once
     * the code is accepted.
     */
    private String regEmail = null, username, password;
    JSONObject new_user_info;
    /**
     * Read from add_on_user_value and sent again as "addon" in the resend request; it stays 0 when
     * the arguments carry no new_user_info.
     */
    private int addOnUserVal;
    /**
     * sub_user is the add_on_user_value that sends the code to the admin email instead of the
     * user's own email.
     */
    int sub_user = 1, independent_user= 0;
    /**
     * Only the new_user_info branch reads this from the arguments, so on the other entry path it
     * stays false and the warning is hidden.
     */
    private boolean showUnverifiedWarning = false;

    public RegisterFragmentEnterCode() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_enter_code, container,false);
        textView = view.findViewById(R.id.actCodeEntryText);
        codeEntryEv = view.findViewById(R.id.codeEntryEv);
        reSendCodeTv = view.findViewById(R.id.reSendCodeTv);
        actCodeEntryConfirm = view.findViewById(R.id.actCodeEntryConfirm);

        // getArguments() is used without a null check, so this fragment has to be created with an
        // arguments Bundle.
        String string = getArguments().getString("code_enter_expl");
        // Without new_user_info (RegisterFragmentOne opens this screen that way for unverified
        // accounts), regEmail stays null and username and password come from the arguments. Resend
        // then only shows cant_resend.
        if (getArguments().getParcelable("new_user_info") != null) {
            // The JSON object travels inside a JsonObjectParser parcelable, and getJsonObject
            // unwraps it.
            new_user_info = ((JsonObjectParser)getArguments().getParcelable("new_user_info")).getJsonObject();
            showUnverifiedWarning = getArguments().getBoolean("show_unverified_warning", false);

            try {
                addOnUserVal = new_user_info.getInt("add_on_user_value");
                // Example: add_on_user_value 1 equals sub_user, so regEmail becomes
                // add_on_admin_email; 0 or any other value picks email.
                regEmail = addOnUserVal == sub_user ?
                        new_user_info.getString("add_on_admin_email") : new_user_info.getString("email");
                username = new_user_info.getString("username");
                password = new_user_info.getString("password");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            username = getArguments().getString("username");
            password = getArguments().getString("password");
        }

        TextView unverifiedWarningText = view.findViewById(R.id.unverifiedWarningText);
        TextView changeEmailTv = view.findViewById(R.id.changeEmailTv);

        // The warning text and the change-email link are always shown or hidden together.
        if (showUnverifiedWarning) {
            unverifiedWarningText.setVisibility(View.VISIBLE);
            changeEmailTv.setVisibility(View.VISIBLE);
        } else {
            unverifiedWarningText.setVisibility(View.GONE);
            changeEmailTv.setVisibility(View.GONE);
        }

        textView.setText(string);
        reSendCodeTv.setOnClickListener(this);
        actCodeEntryConfirm.setOnClickListener(this);


        changeEmailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty back stack this pop does nothing.
                getParentFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // The key listener is set up here because requireView() needs the view to exist. A View's
        // OnKeyListener only receives key events while that view holds focus, hence the two focus
        // calls.
        super.onResume();

        // Set up a key listener for the back button
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP pops once per press, not on both the down and the up
                // event. Returning true consumes the key, so the activity's own back handling does
                // not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Pop the back stack
                    getParentFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves both confirm and resend, and the view id tells them apart.
        if (id == R.id.actCodeEntryConfirm) {
            retriveCode();
        } else if (id == R.id.reSendCodeTv) {
            resendCode();
        }
    }

    public void retriveCode() {
        // Because the text is trimmed, a code made only of spaces counts as empty and leads to the
        // enter_code toast without any request.
        String acc_code = codeEntryEv.getText().toString().trim();
        if (!acc_code.isEmpty()) {

            ShowDialog showDialog = new ShowDialog(getActivity());
            Dialog loader = showDialog.getLoaderWithBackground();
            // The loader is dismissed in both the success and the error listener, so each outcome
            // closes it. A reply that comes after the fragment has left its activity does nothing.
            loader.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("language", Locale.getDefault().getLanguage());
                jsonObject.put("action", "retriveCode");
                // Example body for an English locale:
                // {"language":"en","action":"retriveCode","code":"123456"}.
                jsonObject.put("code", acc_code);

                JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.SIGN_UP, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) {
                            return;
                        }
                        loader.dismiss();
                        try {
                            // message_type true means the code was accepted. A reply without
                            // message_type or message throws a RuntimeException out of the
                            // listener.
                            boolean message_type = response.getBoolean("message_type");
                            // message is read with get, not getString, so a value of any JSON type
                            // is handed to FormatValue.formatServerMessage to become display text.
                            String message = FormatValue.formatServerMessage(response.get("message"));

                            if (message_type) {
                                // No loader is shown for this second request.
                                performAutomaticSignIn(username, password);
                            } else {
                                ToastDisplayFn toastDisplay = new ToastDisplayFn(getActivity(), message, ToastDisplayFn.WARNING_MSG);
                                toastDisplay.displayToast();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        loader.dismiss();
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        // Overriding the content type labels the JSON body as UTF-8 JSON.
                        return "application/json; charset=utf-8";
                    }
                };
                RequestSingleton requestQueue = RequestSingleton.getInstance(getActivity());
                requestQueue.addToRequest(jr);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }else{
            ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getString(R.string.enter_code), ToastDisplayFn.WARNING_MSG);
            toast.displayToast();
        }
    }

    /**
     * Second request of the confirm flow; it runs only after SIGN_UP has accepted the code.
     */
    private void performAutomaticSignIn(String username, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "login");
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.LOCAL_LOGIN, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Each getter throws JSONException when its key is missing. Because the
                    // setters run in order, values saved before the missing key stay stored,
                    // MainActivity is not started, and the exception is only printed.
                    if (response.getBoolean("message_type")) {
                        KeepLoggedIn.setToken(getActivity(), response.getString("mobile_token"));
                        KeepLoggedIn.setEmail(getActivity(), response.getString("email"));
                        KeepLoggedIn.setUserId(getActivity(), response.getInt("id"));
                        KeepLoggedIn.setUserName(getActivity(), response.getString("username"));
                        KeepLoggedIn.setSessionId(getActivity(), response.getString("user_session"));
                        KeepLoggedIn.setSubUser(getActivity(), response.getInt("sub_user"));
                        KeepLoggedIn.setName(getActivity(), response.getString("name"));
                        KeepLoggedIn.setSurname(getActivity(), response.getString("surname"));
                        KeepLoggedIn.setCompany(getActivity(), response.getString("company"));
                        KeepLoggedIn.setPhone(getActivity(), response.getString("phone"));
                        KeepLoggedIn.setCountry(getActivity(), response.getString("country"));
                        KeepLoggedIn.setRegistrationDate(getActivity(), response.getString("registration_date"));
                        KeepLoggedIn.setCurrency(getActivity(), response.getString("currency"));
                        KeepLoggedIn.setSuspended(getActivity(), response.getInt("suspended"));
                        KeepLoggedIn.setDeleted(getActivity(), response.getInt("deleted"));
                        KeepLoggedIn.setRemoteAddr(getActivity(), response.getString("remote_address"));

                        // Move the user to the MainActivity
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // NEW_TASK combined with CLEAR_TASK starts MainActivity as the root of a
                        // fresh task, so back cannot return to the registration screens. finish()
                        // also ends the current activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // This message is a fixed English string, not a string resource.
                        ToastDisplayFn toastDisplay = new ToastDisplayFn(getActivity(), "Login failed after registration", ToastDisplayFn.WARNING_MSG);
                        toastDisplay.displayToast();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                // No loader was shown for this request, so errors go straight to the same
                // ConnectionRequest handler that the other requests use.
                ConnectionRequest.onErrorResponse(error, getActivity());
            }
        });

        RequestSingleton requestQueue = RequestSingleton.getInstance(getActivity());
        requestQueue.addToRequest(jr);
    }


    /**
     * regEmail is null on the entry path without new_user_info, so that path always ends with the
     * cant_resend toast.
     */
    public void resendCode(){
        if (regEmail == null){
            ToastDisplayFn toastDisplay = new ToastDisplayFn(getActivity(), getString(R.string.cant_resend), ToastDisplayFn.WARNING_MSG);
            toastDisplay.displayToast();

        } else {
            JSONObject newUserObj = new JSONObject();
            try {
                newUserObj.put("language", Locale.getDefault().getLanguage());
                newUserObj.put("email", regEmail);
                // addon carries addOnUserVal next to the email that onCreateView chose from it.
                newUserObj.put("addon", addOnUserVal);
                newUserObj.put("action", "resendemail");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            if (newUserObj.length() > 0){

                ShowDialog showDialog = new ShowDialog(getActivity());
                Dialog loader = showDialog.getLoaderWithBackground();
                loader.show();

                JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.SIGN_UP, newUserObj, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) {
                            return;
                        }
                        loader.dismiss();
                        try {
                            boolean message_type = response.getBoolean("message_type");
                            // Unlike in retriveCode, message is read with getString here, so a
                            // non-string value is converted to text or throws.
                            String message = response.getString("message");

                            if (message_type) {
                                // On success the server message appears in a dialog whose OK
                                // button only dismisses it. If getDialog returns null, a success
                                // toast shows the message instead.
                                ShowDialog showDialog = new ShowDialog(getActivity(), message, ShowDialog.SUCCESS);
                                Dialog dialog = showDialog.getDialog(getString(R.string.warning));

                                if (dialog != null) {
                                    dialog.show();
                                    Button dialogOk = dialog.findViewById(R.id.dialogOk);
                                    dialog.show();
                                    dialogOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    ToastDisplayFn toast = new ToastDisplayFn(getActivity(), message, ToastDisplayFn.SUCCESS_MSG);
                                    toast.displayToast();
                                }

                            } else {
                                // A reply with message_type false shows the server message as a
                                // warning toast.
                                ToastDisplayFn toastDisplay = new ToastDisplayFn(getActivity(), message, ToastDisplayFn.WARNING_MSG);
                                toastDisplay.displayToast();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        loader.dismiss();
                        // The loader is closed before the shared error handler reports the
                        // failure.
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };
                RequestSingleton requestQueue = RequestSingleton.getInstance(getActivity());
                requestQueue.addToRequest(jr);

            }  else {
                ToastDisplayFn toastDisplay = new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                toastDisplay.displayToast();
            }
        }
    }

}
