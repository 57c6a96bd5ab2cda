/*
 * Shows and edits how the data table's columns are set up. Each of eight columns gets a spinner
 * that picks one of four assignable sections, and five optional columns also get a show/hide
 * switch and, when hidable, a rename dialog. onCreate binds the views, fills one shared adapter
 * and then requests the column list; only a successful reply runs placeUi, which fills the titles,
 * stores each column's title id in its spinner tag and preselects the current assignment. Every
 * user change becomes its own request built on FormatValue.getStandardJson with a distinct action.
 * tableTitlesList is the shared model that later checks and updates read and change, and
 * spinnerDataLoaded gates spinner events so setup selections are not sent back.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.AssignableSections;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TableTitles;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityColumnSettingsBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the selection listener for every assignment spinner, so one onItemSelected
 * serves all eight and tells them apart by view id and by the title id kept in each spinner's tag.
 */
public class ColumnSettingActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    ActivityColumnSettingsBinding activityColumnSettingsBinding;
    Toolbar columnSettingsToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    LayoutInflater layoutInflater;
    /**
     * Holds the four fixed choices built in placeDropBoxInfo, whose assign values 0 to 3 equal
     * their list positions. The same list and adapter back all eight spinners.
     */
    ArrayList<AssignableSections> assignableSectionsList;
    ArrayAdapter<AssignableSections> assignableSectionsArrayAdapter;

    //variables for initializing view
    Spinner nameAssignSpinner, remarksAssignSpinner, descriptionAssignSpinner, customizableOneAssignSpinner, customizableTwoAssignSpinner, customizableThreeAssignSpinner, customizableFourAssignSpinner, customizableFiveAssignSpinner;
    /**
     * Holds the columns parsed from the load reply. placeUi reads it, onItemSelected scans it for
     * duplicate assignments, and updateAssignOnServer writes confirmed assignments back into it.
     */
    List<TableTitles> tableTitlesList;
    /**
     * Stays false until two seconds after placeUi has handled its last column, and onItemSelected
     * ignores every event while it is false. If the column list never loads or comes back empty,
     * no assignment can be sent.
     */
    boolean spinnerDataLoaded = false;
    /**
     * These values are sent as assignval by enableDisableCustomEntry: 0 from the enable menu item
     * and 1 from the disable one.
     */
    private static final int ENABLE_CUSTOM_ENTRY = 0;
    private static final int DISABLE_CUSTOM_ENTRY = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityColumnSettingsBinding = ActivityColumnSettingsBinding.inflate(getLayoutInflater());
        // Must be set before setSupportToolbar, which inflates the custom action bar view with it.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(activityColumnSettingsBinding.getRoot());
        setSupportToolbar();

        //calling the methods
        initViews();
        // initViews has to run first, because the spinner fields it assigns are what this call
        // attaches the adapter to. The fetch comes last, since its reply fills views that are
        // already wired.
        placeDropBoxInfo();
        fetchTableTitles();
    }

    private void setSupportToolbar() {
        columnSettingsToolbar = activityColumnSettingsBinding.columnSettingsToolbar;
        setSupportActionBar(columnSettingsToolbar);
        setSupportActionBar(columnSettingsToolbar);
        View viewActionBar = layoutInflater.inflate(R.layout.actionbar_layout, null);
        // Setting DISPLAY_SHOW_CUSTOM replaces all display options, so only the custom title view
        // is shown; home-as-up is turned back on two lines below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(viewActionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBarTitle = viewActionBar.findViewById(R.id.action_bar_title);
        actionBarSubtitle = viewActionBar.findViewById(R.id.action_bar_subtitle);


        actionBarTitle.setText(R.string.column_settings);
        // The subtitle is not used on this screen, and GONE also frees the space it would take.
        actionBarSubtitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.column_settings_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in setSupportToolbar. The other two items
        // send one of the custom entry constants to the server.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.enable_custom_entry_menuitem:
                enableDisableCustomEntry(ENABLE_CUSTOM_ENTRY); // enable
                return true;
            case R.id.disable_custom_entry_menuitem:
                enableDisableCustomEntry(DISABLE_CUSTOM_ENTRY); // disable
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initViews(){
        tableTitlesList = new ArrayList<>();
        assignableSectionsList = new ArrayList<>();
        nameAssignSpinner = activityColumnSettingsBinding.nameAssignSpinner;
        remarksAssignSpinner = activityColumnSettingsBinding.remarksAssignSpinner;
        descriptionAssignSpinner = activityColumnSettingsBinding.descriptionAssignSpinner;
        customizableOneAssignSpinner = activityColumnSettingsBinding.customizableOneAssignSpinner;
        customizableTwoAssignSpinner = activityColumnSettingsBinding.customizableTwoAssignSpinner;

        customizableThreeAssignSpinner = activityColumnSettingsBinding.customizableThreeAssignSpinner;
        customizableFourAssignSpinner = activityColumnSettingsBinding.customizableFourAssignSpinner;
        customizableFiveAssignSpinner = activityColumnSettingsBinding.customizableFiveAssignSpinner;

        //setting select listener to all the spinners
        customizableOneAssignSpinner.setOnItemSelectedListener(this);
        customizableTwoAssignSpinner.setOnItemSelectedListener(this);
        customizableThreeAssignSpinner.setOnItemSelectedListener(this);
        customizableFourAssignSpinner.setOnItemSelectedListener(this);
        customizableFiveAssignSpinner.setOnItemSelectedListener(this);
        nameAssignSpinner.setOnItemSelectedListener(this);
        remarksAssignSpinner.setOnItemSelectedListener(this);
        descriptionAssignSpinner.setOnItemSelectedListener(this);
    }
    private void placeDropBoxInfo(){
        assignableSectionsList.add(new AssignableSections(getString(R.string.defaultt), 0));
        assignableSectionsList.add(new AssignableSections(getString(R.string.categories), 1));
        assignableSectionsList.add(new AssignableSections(getString(R.string.custom_entry), 2));
        assignableSectionsList.add(new AssignableSections(getString(R.string.custom_users), 3));
        // The closed spinner and its dropdown rows use separate layouts, and each row's text comes
        // from the item's toString.
        assignableSectionsArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_column_settings_closed, assignableSectionsList);
        assignableSectionsArrayAdapter.setDropDownViewResource(R.layout.spinner_column_settings_dropdown);

        //binding adapter to the spinner
        nameAssignSpinner.setAdapter(assignableSectionsArrayAdapter);
        // Binding the adapter gives each spinner an initial selection at position 0, which fires
        // onItemSelected later. spinnerDataLoaded is still false then, so that event is dropped.
        remarksAssignSpinner.setAdapter(assignableSectionsArrayAdapter);
        descriptionAssignSpinner.setAdapter(assignableSectionsArrayAdapter);
        customizableOneAssignSpinner.setAdapter(assignableSectionsArrayAdapter);
        customizableTwoAssignSpinner.setAdapter(assignableSectionsArrayAdapter);

        customizableThreeAssignSpinner.setAdapter(assignableSectionsArrayAdapter);
        customizableFourAssignSpinner.setAdapter(assignableSectionsArrayAdapter);
        customizableFiveAssignSpinner.setAdapter(assignableSectionsArrayAdapter);

    }

    private void fetchTableTitles(){
        // Every request starts from the standard JSON and differs only in its action and the extra
        // fields added after it.
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "load_field_names");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The reply arrives in a callback. Until then tableTitlesList is empty and every spinner
        // shows the first section with no tag.
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    // message_type : true means success message
                    //message_type : false means fail message
                    if(response.getBoolean("message_type")){
                        // When message_type is false nothing is drawn and spinnerDataLoaded stays
                        // false. The same happens when the request fails, since onFailureFn is
                        // empty.
                        JSONArray dataArray = response.getJSONArray("data");
                        if(dataArray.length() > 0){
                            for(int i = 0; i < dataArray.length(); i++){
                                JSONObject titleInfoObject =  dataArray.getJSONObject(i);
                                TableTitles tableTitles = TableTitles.getTableTitleFromJsonObj(titleInfoObject);
                                tableTitlesList.add(tableTitles);
                            }
                        }
                        // This runs even when data is empty, and placeUi then does nothing.
                        placeUi();// call method for start initializing all the views
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
            }
        });
    }

    /**
     * Matches each column to its fixed row by table key id, not by list position, so the server
     * may return columns in any order. Ids outside 1, 4, 5 and 6 to 10 are skipped, and a repeated
     * id rebinds the same row with the later entry. Rows 1, 4 and 5 get only a title, a tag and a
     * preselection; rows 6 to 10 go through bindOptionalColumn, which also wires visibility and
     * rename.
     */
    private void placeUi(){
        if(!tableTitlesList.isEmpty()){
            for(int i = 0; i < tableTitlesList.size(); i++){
                // table key ids: 1 name, 4 remarks, 5 description, 6-10 customizable columns
                int tableKeyId = tableTitlesList.get(i).getTableKeyId();
                if (tableKeyId==1){
                    activityColumnSettingsBinding.columnSettinsNameTitle.setText(tableTitlesList.get(i).getTitle());
                    activityColumnSettingsBinding.nameAssignSpinner.setTag(tableTitlesList.get(i).getTitleId());
                    assignDefault(activityColumnSettingsBinding.nameAssignSpinner, tableTitlesList.get(i).getGetAssigned());
                }else if(tableKeyId==4){
                    activityColumnSettingsBinding.columnSettinsRemarksTitle.setText(tableTitlesList.get(i).getTitle());
                    activityColumnSettingsBinding.remarksAssignSpinner.setTag(tableTitlesList.get(i).getTitleId());
                    assignDefault(activityColumnSettingsBinding.remarksAssignSpinner, tableTitlesList.get(i).getGetAssigned());
                }else if(tableKeyId==5){
                    activityColumnSettingsBinding.columnSettinsDescriptionTitle.setText(tableTitlesList.get(i).getTitle());
                    activityColumnSettingsBinding.descriptionAssignSpinner.setTag(tableTitlesList.get(i).getTitleId());
                    assignDefault(activityColumnSettingsBinding.descriptionAssignSpinner, tableTitlesList.get(i).getGetAssigned());
                }else if(tableKeyId==6){
                    bindOptionalColumn(activityColumnSettingsBinding.columnSettinsCustomizableOneTitle,
                            activityColumnSettingsBinding.customizableOneRename,
                            activityColumnSettingsBinding.customizableOneVisibilityLabel,
                            activityColumnSettingsBinding.customizableOneShowSwitch,
                            activityColumnSettingsBinding.customizableOneAssignSpinner,
                            tableTitlesList.get(i));
                }else if(tableKeyId==7){
                    bindOptionalColumn(activityColumnSettingsBinding.columnSettinsCustomizableTwoTitle,
                            activityColumnSettingsBinding.customizableTwoRename,
                            activityColumnSettingsBinding.customizableTwoVisibilityLabel,
                            activityColumnSettingsBinding.customizableTwoShowSwitch,
                            activityColumnSettingsBinding.customizableTwoAssignSpinner,
                            tableTitlesList.get(i));
                }else if(tableKeyId==8){
                    bindOptionalColumn(activityColumnSettingsBinding.columnSettinsCustomizableThreeTitle,
                            activityColumnSettingsBinding.customizableThreeRename,
                            activityColumnSettingsBinding.customizableThreeVisibilityLabel,
                            activityColumnSettingsBinding.customizableThreeShowSwitch,
                            activityColumnSettingsBinding.customizableThreeAssignSpinner,
                            tableTitlesList.get(i));
                }else if(tableKeyId==9){
                    bindOptionalColumn(activityColumnSettingsBinding.columnSettinsCustomizableFourTitle,
                            activityColumnSettingsBinding.customizableFourRename,
                            activityColumnSettingsBinding.customizableFourVisibilityLabel,
                            activityColumnSettingsBinding.customizableFourShowSwitch,
                            activityColumnSettingsBinding.customizableFourAssignSpinner,
                            tableTitlesList.get(i));
                }else if(tableKeyId==10){
                    bindOptionalColumn(activityColumnSettingsBinding.columnSettinsCustomizableFiveTitle,
                            activityColumnSettingsBinding.customizableFiveRename,
                            activityColumnSettingsBinding.customizableFiveVisibilityLabel,
                            activityColumnSettingsBinding.customizableFiveShowSwitch,
                            activityColumnSettingsBinding.customizableFiveAssignSpinner,
                            tableTitlesList.get(i));
                }
                //set boolean to true after last iteration
                if(i == tableTitlesList.size()-1){
                    // The two-second delay lets the selection events queued by adapter binding and
                    // by assignDefault's setSelection calls arrive while the flag is still false,
                    // so they are not sent back as user changes. The delay is posted on the last
                    // iteration whatever key id that column has.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spinnerDataLoaded = true;
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * Finds the list index whose assign value equals the stored one and selects it without
     * animation. Because values equal positions, an assigned 2 (custom entry) selects position 2.
     * An unknown value leaves the spinner at its initial position 0. The loop has no break, but
     * the values are unique, so at most one index matches.
     */
    private void assignDefault(Spinner spinnerColumnName, int assignedValue){
        for(int i = 0; i < assignableSectionsList.size(); i++){
            if(assignedValue == assignableSectionsList.get(i).getAssignValue()){
                spinnerColumnName.setSelection(i, false);
            }
        }
    }

    /**
     * Shared wiring for the five optional columns, key ids 6 to 10. It sets the title text, the
     * tag holding the title id that onItemSelected sends, the preselected section, the show switch
     * and the rename button.
     */
    private void bindOptionalColumn(TextView titleView,
                                    View renameButton,
                                    TextView visibilityLabel,
                                    CompoundButton visibilitySwitch,
                                    Spinner assignSpinner,
                                    TableTitles tableTitle){
        titleView.setText(tableTitle.getTitle());
        assignSpinner.setTag(tableTitle.getTitleId());
        assignDefault(assignSpinner, tableTitle.getGetAssigned());
        bindShowSwitch(visibilitySwitch, visibilityLabel, titleView, tableTitle);
        attachColumnRename(renameButton, titleView, tableTitle);
    }

    private void bindShowSwitch(CompoundButton visibilitySwitch,
                                TextView visibilityLabel,
                                TextView titleView,
                                TableTitles tableTitle){
        // The old listener is removed before setChecked, so applying the stored state does not
        // fire a show_hide_column request. The new listener is attached only after that.
        visibilitySwitch.setOnCheckedChangeListener(null);
        // When hidden is true, the switch starts unchecked and the title is drawn in the secondary
        // colour.
        boolean columnShown = !tableTitle.isHidden();
        visibilitySwitch.setChecked(columnShown);
        applyShownAppearance(titleView, visibilityLabel, columnShown);
        // Captured once as a string for the listener, which sends it as title_id.
        String titleId = String.valueOf(tableTitle.getTitleId());
        visibilitySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            applyShownAppearance(titleView, visibilityLabel, isChecked);
            // The value is inverted: checked (shown) sends 0 and unchecked (hidden) sends 1. The
            // appearance changes at once, before the server answers, and a failure toast does not
            // revert it.
            updateShowHideOnServer(titleId, isChecked ? 0 : 1);
        });
    }

    /**
     * Keeps colour and label in step with the switch: shown uses page_foreground with show_column,
     * and hidden uses page_secondary with hide_column.
     */
    private void applyShownAppearance(TextView titleView, TextView visibilityLabel, boolean columnShown){
        titleView.setTextColor(ContextCompat.getColor(this,
                columnShown ? R.color.page_foreground : R.color.page_secondary));
        visibilityLabel.setText(columnShown ? R.string.show_column : R.string.hide_column);
    }
    //method to handle select event of spinner
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Reached from all eight spinners, since initViews registers this activity on each of
        // them. The tag set by placeUi or bindOptionalColumn is the title id sent with the new
        // assignment.
        if(spinnerDataLoaded){ //selections are handled only after the initial data load
            Spinner spinnerColumnSettings = (Spinner) adapterView;
            // A spinner whose key id never arrived has no title id to send.
            if(spinnerColumnSettings.getTag() == null){
                return;
            }
            // Matches any of the eight spinners, so with the listeners registered in initViews
            // every tagged spinner passes this test.
            if(spinnerColumnSettings.getId() == customizableOneAssignSpinner.getId() ||
                spinnerColumnSettings.getId() == customizableTwoAssignSpinner.getId() ||
                spinnerColumnSettings.getId() == customizableThreeAssignSpinner.getId() ||
                spinnerColumnSettings.getId() == customizableFourAssignSpinner.getId() ||
                spinnerColumnSettings.getId() == customizableFiveAssignSpinner.getId() ||
                spinnerColumnSettings.getId()== nameAssignSpinner.getId() ||
                spinnerColumnSettings.getId() == remarksAssignSpinner.getId() ||
                spinnerColumnSettings.getId() == descriptionAssignSpinner.getId()){
                //checking if item is already used
                AssignableSections assignableSections = (AssignableSections) adapterView.getItemAtPosition(position);
                boolean itemAlreadyExists = false;
                // Sections 1 (categories) and 3 (custom users) may be held by only one column
                // between them. The scan skips the spinner's own column by comparing title ids as
                // strings and flags any other column that already holds 1 or 3. For example,
                // choosing categories on the column tagged "12" while column 15 holds custom users
                // sets the flag, even though the values differ. Choices 0 and 2 skip the scan.
                if(assignableSections.getAssignValue() == 1 || assignableSections.getAssignValue() == 3){
                    for(int i = 0; i < tableTitlesList.size(); i++){
                        if(!String.valueOf(tableTitlesList.get(i).getTitleId()).equals(spinnerColumnSettings.getTag().toString())){
                            if(tableTitlesList.get(i).getGetAssigned() == 1 || tableTitlesList.get(i).getGetAssigned() == 3){
                                itemAlreadyExists = true;
                            }
                        }
                    }
                }

                // On a clash nothing is sent and tableTitlesList keeps the old assignment, while
                // the spinner still shows the new item.
                if(itemAlreadyExists){
                    new ToastDisplayFn(this, getString(R.string.reassign_column_warn), ToastDisplayFn.INFO_MSG).displayToast();
                }else{
                    // The tag is passed in its string form, and updateAssignOnServer parses it
                    // back to find the column in tableTitlesList.
                    updateAssignOnServer(spinnerColumnSettings.getTag().toString(), assignableSections.getAssignValue());
                }
            }
        }
    }

    /**
     * Required by the listener interface; no request is made when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // nothing to do here
    }

    /**
     * Sends show_hide_column with showhide 0 for shown and 1 for hidden, and only toasts the
     * outcome. The local TableTitles hidden flag is not updated.
     */
    private void updateShowHideOnServer(String titleId, int showHideValue){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "show_hide_column");
            jsonObject.put("title_id", titleId);
            jsonObject.put("showhide", showHideValue);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    // message_type : true means success message
                    //message_type : false means fail message
                    if(response.getBoolean("message_type")){
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    }else{
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }
    private void updateAssignOnServer(String titleId, int assignval){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "assign_column");
            jsonObject.put("title_id", titleId);
            jsonObject.put("assignval", assignval);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    // message_type : true means success message
                    //message_type : false means fail message
                    if(response.getBoolean("message_type")){
                        // Only a confirmed assignment is written to the local model, which the
                        // duplicate scan in onItemSelected reads. A failed or rejected request
                        // leaves the previous value there.
                        for(int i = 0; i < tableTitlesList.size(); i++){
                            if(tableTitlesList.get(i).getTitleId() == Integer.parseInt(titleId)){
                                tableTitlesList.get(i).setGetAssigned(assignval);
                            }
                        }
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    }else{
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }
    /**
     * Rename is offered only for columns whose isHidable is true, and a null title is treated the
     * same way.
     */
    private void attachColumnRename(View renameButton, TextView titleView, TableTitles tableTitle){
        if(tableTitle == null || !tableTitle.isHidable()){
            renameButton.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when given null, so clickability is
            // switched off afterwards to keep the button from reacting to touches.
            renameButton.setClickable(false);
            return;
        }
        // The listener keeps references to this row's title view and TableTitles, so a later
        // rename updates both.
        renameButton.setOnClickListener(view -> openColumnRenameDialog(titleView, tableTitle));
    }

    private void openColumnRenameDialog(TextView titleView, TableTitles tableTitle){
        View entry = layoutInflater.inflate(R.layout.dialog_column_rename_entry, null);
        EditText renameEntry = entry.findViewById(R.id.column_rename_entry);
        View cancelButton = entry.findViewById(R.id.column_rename_cancel);
        View okButton = entry.findViewById(R.id.column_rename_ok);
        // A null title is shown as an empty entry. The untrimmed value is kept for the
        // unchanged-title check below.
        String currentTitle = tableTitle.getTitle() == null ? "" : tableTitle.getTitle();
        renameEntry.setText(currentTitle);
        // Places the cursor after the last character, so typing continues the current title.
        renameEntry.setSelection(renameEntry.getText().length());
        Dialog dialog = ShowDialog.getCenteredDialog(this,
                getString(R.string.column_settings),
                entry);
        renameEntry.requestFocus();
        dialog.show();
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        // Checks run in this order. An empty or unchanged entry, compared after trimming both,
        // closes the dialog without a request; for example, current "Size" with entry " Size "
        // does this. A title longer than COLUMN_TITLE_MAX_LENGTH, or one rejected by
        // isColumnTitleAllowed, shows a warning and keeps the dialog open for correction. Only an
        // accepted title closes the dialog and goes to the server.
        okButton.setOnClickListener(view -> {
            String newTitle = renameEntry.getText().toString().trim();
            if(newTitle.isEmpty() || newTitle.equals(currentTitle.trim())){
                dialog.dismiss();
                return;
            }
            if(newTitle.length() > TableTitles.COLUMN_TITLE_MAX_LENGTH){
                new ToastDisplayFn(this,
                        getString(R.string.column_title_length_warning, TableTitles.COLUMN_TITLE_MAX_LENGTH),
                        ToastDisplayFn.WARNING_MSG).displayToastShort();
                return;
            }
            if(!TableTitles.isColumnTitleAllowed(newTitle)){
                new ToastDisplayFn(this,
                        getString(R.string.column_title_symbol_warning),
                        ToastDisplayFn.WARNING_MSG).displayToastShort();
                return;
            }
            // The dialog is dismissed before the request, so the reply toast appears with the
            // dialog already closed.
            dialog.dismiss();
            renameColumnOnServer(titleView, tableTitle, newTitle);
        });
    }

    /**
     * Sends field_name with the title id and the trimmed title. The model and the visible title
     * change only on a successful reply, so a failure leaves the old name on screen.
     */
    private void renameColumnOnServer(TextView titleView, TableTitles tableTitle, String newTitle){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "field_name");
            jsonObject.put("title_id", tableTitle.getTitleId());
            jsonObject.put("entered_title", newTitle);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    // message_type : true means success message
                    //message_type : false means fail message
                    if(response.getBoolean("message_type")){
                        tableTitle.setTitle(newTitle);
                        titleView.setText(newTitle);
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    }else{
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * Sends display_assigned with the menu's value, 0 to enable and 1 to disable. It names no
     * column and keeps no local state, so the screen does not change; only a toast reports the
     * result.
     */
    private void enableDisableCustomEntry(int value) {
        JSONObject jsonObject = FormatValue.getStandardJson(this);

        try {
            jsonObject.put("action", "display_assigned");
            jsonObject.put("assignval", value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    // message_type : true means success message
                    //message_type : false means fail message
                    if(response.getBoolean("message_type")){
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    }else{
                        new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(ColumnSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }
}
