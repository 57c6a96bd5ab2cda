/*
 * Second registration step: it collects a phone number, an email and either a company name (admin
 * account) or an admin email (sub-user account). It merges these into the JSON handed over from
 * the first step through the activity-scoped RegisterItemViewModel and posts the result to the
 * sign-up endpoint with Volley. initView wires the views and keeps jsonObject in sync with the
 * view model. onClick checks the terms box, runs testEntry, fills jsonObject and queues the
 * request. The response handler either replaces this fragment with RegisterFragmentEnterCode,
 * passing the server message and the submitted payload, or shows a warning dialog. The sub-user
 * checkbox decides which inputs are visible, which are validated and which keys are sent.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.JsonObjectParser;
import com.lantevio.ezinq.Data.Objects.RegisterItemViewModel;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.PrivacyPolicyActivity;
import com.lantevio.ezinq.ui.Activities.TermsOfUseActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for the register button, both policy links and the sub-user
 * checkbox, so onClick has to dispatch on the clicked view's id.
 */
public class RegisterFragmentTwo extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox agreeTermsCheckbox;
    CheckBox subUserCheck;
    LinearLayout subUserLayout;
    LinearLayout adminUserLayout;
    Button btnReg, dialogOk;
    TextView txtTermsLink, txtPrivacyLink;
    TextInputEditText regPhone, regCompany, regEmail, subRegEmail, regBiz, regUrl, regDate;
    TextView dialogTitle, popupText;
    /**
     * It is obtained from the activity's ViewModelProvider, so it is the same instance that the
     * earlier registration step can write to, and it outlives this fragment.
     */
    private RegisterItemViewModel viewModel ;
    /**
     * This is the registration payload. Each emission from the view model replaces it, and onClick
     * then extends it in place. The same object is posted to the server and afterwards wrapped for
     * the code-entry step, so it reflects exactly what was sent.
     */
    private JSONObject jsonObject = null;
    /**
     * It is only ever set to true, when the server reports an existing unverified user. It is then
     * copied into the bundle for the next step and is not reset within this fragment.
     */
    private  boolean showUnverifiedWarning = false;

    /**
     * These values are compared with response_code in the sign-up response. Which constant a
     * number means depends on the message_type branch it arrives in, so equal numbers in different
     * branches are kept apart by that flag.
     */
    private static final int RESPONSE_CODE_USER_EXIST = 1;
    private static final int RESPONSE_CODE_UNVERIFIED_USER_EXIST = 2;
    private static final int RESPONSE_CODE_ACTIVATION_CODE_TO_ADMIN_EMAIL = 3;
    private static final int RESPONSE_CODE_UPDATE_NEW_USER_EMAIL_SEND_FAILURE = 2;
    private static final int RESPONSE_CODE_UNKNOWN_ERROR = 5;
    private static final int RESPONSE_CODE_ACTIVATION_CODE_TO_USER_EMAIL = 6;
    private static final int RESPONSE_CODE_UPDATED_EMAIL_RESEND_CODE_SUCCESS = 9;

    private static final int RESPONSE_CODE_UPDATE_NEW_USER_EMAIL_SEND_SUCCESS = 1;
    private static final int RESPONSE_CODE_UPDATE_NEW_USER_EMAIL_NO_SUCH_A_USER = 4;
    private static final int RESPONSE_CODE_UPDATE_NEW_USER_EMAIL_NO_NEED_SEND_EMAIL = 3;
        private static final int RESPONSE_CODE_RESEND_CODE_SUCCESS = 11;

    private static final int RESPONSE_CODE_SUB_USER_LIMIT_REACHED = 12;
    private static final int ADMIN_EMAIL_WRONG = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would fail.
        View view = inflater.inflate(R.layout.fragment_register_two, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        // subUserShownWrapper holds the inputs shown in sub-user mode and subUserHiddenWrapper
        // those shown in admin mode, matching how onCheckedChanged toggles the two layouts.
        subUserLayout = view.findViewById(R.id.subUserShownWrapper);
        adminUserLayout = view.findViewById(R.id.subUserHiddenWrapper);
        regPhone = view.findViewById(R.id.regPhone);
        regCompany = view.findViewById(R.id.regCompany);
        regEmail = view.findViewById(R.id.regEmail);
        subRegEmail = view.findViewById(R.id.subRegEmail);
        btnReg = view.findViewById(R.id.btnReg);
        subUserCheck = view.findViewById(R.id.subUserCheck);
        agreeTermsCheckbox = view.findViewById(R.id.agreeTermsCheckbox);
        txtTermsLink = view.findViewById(R.id.txtTermsLink);
        txtPrivacyLink = view.findViewById(R.id.txtPrivacyLink);
        //initialize the view model
        viewModel = new ViewModelProvider(requireActivity()).get(RegisterItemViewModel.class);
        // The observer is registered with the activity as lifecycle owner rather than the
        // fragment's view. jsonObject is rebuilt from the string each time a value is emitted,
        // which discards any keys that onClick added earlier.
        viewModel.getSelectedItem().observe(getActivity(), selectedItem -> {
            // Keep the registration data passed from the previous step
            try{
                jsonObject = new JSONObject(selectedItem);
            }catch(JSONException e){
                // A string that is not a JSON object is rethrown unchecked instead of being
                // ignored, so jsonObject is never left holding a half-parsed payload.
                throw new RuntimeException(e);
            }
        });
        // All four interactive views route to this fragment's own callbacks.
        subUserCheck.setOnCheckedChangeListener(this);
        btnReg.setOnClickListener(this);
        txtTermsLink.setOnClickListener(this);
        txtPrivacyLink.setOnClickListener(this);
    }

        @Override
        public void onClick(View v) {
            // Link taps open their own screens and return early, so reading the policies never
            // requires the terms box or triggers validation.
            if (v.getId() == R.id.txtTermsLink) {
                startActivity(new Intent(getActivity(), TermsOfUseActivity.class));
                return;
            } else if (v.getId() == R.id.txtPrivacyLink) {
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
                return;
            }

            // Terms agreement is checked before field validation. An unticked box produces only
            // this toast, even when the fields are also invalid.
            if (!agreeTermsCheckbox.isChecked()) {
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.must_agree_terms), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToast();
                return;
            }

            // testEntry shows its own warning dialog when input is bad, and the toast in the else
            // branch then appears as well.
            if (testEntry()) {
                // Show loading indicator
                final Dialog loader = new ShowDialog(getActivity()).getLoaderWithBackground();
                // The loader is shown before the request is built and is dismissed in both the
                // success and error callbacks, but only if the activity is still attached.
                loader.show();

                // In sub-user mode, regEmail holds the new user's address and subRegEmail the
                // admin account to join. add_on_user_value is 1 and company is sent empty.
                if (subUserCheck.isChecked()) {
                    String phone = Objects.requireNonNull(regPhone.getText()).toString();
                    String adminEmail = Objects.requireNonNull(subRegEmail.getText()).toString();
                    String newuserEmail = Objects.requireNonNull(regEmail.getText()).toString();
                    try {
                        // put overwrites any key with the same name, whether it came from the
                        // first step or an earlier attempt, so pressing register again resends the
                        // current field values.
                        jsonObject.put("phone", phone);
                        jsonObject.put("add_on_admin_email", adminEmail);
                        jsonObject.put("email", newuserEmail);
                        jsonObject.put("add_on_user_value", 1);
                        jsonObject.put("action", "sendCode");
                        jsonObject.put("language", Locale.getDefault().getLanguage());
                        jsonObject.put("url", "");
                        jsonObject.put("country", "CN");
                        jsonObject.put("province", "");
                        jsonObject.put("city", "");
                        jsonObject.put("city_tur", "");
                        jsonObject.put("address", "");
                        jsonObject.put("company", "");
                        jsonObject.put("date", "1970-01-01");
                        jsonObject.put("bizcategory", 26);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                } else {
                    // In admin mode, regEmail is the admin's own address and add_on_admin_email is
                    // sent empty. Because each branch blanks the other branch's key (company here,
                    // the admin email there), switching modes between attempts leaves no stale
                    // value behind.
                    String phone = Objects.requireNonNull(regPhone.getText()).toString();
                    String admin = Objects.requireNonNull(regEmail.getText()).toString();
                    String company = Objects.requireNonNull(regCompany.getText()).toString();
                    try {
                        jsonObject.put("phone", phone);
                        jsonObject.put("email", admin);
                        jsonObject.put("company", company);
                        jsonObject.put("add_on_user_value", 0);
                        jsonObject.put("action", "sendCode");
                        jsonObject.put("language", Locale.getDefault().getLanguage());
                        jsonObject.put("url", "");
                        jsonObject.put("country", "CN");
                        jsonObject.put("province", "");
                        jsonObject.put("city", "");
                        jsonObject.put("city_tur", "");
                        jsonObject.put("address", "");
                        jsonObject.put("date", "1970-01-01");
                        jsonObject.put("bizcategory", 26);
                        jsonObject.put("add_on_admin_email", "");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                // The request POSTs the merged payload to the sign-up endpoint. Volley delivers
                // both callbacks on the main thread, so views and fragment transactions can be
                // used directly.
                JsonObjectRequest newUserInquiry = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.SIGN_UP, jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The fragment may have been detached while the request was in
                                // flight. Returning here avoids touching a missing activity, and
                                // the loader dismissal is skipped along with everything else.
                                if (getActivity() == null) {
                                    return;
                                }

                                loader.dismiss();

                                try {
                                    // message_type selects which set of codes applies: true leads
                                    // to the code-entry hand-off, and false leads to the
                                    // unverified-user hand-off or a warning dialog.
                                    if (response.getBoolean("message_type")) {
                                        switch (response.getInt("response_code")) {
                                            case RESPONSE_CODE_USER_EXIST:
                                                break;
                                            case RESPONSE_CODE_ACTIVATION_CODE_TO_USER_EMAIL:
                                                 // Pass the message and user info to RegisterFragmentEnterCode and display to the user how to enter the code
                                                Bundle userInfoBundle = new Bundle();
                                                // The server message is formatted for display as the
                                                // explanation on the next screen. The payload
                                                // exactly as sent is wrapped as a Parcelable so the
                                                // code-entry step can reuse it.
                                                userInfoBundle.putString("code_enter_expl", FormatValue.formatServerMessage(response.get("message")));

                                                userInfoBundle.putParcelable("new_user_info", new JsonObjectParser(jsonObject));
                                                Fragment f = new RegisterFragmentEnterCode();
                                                f.setArguments(userInfoBundle);
                                                FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
                                                fr.replace(R.id.register_framelayout, f);
                                                // Adding to the back stack lets the back button
                                                // return to this filled-in form.
                                                fr.addToBackStack(null);
                                                // commitAllowingStateLoss lets the replace go
                                                // through even after the activity's state has been
                                                // saved, which can happen because this callback
                                                // arrives asynchronously. The cost is that the
                                                // transaction may be lost if the activity is
                                                // recreated.
                                                fr.commitAllowingStateLoss();
                                                break;
                                            // This is the same hand-off as the user-email case,
                                            // differing only in the server message it carries. No
                                            // unverified flag is put, so the next step reads its
                                            // default.
                                            case RESPONSE_CODE_ACTIVATION_CODE_TO_ADMIN_EMAIL:
                                                // Pass the message and user info explanation to RegisterFragmentEnterCode
                                                Bundle info = new Bundle();
                                                info.putString("code_enter_expl", FormatValue.formatServerMessage(response.get("message")));
                                                info.putParcelable("new_user_info", new JsonObjectParser(jsonObject));
                                                Fragment fragment = new RegisterFragmentEnterCode();
                                                fragment.setArguments(info);
                                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                fragmentTransaction.replace(R.id.register_framelayout, fragment);
                                                fragmentTransaction.addToBackStack(null);
                                                fragmentTransaction.commitAllowingStateLoss();

                                                break;
                                        }
                                    } else {
                                        // use unverified user exist warning flag
                                        switch (response.getInt("response_code")) {
                                            case RESPONSE_CODE_UNVERIFIED_USER_EXIST:
                                                // This case uses the same hand-off plus
                                                // show_unverified_warning = true, so the code-entry
                                                // step can warn that the account already exists
                                                // unverified.
                                                showUnverifiedWarning = true;
                                                // Pass the message and user info explanation to RegisterFragmentEnterCode
                                                Bundle userInfo = new Bundle();
                                                userInfo.putString("code_enter_expl", FormatValue.formatServerMessage(response.get("message")));
                                                userInfo.putBoolean("show_unverified_warning", showUnverifiedWarning);

                                                userInfo.putParcelable("new_user_info", new JsonObjectParser(jsonObject));

                                                Fragment fra = new RegisterFragmentEnterCode();
                                                fra.setArguments(userInfo);

                                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                                ft.replace(R.id.register_framelayout, fra);
                                                ft.addToBackStack(null);
                                                ft.commitAllowingStateLoss();
                                                break;
                                            // This code shows the server's own message in a
                                            // warning dialog and keeps the user on this form.
                                            case RESPONSE_CODE_SUB_USER_LIMIT_REACHED:
                                                Object warning_message = response.get("message");
                                                final Dialog error = new ShowDialog(getActivity(), FormatValue.formatServerMessage(warning_message), ShowDialog.WARNING).getDialog(getString(R.string.warning));
                                                // getDialog can return null, in which case nothing
                                                // is shown; the loader has already been dismissed
                                                // above.
                                                if (error != null) {
                                                    Button errorOk = error.findViewById(R.id.dialogOk);
                                                    error.show();
                                                    errorOk.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            error.dismiss();
                                                        }
                                                    });
                                                }
                                                break;
                                            // Any other code in the failure branch shows the
                                            // server message as a generic warning, the same way as
                                            // the limit case.
                                            default:
                                                Object mes = response.get("message");
                                                final Dialog unKnownError = new ShowDialog(getActivity(), FormatValue.formatServerMessage(mes), ShowDialog.WARNING).getDialog(getString(R.string.warning));
                                                if (unKnownError != null) {
                                                    Button unKnownErrorOk = unKnownError.findViewById(R.id.dialogOk);
                                                    unKnownError.show();
                                                    unKnownErrorOk.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            unKnownError.dismiss();
                                                        }
                                                    });
                                                }
                                                break;
                                        }}
                                } catch (JSONException e) {
                                    // A missing message_type, response_code or message key is
                                    // rethrown unchecked rather than being treated as a failure
                                    // response.
                                    throw new RuntimeException(e);
                                }
                            }}
                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Network and HTTP errors close the loader and then go to the shared
                        // handler in ConnectionRequest for user feedback.
                        loader.dismiss();
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                });

                //Add newUserInquiry request to the singleton managed request queue
                RequestSingleton.getInstance(getActivity()).addToRequest(newUserInquiry);
            } else {
                // single message required to notify the user to fill the gap
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.reg_form_err), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToast();
            }
        }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // buttonView.isChecked() gives the same value as the isChecked argument, since this
        // listener is attached only to subUserCheck.
        if(buttonView.isChecked()){
            subUserLayout.setVisibility(View.VISIBLE);
            adminUserLayout.setVisibility(View.GONE);
            // The explanatory toast appears only when switching into sub-user mode, not when
            // switching back.
            ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.sub_user_expl), ToastDisplayFn.INFO_MSG);
                toastDisplayFn.displayToast();
            }
        else{
            subUserLayout.setVisibility(View.GONE);
            adminUserLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * It checks the fields of the current mode in a fixed order and stops at the first failure, so
     * only one message is shown. Inputs are trimmed, so a field holding only spaces counts as
     * empty. For example, in sub-user mode with every field filled, an invalid admin email and an
     * invalid phone, the email warning wins because the admin email is checked first.
     */
    public Boolean testEntry(){
        String msg = "";
        boolean err_flag = false;
        String phone="", admin="", company="", adminEmail="", newuserEmail="";
        // The same checkbox drives onClick, so the validated fields are the ones that end up in
        // the payload.
        if(subUserCheck.isChecked()){
            phone = Objects.requireNonNull(regPhone.getText()).toString().trim();
            adminEmail = Objects.requireNonNull(subRegEmail.getText()).toString().trim();
            newuserEmail = Objects.requireNonNull(regEmail.getText()).toString().trim();
            // fill the field warning
            if(phone.isEmpty() || adminEmail.isEmpty() || newuserEmail.isEmpty()){
                msg = getString(R.string.fill_all_fields);
                err_flag = true;
            }
            else if(!TestEntry.validateEmail(adminEmail)){
                msg = getString(R.string.email_valid_warn);
                err_flag = true;
            }
            else if(!TestEntry.validatePhone(phone)){
                msg = getString(R.string.phone_valid_warn);
                err_flag = true;
            }
            else if(!TestEntry.validateEmail(newuserEmail)){
                msg = getString(R.string.email_valid_warn);
                err_flag = true;
            }
        }else {
            phone = Objects.requireNonNull(regPhone.getText()).toString().trim();
            admin = Objects.requireNonNull(regEmail.getText()).toString().trim();
            company = Objects.requireNonNull(regCompany.getText()).toString().trim();
            // In admin mode the phone is checked before the email, the reverse of sub-user mode,
            // where the admin email comes first.
            if(phone.isEmpty() || company.isEmpty() || admin.isEmpty()){
                msg = getString(R.string.fill_all_fields);
                err_flag = true;
            }
            else if(!TestEntry.validatePhone(phone)){
                msg = getString(R.string.phone_valid_warn);
                err_flag = true;
            }
            else if(!TestEntry.validateEmail(admin)){
                msg = getString(R.string.email_valid_warn);
                err_flag = true;
            }
        }
        // When the warning dialog is created, it is shown with the first failing message and false
        // is returned. Its OK button only dismisses it, leaving the form as entered.
        if(err_flag){
            final Dialog error = new ShowDialog(getActivity(), msg, ShowDialog.WARNING).getDialog(getString(R.string.warning));
            if(error != null) {
                Button errorOk = error.findViewById(R.id.dialogOk);
                error.show();
                errorOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        error.dismiss();
                    }
                });
                return false;
            }
        }
        return true;
    }
}
