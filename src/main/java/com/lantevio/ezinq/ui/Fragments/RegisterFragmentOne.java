/*
 * Runs the first sign-up step. onClick checks the four fields with testEntry, then posts a
 * user_exist_test for the username to SIGN_UP while a loader is shown. A free username stores all
 * four trimmed values as a JSON string in an activity-scoped RegisterItemViewModel and swaps in
 * RegisterFragmentTwo. A taken name gets a warning dialog, and a name whose account is still
 * unverified is offered a move to RegisterFragmentEnterCode with the step-one credentials. Both
 * transactions replace the content of register_framelayout.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.RegisterItemViewModel;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragmentOne extends Fragment implements View.OnClickListener {

    /**
     * These fields are read afresh each time: in testEntry, when the request is built, and again
     * in the reply and dialog callbacks.
     */
    TextInputEditText regUsername, regPassword, regName, regSurname;
    Button btnNext;
    private RegisterItemViewModel viewModel;
    /**
     * Compared with response_code only when message_type is false. RESPONSE_CODE_USER_NOT_EXIST is
     * never tested, because a free username is recognised by message_type true.
     */
    private int RESPONSE_CODE_USER_EXIST = 1,
             RESPONSE_CODE_UNVERIFIED_USER_EXIST = 2,
             RESPONSE_CODE_USER_NOT_EXIST = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_one, container, false);
        regUsername = view.findViewById(R.id.regUsername);
        regPassword = view.findViewById(R.id.regPassword);
        regName = view.findViewById(R.id.regName);
        regSurname = view.findViewById(R.id.regSurname);
        btnNext = view.findViewById(R.id.btnRegNext);

        btnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent and no loader is shown when testEntry returns false.
        if (testEntry()) {
            ShowDialog showDialog = new ShowDialog(getActivity());
            Dialog loader = showDialog.getLoaderWithBackground();
            loader.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("language", Locale.getDefault().getLanguage());
                jsonObject.put("action", "user_exist_test");
                // Only the username goes to the existence test; the password, name and surname
                // stay on the device until the next step.
                jsonObject.put("username", regUsername.getText().toString().trim());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.SIGN_UP, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (getActivity() == null) {
                        return;
                    }
                    loader.dismiss();
                    boolean messageType;
                    try {
                        // A reply without message_type throws a RuntimeException out of the
                        // listener.
                        messageType = response.getBoolean("message_type");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    if (messageType) {
                        // User does not exist.
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            // The fields are read again when the reply arrives, so any edits made
                            // while waiting are what gets stored.
                            jsonObject1.put("username", regUsername.getText().toString().trim());
                            jsonObject1.put("password", regPassword.getText().toString().trim());
                            jsonObject1.put("name", regName.getText().toString().trim());
                            jsonObject1.put("surname", regSurname.getText().toString().trim());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // Getting the provider from requireActivity() scopes the ViewModel to the
                        // activity. The stored data therefore outlives this fragment once it is
                        // replaced, and the provider returns the same instance to other fragments
                        // of that activity.
                        viewModel = new ViewModelProvider(requireActivity()).get(RegisterItemViewModel.class);
                        // The data is stored as a JSON string, not as a JSONObject.
                        viewModel.setData(jsonObject1.toString());
                        RegisterFragmentTwo secondFragment = new RegisterFragmentTwo();
                        // commitAllowingStateLoss lets the replace go ahead even if the reply
                        // arrives after the activity has saved its state. The cost is that this
                        // transaction may be missing from the saved state.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.register_framelayout, secondFragment).commitAllowingStateLoss();
                    } else {
                        // Handle user already exists.
                        int responseCode;
                        try {
                            // response_code is read only on this branch, and a reply without it
                            // throws a RuntimeException.
                            responseCode = response.getInt("response_code");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // Any response_code other than 1 or 2 shows nothing beyond closing the
                        // loader.
                        if (responseCode == RESPONSE_CODE_USER_EXIST) {
                            ShowDialog showDialog1 = new ShowDialog(getActivity(), getString(R.string.username_exists), ShowDialog.WARNING);
                            Dialog dialog = showDialog1.getDialog(getString(R.string.warning));
                            if (dialog != null) {
                                Button dialogOk = dialog.findViewById(R.id.dialogOk);
                                dialog.show();
                                dialogOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else if (responseCode == RESPONSE_CODE_UNVERIFIED_USER_EXIST) {
                            ShowDialog showDialog1 = new ShowDialog(getActivity(), getString(R.string.existingunverifiedexpl), ShowDialog.WARNING);
                            // Two-button dialog: close only dismisses it, while OK moves on to the
                            // code-entry screen.
                            Dialog dialog = showDialog1.getTwoBtnDialog(R.string.activation_code_title, R.string.close, R.string.ok);
                            if (dialog != null) {
                                Button dialogOk = dialog.findViewById(R.id.dialogConfirmBtn);
                                Button dialogClose = dialog.findViewById(R.id.dialogCloseBtn);

                                dialog.show();
                                dialogClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialogOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Bundle bundle_code = new Bundle();
                                        // The explanation text and the step-1 username and
                                        // password are passed, with no new_user_info. On that
                                        // screen resend shows cant_resend, and the warning stays
                                        // hidden.
                                        bundle_code.putString("code_enter_expl", getString(R.string.activation_code_sent));
                                        // The username and password are taken from the fields at
                                        // the moment OK is tapped, trimmed.
                                        bundle_code.putString("username", regUsername.getText().toString().trim());
                                        bundle_code.putString("password", regPassword.getText().toString().trim());

                                        RegisterFragmentEnterCode fragmentRegisterEnterCode = new RegisterFragmentEnterCode();
                                        fragmentRegisterEnterCode.setArguments(bundle_code);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.replace(R.id.register_framelayout, fragmentRegisterEnterCode);
                                        // A plain commit is used here because it runs from a user
                                        // tap while the screen is showing.
                                        transaction.commit();
                                    }
                                });
                            }
                        }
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
            });
            RequestSingleton requestQueue = RequestSingleton.getInstance(getActivity());
            requestQueue.addToRequest(jr);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty fields, then the
     * password rule in TestEntry.testPass, then the username characters in TestEntry.testUtfChar.
     * The empty check uses untrimmed text, so a field of spaces passes here even though onClick
     * sends the trimmed value.
     */
    public Boolean testEntry() {
        String username = regUsername.getText().toString();
        String password = regPassword.getText().toString();
        String name = regName.getText().toString();
        String surname = regSurname.getText().toString();

        String message;
        int messageType;

        if (username.isEmpty() || password.isEmpty() || name.isEmpty() || surname.isEmpty()) {
            message = getString(R.string.fill_all_fields);
            // messageType only marks failure (1) against pass (0).
            messageType = 1;
        } else if (!TestEntry.testPass(password)) {
            message = getString(R.string.pass_six_char_warn);
            messageType = 1;
        } else if (!TestEntry.testUtfChar(username)) {
            message = getString(R.string.no_spec_char);
            messageType = 1;
        } else {
            message = "";
            messageType = 0;
        }

        if (messageType != 0) {
            // The warning dialog's OK button only dismisses it, leaving the fields as typed for
            // correction.
            ShowDialog showDialog = new ShowDialog(getActivity(), message, ShowDialog.WARNING);
            Dialog dialog = showDialog.getDialog(getString(R.string.warning));
            if (dialog != null) {
                Button dialogOk = dialog.findViewById(R.id.dialogOk);
                dialog.show();
                dialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return false;
            }
        }
        return true;
    }
}
