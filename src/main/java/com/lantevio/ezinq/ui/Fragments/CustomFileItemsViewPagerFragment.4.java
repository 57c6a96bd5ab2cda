package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabs;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabsDynamic;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.WorkbenchScope;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a custom file's items. It supports moving selected items to another file, deleting
 * them, selecting by quantity or price, and applying a percentage change.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {

    private int belongId;
    CustomFileItemsViewPagerEach customFileItemsViewPagerEach;
    LayoutInflater layoutInflater;
    Dialog transparentLoader;
    public CustomFileTabs customFileTabs;

    /**
     * Runs in three stages: fetch the file tabs, show a picker for the target file, then post
     * move_to_file with the selected items. Nothing happens when no items are selected.
     */
    private void moveSelectedItemsToFile(){

        if (!getCurrentPageVariables().getSelectedCustomFileItemsList().isEmpty()){
                JSONObject customTabInfo = FormatValue.getStandardJson(getContext());


                try {
                    customTabInfo.put("action","custom_file_tabs");
                    customTabInfo.put("belong_id",belongId);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


                CustomFileTabs.fetchCustomFileTabs(getContext(), customTabInfo, new CustomFileTabs.OnFetchCustomFileTabs() {
                    @Override
                    public void onFetchCustomFileTabsSuccessFn(JSONObject response) {
                        try {

                            boolean message_type = response.getBoolean("message_type");
                            try {
                                if (message_type){
                                    int numOfRows = response.getInt("num_of_rows");
                                    // With zero rows, no picker is shown.
                                    if (numOfRows>0){
                                        View cateListView = layoutInflater.inflate(R.layout.bottomsheet_single_recyclerview_with_btn, null);
                                        View cateSortBtnView = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);

                                        RecyclerView customfiletabsRecyclerview = cateListView.findViewById(R.id.recyclerview_bottomsheet_single_with_btns);

                                        // This is a one-element array so the anonymous click
                                        // listener can write to it. The value 0 means no file was
                                        // picked, and the apply button checks for that.
                                        final int[] selectedFileTblId = {0};



                                        JSONArray jsonArray = response.getJSONArray("custom_file_info");
                                        response.getJSONObject("rate_fob_info");
                                        List<CustomFileTabs> customFileTabsList = CustomFileTabs.getCustomFileTabsFromJsonArr(jsonArray);


                                        AdapterCustomFileTabs adapterCustomFileTabs = new AdapterCustomFileTabs(getContext(), customFileTabsList, new AdapterCustomFileTabs.HandleOnClick() {
                                            @Override
                                            public void handleOnClickFileTab(View view, int position) {


                                                CustomFileTabs selectedCustomFileTabs = customFileTabsList.get(position);

                                                selectedFileTblId[0] = selectedCustomFileTabs.getTblId();


                                                // Rows without a bound view holder (scrolled off
                                                // screen) return null here and are skipped. Only
                                                // on-screen rows are repainted and have their flag
                                                // cleared.
                                                for (int i = 0; i < customfiletabsRecyclerview.getAdapter().getItemCount(); i++) {
                                                    if (customfiletabsRecyclerview.findViewHolderForAdapterPosition(i) != null) {
                                                        customfiletabsRecyclerview.findViewHolderForAdapterPosition(i).itemView.setBackgroundColor(getResources().getColor(R.color.white));
                                                        customFileTabsList.get(i).setSelected(false);

                                                    }
                                                }

                                                customFileTabsList.get(position).setSelected(true);

                                                view.setBackgroundColor(getResources().getColor(R.color.content_background_color_darker));

                                            }
                                        });



                                        decorateRecyclerView(customfiletabsRecyclerview);

                                        customfiletabsRecyclerview.setAdapter(adapterCustomFileTabs);

                                        Dialog transparentDialog = ShowDialog.getStickyDialog(getActivity(),getString(R.string.select_file),null,cateListView,cateSortBtnView,70);
                                        Button applyBtn = cateSortBtnView.findViewById(R.id.generic_single_btn);

                                        transparentDialog.show();

                                        applyBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                if (selectedFileTblId[0] !=0){

                                                    // The selection is re-read when apply is tapped, so
                                                    // it reflects the page at that moment rather than
                                                    // when the picker opened.
                                                    List<CustomFileItems> selectedCustomFileItemsList = getCurrentPageVariables().getSelectedCustomFileItemsList();

                                                    if (!selectedCustomFileItemsList.isEmpty()) {



                                                        JSONArray detailIdsJsonArray = new JSONArray();

                                                        JSONArray productIdsJsonArray = new JSONArray();

                                                        // detail_ids and product_ids are built as parallel
                                                        // arrays, with the same length and order as the
                                                        // selection.
                                                        for (int i = 0; i < selectedCustomFileItemsList.size(); i++) {
                                                            CustomFileItems customFileItems = selectedCustomFileItemsList.get(i);
                                                            detailIdsJsonArray.put(customFileItems.getDetailId());

                                                            productIdsJsonArray.put(customFileItems.getProduct().getpId());

                                                        }

                                                        JSONObject moveItemsJson = FormatValue.getStandardJson(getContext());


                                                        try {
                                                            moveItemsJson.put("action","move_to_file");
                                                            // The source is the tab this fragment shows, and the
                                                            // target is the tab picked in the dialog.
                                                            moveItemsJson.put("source_file_id",customFileTabs.getTblId());
                                                            moveItemsJson.put("target_file_id",selectedFileTblId[0]);
                                                            moveItemsJson.put("detail_ids",detailIdsJsonArray);
                                                            moveItemsJson.put("product_ids",productIdsJsonArray);
                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }


                                                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                                                                (Request.Method.POST, ConnectionRequest.GENERAL_REQS, moveItemsJson, new Response.Listener<JSONObject>() {
                                                                    @Override
                                                                    public void onResponse(JSONObject response) {

                                                                        try {
                                                                            boolean message_type = response.getBoolean("message_type");

                                                                            if (message_type){
                                                                                transparentLoader.dismiss();

                                                                                ((CustomFileItemsVpHostFragment) requireParentFragment()).adapterCustomFileTabsDynamic.setAllPagesForReset();
                                                                                (AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(((CustomFileItemsVpHostFragment) requireParentFragment()).customfileviewPager.getCurrentItem())).setReset(false);

                                                                                // Every page was flagged for reset and the visible
                                                                                // page was then unflagged, because it is reloaded
                                                                                // right here. The other pages reload when they next
                                                                                // become visible and see their flag.
                                                                                resetCurrentVisiblePage();
                                                                                fetchCustomFileItems();
                                                                                transparentDialog.dismiss();
                                                                                new ToastDisplayFn(getActivity(),
                                                                                        getString(R.string.item_move_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                                            }else{
                                                                                transparentLoader.dismiss();

                                                                                if (response.has("relogin")){
                                                                                    ConnectionRequest.handleRelogin(getActivity());
                                                                                }else if(response.has("error")){
                                                                                    JSONArray error = response.getJSONArray("error");
                                                                                    if (error.length()>0){
                                                                                        JSONObject firstErrorJsonObj = error.getJSONObject(0);
                                                                                        // err_type 1062 is the one case handled as
                                                                                        // duplicates. Any other error type, or an empty
                                                                                        // error array, falls through to the generic problem
                                                                                        // toast below.
                                                                                        if (firstErrorJsonObj.has("err_type") && firstErrorJsonObj.getInt("err_type") == 1062){
                                                                                            // Assumes one error entry per item that failed to
                                                                                            // move. For example, 5 selected items and 2 error
                                                                                            // entries give 3 successful moves. Only the first
                                                                                            // entry's err_type is checked before this
                                                                                            // subtraction.
                                                                                            int successfulMoves = selectedCustomFileItemsList.size() - error.length();

                                                                                            // If nothing moved, the file picker stays open and
                                                                                            // no page is flagged for reset, so the user can pick
                                                                                            // another target file.
                                                                                            if (successfulMoves > 0) {

                                                                                                ((CustomFileItemsVpHostFragment) requireParentFragment()).adapterCustomFileTabsDynamic.setAllPagesForReset();
                                                                                                (AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(((CustomFileItemsVpHostFragment) requireParentFragment()).customfileviewPager.getCurrentItem())).setReset(false);

                                                                                                resetCurrentVisiblePage();
                                                                                                fetchCustomFileItems();
                                                                                                transparentDialog.dismiss();
                                                                                            }

                                                                                            // Build detailed message with product names
                                                                                            String duplicateItemsMessage = buildDuplicateItemsMessage(error);
                                                                                            String finalMessage;

                                                                                            if (successfulMoves > 0) {
                                                                                                finalMessage = FormatValue.formatString(getContext(),
                                                                                                        R.string.partial_move_success, successfulMoves)
                                                                                                        + "\n\n" + duplicateItemsMessage;
                                                                                            } else {
                                                                                                finalMessage = duplicateItemsMessage;
                                                                                            }

                                                                                            new ShowDialog(getActivity(), finalMessage, 0).getDialog(getString(R.string.duplicate_items)).show();
                                                                                            // Returning here skips the generic problem toast
                                                                                            // that follows, so the duplicate case shows only the
                                                                                            // dialog.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                    // Reached when the error array is empty or its first
                                                                                    // entry is not the duplicate type.
                                                                                    showProblemToast();
                                                                                }else{
                                                                                    showProblemToast();
                                                                                }
                                                                            }

                                                                        } catch (JSONException e) {
                                                                            showProblemToast();
                                                                        }

                                                                    }
                                                                }, new Response.ErrorListener() {
                                                                    @Override
                                                                    public void onErrorResponse(VolleyError error) {
                                                                        transparentLoader.dismiss();
                                                                        showProblemToast();
                                                                    }
                                                                });

                                                        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

                                                    }

                                                }else{
                                                    new ToastDisplayFn(getActivity(),
                                                            getString(R.string.no_file_selected), ToastDisplayFn.INFO_MSG).displayToast();
                                                }





                                            }
                                        });


                                    }


                                }

                            } catch (JSONException e) {
                                // A malformed tab response is rethrown as an unchecked exception.
                                // The move response, by contrast, shows a toast on JSON errors.
                                throw new RuntimeException(e);
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFetchCustomFileTabsFailureFn(VolleyError volleyError) {


                    }
                });

            }


    }

    /**
     * Build detailed error message showing which products were duplicated
     * @param duplicates Array of duplicate items returned from server
     * @return Formatted message with model numbers and product names
     */
    private String buildDuplicateItemsMessage(JSONArray duplicates) {
        // Every entry must have "model" and "name". If any entry lacks one, the whole message is
        // replaced by the generic problem string. The final trim drops the trailing newline. A
        // result looks like the header, a blank line, then "• A12 - Chair" per item.
        StringBuilder message = new StringBuilder();
        message.append(getString(R.string.items_already_exist_in_target_file)).append("\n\n");

        try {
            for (int i = 0; i < duplicates.length(); i++) {
                JSONObject duplicate = duplicates.getJSONObject(i);
                String modelNumber = duplicate.getString("model");
                String productName = duplicate.getString("name");

                message.append("\u2022 ")
                       .append(modelNumber)
                       .append(" - ")
                       .append(productName)
                       .append("\n");
            }
        } catch (JSONException e) {
            return getString(R.string.problem);
        }

        return message.toString().trim();
    }


        /**
         * Ids are copied before the request so the count used to adjust the offset matches what
         * was sent. With no selection, only a warning toast is shown.
         */
        private void deleteSelected(){

            if (!getCurrentPageVariables().getSelectedCustomFileItemsList().isEmpty()) {
                ArrayList<Integer> detailIds = new ArrayList<>();
                for (int i = 0; i < getCurrentPageVariables().getSelectedCustomFileItemsList().size(); i++) {
                    detailIds.add(getCurrentPageVariables().getSelectedCustomFileItemsList().get(i).getDetailId());
                }

                // The loader is shown before the request. The success callback dismisses it, as do
                // the problem paths in deleteSelectedUpdateServer.
                transparentLoader.show();
                deleteSelectedUpdateServer(detailIds, new OnSaveInstantChanges() {
                    @Override
                    public void onSaveInstantChangesSuccessFn(JSONObject response) {
                        transparentLoader.dismiss();

                        // The paging offset drops by the number of deleted rows so the next fetch
                        // does not skip rows that shifted up. For example, fromLimit 40 with 3
                        // deleted becomes 37.
                        customFileItemsViewPagerEach.setFromLimit(customFileItemsViewPagerEach.getFromLimit() - detailIds.size());
                        new ToastDisplayFn(getActivity(), getString(R.string.selected_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                        List<CustomFileItems> customFileItemsUpdated = getCurrentPageVariables().getCustomFileItemsList();

                        // Removal uses contains/remove on the loaded list, so it matches items by
                        // CustomFileItems equality. The selection is cleared only after this loop,
                        // because the loop reads from it.
                        for (int j = 0; j < getCurrentPageVariables().getSelectedCustomFileItemsList().size(); j++) {

                            if (customFileItemsUpdated.contains(getCurrentPageVariables().getSelectedCustomFileItemsList().get(j))) {
                                customFileItemsUpdated.remove(getCurrentPageVariables().getSelectedCustomFileItemsList().get(j));
                            }

                        }

                        (getCurrentPageVariables()).getSelectedCustomFileItemsList().clear();
                        refreshRecyclerViewAll();


                        // Fetching more after removal refills the page from the adjusted offset.
                        getMoreData(null);

                    }
                });

            } else {
                showSelectItemWarningToast();
            }

        }



        /**
         * Posts remove_from_custom_file for this tab's file id. The callback runs only when
         * message_type is true. Failure paths dismiss the loader and toast here, so the caller
         * handles only success.
         */
        private void deleteSelectedUpdateServer(ArrayList<Integer> detailIds, OnSaveInstantChanges onSaveInstantChanges){

            JSONObject removeSelectedJson = FormatValue.getStandardJson(getContext());

            JSONArray jsonArrayDetailIdsRemoved = new JSONArray();

            try {

                for (Integer integer : detailIds) {
                    jsonArrayDetailIdsRemoved.put(integer);
                }


                removeSelectedJson.put("action","remove_from_custom_file");
                removeSelectedJson.put("file_id",customFileTabs.getTblId());
                removeSelectedJson.put("detail_ids",jsonArrayDetailIdsRemoved);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, ConnectionRequest.GENERAL_REQS, removeSelectedJson, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                boolean message_type = response.getBoolean("message_type");

                                if (message_type){
                                    onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                                }else{
                                    // On a relogin response, control passes to the relogin handler
                                    // and the callback is not invoked.
                                    if (response.has("relogin")){
                                        ConnectionRequest.handleRelogin(getActivity());
                                    }else{
                                        transparentLoader.dismiss();
                                        showProblemToast();
                                    }
                                }

                            } catch (JSONException e) {
                                transparentLoader.dismiss();
                                showProblemToast();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            transparentLoader.dismiss();
                            showProblemToast();
                        }
                    });

            RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

        }



    /** SelectByCriteria button*/
    private void handleSelectByCriteria(){

        View selectByCriteriaView = layoutInflater.inflate(R.layout.bottomsheet_select_by_criteria, null);

        Dialog dialog = ShowDialog.getAssignDialog(getActivity(),getString(R.string.select_by_criteria),selectByCriteriaView);


        TextView set_criteria_value_et = selectByCriteriaView.findViewById(R.id.criteria_value_et);

        Button confirm_select_criteria = selectByCriteriaView.findViewById(R.id.confirm_select_criteria);

        dialog.show();
        confirm_select_criteria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String criteria_value = set_criteria_value_et.getText().toString().trim();

                // Empty input closes the dialog with a warning. Non-numeric input keeps the dialog
                // open with a field error.
                if (!criteria_value.isEmpty()){

                    boolean isNumeric = FormatValue.isNumeric(criteria_value);

                    if (isNumeric){

                        RadioGroup select_by_criteria_radio_group = selectByCriteriaView.findViewById(R.id.select_by_criteria_rg);

                        // If no radio button is checked, the column stays empty and nothing
                        // matches. Since the selection was cleared and every item was unset, the
                        // result is an empty selection.
                        String criteriaCol = "";
                        switch (select_by_criteria_radio_group.getCheckedRadioButtonId()){
                            case R.id.criteria_by_qty_rb:
                                criteriaCol = "qty";
                                break;
                            case R.id.criteria_by_price_rb:
                                criteriaCol = "price";
                                break;
                        }

                        // Only items already loaded on the current page are considered, and the
                        // previous selection is replaced rather than extended.
                        List<CustomFileItems> customFileItemsList = getCurrentPageVariables().getCustomFileItemsList();

                        (getCurrentPageVariables()).getSelectedCustomFileItemsList().clear();

                        for (int i = 0; i < customFileItemsList.size(); i++) {

                            CustomFileItems customFileItems = customFileItemsList.get(i);

                            customFileItems.setSelected(false);

                            if (criteriaCol.equals("price")){
                                // Uses exact double equality against the parsed input. For
                                // example, "10" matches 10.0, but 9.999 does not match 10.
                                if (customFileItems.getDetailPrice() == Double.parseDouble(criteria_value)){

                                    (getCurrentPageVariables()).getSelectedCustomFileItemsList().add(customFileItems);
                                    customFileItems.setSelected(true);


                                }

                            }else if(criteriaCol.equals("qty")){
                                if (customFileItems.getDetailQty() == Double.parseDouble(criteria_value)){

                                    (getCurrentPageVariables()).getSelectedCustomFileItemsList().add(customFileItems);
                                    customFileItems.setSelected(true);
                                }
                            }

                        }

                        refreshRecyclerViewAll();

                        dialog.dismiss();

                        int selectedItemsSize = (getCurrentPageVariables()).getSelectedCustomFileItemsList().size();
                        // The count is appended directly after the string resource, so the
                        // resource supplies its own separator.
                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_selected_items) + selectedItemsSize, ToastDisplayFn.SUCCESS_MSG).displayToast();

                    }else{
                        set_criteria_value_et.setError(getString(R.string.numeric_general_warning));
                    }


                }else{
                    dialog.dismiss();
                    new ToastDisplayFn(getActivity(),getString(R.string.no_value),ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        });
    }



    /**
     * Opens the percentage dialog and binds WorkbenchScope to the current selected count before
     * wiring the buttons. Minus and plus both go through applyWorkbenchPercentage, differing only
     * in the action string "subtract_prct" or "add_prct".
     */
    private void displayPercentage(){

        Dialog demoDialog = new ShowDialog(getActivity()).getPercentagePlusMinusDialog(R.string.set_target_with_percent);

        WorkbenchScope.bind(demoDialog, selectedWorkbenchCount());


        Button dialogPercentPlusBtn = demoDialog.findViewById(R.id.dialogPercentPlusBtn);
        Button dialogPercentMinusBtn = demoDialog.findViewById(R.id.dialogPercentMinusBtn);

        final EditText dialogEnteredPercent = demoDialog.findViewById(R.id.dialog_percent_entry);


        // Focus is requested and the soft input mode set before show(), so the keyboard opens with
        // the dialog.
        dialogEnteredPercent.requestFocus();   // Focus & show keyboard
        demoDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);



        demoDialog.show();

        dialogPercentMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWorkbenchPercentage(demoDialog, dialogEnteredPercent, "subtract_prct");
            }
        });

        dialogPercentPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWorkbenchPercentage(demoDialog, dialogEnteredPercent, "add_prct");
            }
        });


    }


    /**
     * Carries only the success response. Failures are handled inside the request code itself.
     */
    public interface OnSaveInstantChanges{
        void onSaveInstantChangesSuccessFn(JSONObject successResponse);
    }





}
