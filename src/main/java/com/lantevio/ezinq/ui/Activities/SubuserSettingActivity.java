/*
 * Shows the account's sub users, fetched from the server, in a RecyclerView with view and edit
 * permission checkboxes and a remove action on each row. fetchSubUsers fills subuserList, which
 * the adapter shares, and each adapter callback changes an entry and sends it to the server
 * through updateSubuserSettings or removeSubuser. Both of these refetch the whole list on success,
 * so after a successful change the rows are rebuilt from the server's reply. onCreate must call
 * initViews before fetchSubUsers, because the fetch uses the progress wrapper and the list created
 * there.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterSubuser;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.Subuser;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivitySubuserSettingBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubuserSettingActivity extends AppCompatActivity {

    /**
     * View binding for the whole screen; most view lookups go through it rather than findViewById.
     */
    ActivitySubuserSettingBinding activitySubuserSettingBinding;
    LayoutInflater layoutInflater;
    ShowDialog loadDialog;
    Dialog transparentLoader;
    ConstraintLayout progressTransparentWrapper;
    View retryView;
    /**
     * Created once in initViews and changed in place; each adapter is built on this same list, so
     * adapter positions index straight into it.
     */
    List<Subuser> subuserList;
    AdapterSubuser adapterSubuser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated with the activity's own inflater before setContentView; the
        // system inflater kept beside it is used only for the custom action bar view.
        activitySubuserSettingBinding = ActivitySubuserSettingBinding.inflate(getLayoutInflater());
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        setContentView(activitySubuserSettingBinding.getRoot());
        setSupportToolbar();
        // initialise views
        initViews();
        fetchSubUsers();
    }

    private void setSupportToolbar() {
        setSupportActionBar(activitySubuserSettingBinding.subuserSettingToolbar);
        View v = layoutInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Looked up on v itself, so the views are found whether or not the action bar has attached
        // the custom view yet.
        TextView actionBarTitle = v.findViewById(R.id.action_bar_title);
        TextView actionBarSubtitle = v.findViewById(R.id.action_bar_subtitle);

        // Title and subtitle both show the sub users string.
        actionBarTitle.setText(R.string.sub_users);
        actionBarSubtitle.setText(getString(R.string.sub_users));
    }


    // method to set the arrow or back button on the actionbar to act as go back
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        loadDialog = new ShowDialog(this);
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = activitySubuserSettingBinding.incTransparentDialog.progressTransparentWrapper;
        // retryView is the wrapper around the reload button that is shown after a failed fetch.
        retryView = activitySubuserSettingBinding.reloadBtnWrapper.reloadImgbtnWrapper;
        // init array list
        subuserList = new ArrayList<>();

        // manage recyclerview
        activitySubuserSettingBinding.recyclerSubuser.setLayoutManager(new LinearLayoutManager(this));
        // Clips the recycler's children to the view's outline.
        activitySubuserSettingBinding.recyclerSubuser.setClipToOutline(true);

    }

    /**
     * Used for a non-empty reply; showNoSubuserState is its counterpart for an unsuccessful reply
     * that carries no relogin key.
     */
    private void showSubuserList() {
        activitySubuserSettingBinding.noSubuserSettingWarning.setVisibility(View.GONE);
        activitySubuserSettingBinding.subuserListScroll.setVisibility(View.VISIBLE);
        activitySubuserSettingBinding.subuserAccessHint.setVisibility(View.VISIBLE);
        activitySubuserSettingBinding.recyclerSubuser.setVisibility(View.VISIBLE);
    }

    private void showNoSubuserState() {
        activitySubuserSettingBinding.subuserAccessHint.setVisibility(View.GONE);
        activitySubuserSettingBinding.subuserListScroll.setVisibility(View.GONE);
        activitySubuserSettingBinding.noSubuserSettingWarning.setVisibility(View.VISIBLE);
    }

    private void showProblemMessage() {
        // Shared by every failure callback in this screen, so each failed request shows the same
        // short warning toast.
        new ToastDisplayFn(this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
    }

    /**
     * Each successful reply replaces the contents of subuserList with the returned user list.
     */
    private void fetchSubUsers() {
        // The standard request fields come from FormatValue, and only the action is added here.
        JSONObject requestData = FormatValue.getStandardJson(this);
        try {
            requestData.put("action", "get_sub_users");
        } catch (JSONException e) {
            // A failed put is rethrown as an unchecked exception rather than reported to the user.
            throw new RuntimeException(e);
        }

        // show progress
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        // The overlay shown just before this call is hidden first thing in both callbacks.
        ConnectionRequest.connectToServerNoErrorDisplay(this, requestData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject result) {
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // A true message_type means the list can be read; false leads to relogin when
                    // the reply has a relogin key, and otherwise to the no-sub-user state.
                    if (result.getBoolean("message_type")){
                        activitySubuserSettingBinding.noSubuserSettingWarning.setVisibility(View.GONE);
                        activitySubuserSettingBinding.subuserListScroll.setVisibility(View.VISIBLE);
                        JSONArray resultArray = result.getJSONArray("user_list");
                        subuserList.clear();
                        // An empty array hides the hint and the recycler but leaves the scroll
                        // area shown and the warning hidden, so the screen shows neither rows nor
                        // a warning.
                        if (resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject jsonObject = resultArray.getJSONObject(i);
                                subuserList.add(Subuser.getSubuserFromJsonObj(jsonObject));
                            }

                            // once the subuser list is populated display it
                            showSubuserList();
                            // A new adapter is built after each successful fetch, wired to the
                            // same subuserList instance.
                            adapterSubuser = new AdapterSubuser(SubuserSettingActivity.this, subuserList, new AdapterSubuser.SetActionsSubuser() {
                                @Override
                                public void onSubuserViewPermissionCheckBoxClickFn(View view, int position) {
                                    CompoundButton viewCheckBox = (CompoundButton) view;
                                    // The checkbox's new checked state is copied into the model
                                    // before updateSubuserSettings reads that entry.
                                    subuserList.get(position).setViewPermission(viewCheckBox.isChecked());
                                    updateSubuserSettings(position);
                                }

                                @Override
                                public void onSubuserEditPermissionCheckBoxClickFn(View view, int position) {
                                    CompoundButton editCheckBox = (CompoundButton) view;
                                    subuserList.get(position).setEditPermission(editCheckBox.isChecked());
                                    updateSubuserSettings(position);
                                }

                                @Override
                                public void onSubuserRemoveClickFn(View view, int position) {
                                    int subUserId = subuserList.get(position).getSubUserId();
                                    ShowDialog showRemoveSubuser = new ShowDialog(SubuserSettingActivity.this);
                                    Dialog removeSubuserDialog = showRemoveSubuser.getSubUserRemoveDialog();
                                    Button closeDialog = removeSubuserDialog.findViewById(R.id.dialogCloseBtn);
                                    Button confirmDialog = removeSubuserDialog.findViewById(R.id.dialogConfirmBtn);
                                    removeSubuserDialog.show();
                                    closeDialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            removeSubuserDialog.dismiss();
                                        }
                                    });
                                    confirmDialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            int action = 1;
                                            RadioGroup rg = removeSubuserDialog.findViewById(R.id.remove_subuser_rg);
                                            // Action is 1 when the transfer option is checked and
                                            // 2 for any other state; with nothing checked
                                            // getCheckedRadioButtonId returns -1, so 2 is sent.
                                            if (rg.getCheckedRadioButtonId() == R.id.subuser_transfer_inquiries){
                                                action = 1;
                                            } else {
                                                action = 2;
                                            }
                                            // The dialog closes before the request starts, and the
                                            // request then runs asynchronously.
                                            removeSubuserDialog.dismiss();
                                            removeSubuser(subUserId, action);
                                        }
                                    });
                                }
                            });

                            activitySubuserSettingBinding.recyclerSubuser.setAdapter(adapterSubuser);

                        } else {
                            activitySubuserSettingBinding.subuserAccessHint.setVisibility(View.GONE);
                            activitySubuserSettingBinding.recyclerSubuser.setVisibility(View.GONE);
                        }
                    } else {
                        if (result.has("relogin")){
                            ConnectionRequest.handleRelogin(SubuserSettingActivity.this);
                        } else {
                            showNoSubuserState();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                progressTransparentWrapper.setVisibility(View.GONE);
                showProblemMessage();

                // display reload button
                ImageButton reloadBtn = retryView.findViewById(R.id.reload_imgbtn);
                // Each failure sets a new click listener on the same button, replacing the
                // previous one; a tap hides the retry view before fetching again.
                retryView.setVisibility(View.VISIBLE);

                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryView.setVisibility(View.GONE);
                        fetchSubUsers();

                    }
                });
            }
        });
    }

    /**
     * Sends one sub user's privileges as a one-element user_privilege array; for example, view
     * checked and edit unchecked gives view 1 and edit 0.
     */
    private void updateSubuserSettings(int position) {
        JSONObject requestData = FormatValue.getStandardJson(this);
        JSONArray subUserPrivilegeArr = new JSONArray();
        JSONObject newSubUserJsonObj = new JSONObject();

        try {
            newSubUserJsonObj.put("user_id", subuserList.get(position).getSubUserId());
            newSubUserJsonObj.put("view", subuserList.get(position).getViewPermission() ? 1 : 0);
            newSubUserJsonObj.put("edit", subuserList.get(position).getEditPermission() ? 1 : 0);
            subUserPrivilegeArr.put(newSubUserJsonObj);

            requestData.put("action", "sub_user_privileges");
            requestData.put("user_privilege", subUserPrivilegeArr);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The success callback never reads result, so any reply counts as saved; on failure only a
        // toast is shown and the toggled value in subuserList is not reverted.
        ConnectionRequest.connectToServerNoErrorDisplay(this, requestData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject result) {
                // clear sub user list
                // fetch subusers
                adapterSubuser = null;
                // The list is cleared before refetching and the old rows are detached.
                subuserList.clear();
                // With the adapter detached, the recycler shows no rows until the refetch sets a
                // new adapter.
                activitySubuserSettingBinding.recyclerSubuser.setAdapter(null);
                fetchSubUsers();
                // The success toast appears while the refetch is still in flight.
                new ToastDisplayFn(SubuserSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemMessage();
            }
        });
    }

    /**
     * The sub user id is read when the remove row is tapped, so a refetch while the dialog is open
     * does not change which sub user is removed.
     */
    private void removeSubuser(int subUserId, int action) {
        JSONObject requestData = FormatValue.getStandardJson(this);
        try {
            requestData.put("action", "remove_sub_user");
            requestData.put("user_to_remove", subUserId);
            // handle_method carries the 1 or 2 chosen in the dialog's radio group.
            requestData.put("handle_method", action);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(this, requestData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject result) {
                // clear sub user list
                // fetch subusers
                adapterSubuser = null;
                // The list is cleared before refetching.
                subuserList.clear();
                // Unlike updateSubuserSettings, this path leaves the recycler's current adapter
                // attached until the refetch replaces it.
                fetchSubUsers();
                new ToastDisplayFn(SubuserSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure the list stays as last fetched and only the warning toast is shown.
                showProblemMessage();
            }
        });
    }



}
