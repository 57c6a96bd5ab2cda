package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterConnectedCusers;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileConnectedSupplier;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomUsersProductConnected;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one tab of custom file items: loads them page by page, lets the user connect or
 * disconnect a supplier from a price history dialog, and saves notes.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {
    public CustomFileTabs customFileTabs;
    /**
     * Page size for normal paging. A page with fewer rows than this is treated as the last one
     * (see getMoreData).
     */
    private static int TO_LIMIT = 30;
    CustomFileItemsViewPagerEach customFileItemsViewPagerEach;
    /**
     * Set once the "no product matches" toast has shown, so it appears only once per fragment
     * instance. Nothing shown here resets it.
     */
    boolean hasShownNoMoreItemsMessage = false;
    private int belongId;
    LayoutInflater layoutInflater;
    private SearchView searchView;

    /**
     * Called only when a save request comes back with message_type true. It receives the whole
     * response.
     */
    public interface OnSaveInstantChanges {
        void onSaveInstantChangesSuccessFn(JSONObject response);
    }



    /**
     * Fetches the custom users connected to detailId and shows them in a sticky dialog where one
     * row can be picked as supplier. position is the item's index on this tab and is read again
     * through itemOnThisTab each time it is needed.
     */
    private void showConnectedCustomUsersList(int detailId, int position) {
        CustomUsersProductConnected.getCustomUsersProductConnected(getActivity(), detailId, new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
            @Override
            public void onCustomUsersProductConnectedSuccessFn(JSONObject response) {
                List<CustomUsersProductConnected> customUsersProductConnecteds = new ArrayList<>();
                try {
                    if (response.getBoolean("message_type")) {
                        JSONArray supplierInfo = response.getJSONArray("supp_info");
                        // One supp_info entry can yield several users. They are flattened into a
                        // single list, keeping server order, and that list backs both the adapter
                        // and the selection index.
                        for (int a = 0; a < supplierInfo.length(); a++) {
                            List<CustomUsersProductConnected> customUsersProductConnectedFromJson = CustomUsersProductConnected.getCustomUsersProductConnectedFromJson(supplierInfo.getJSONObject(a));
                            if (customUsersProductConnectedFromJson.size() > 0) {
                                for (int b = 0; b < customUsersProductConnectedFromJson.size(); b++)
                                    customUsersProductConnecteds.add(customUsersProductConnectedFromJson.get(b));
                            }
                        }

                        if (customUsersProductConnecteds.size() > 0) {
                            View contentView = layoutInflater.inflate(R.layout.bottomsheet_cuser_price_history, null);
                            View stickyTop = layoutInflater.inflate(R.layout.sticky_top_price_history_legend, null);
                            View stickyBottom = layoutInflater.inflate(R.layout.sticky_bottom_generic_link_button, null);
                            RecyclerView recyclerViewCuserHistory = (RecyclerView) contentView.findViewById(R.id.cuser_history_recyclerview);
                            decorateRecyclerView(recyclerViewCuserHistory);
                            Dialog cUserHistoryDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.price_history_title),stickyTop, contentView, stickyBottom, 70);
                            Button confirmBtn = (Button) stickyBottom.findViewById(R.id.connect_selected);
                            AdapterConnectedCusers adapterConnectedCusers = new AdapterConnectedCusers(getActivity(), customUsersProductConnecteds, new AdapterConnectedCusers.OnConnectedCusersClick() {
                                @Override
                                public void onConnectedCusersClickFn(View mView, int pos) {
                                    // User type 1 cannot be selected as a supplier
                                    if (customUsersProductConnecteds.get(pos).getcUserType() == 1) {
                                        new ToastDisplayFn(getActivity(), getString(R.string.select_supplier_warning), ToastDisplayFn.INFO_MSG).displayToast();
                                        return;
                                    }
                                    // Tapping the selected row again clears the selection (-1).
                                    // The confirm button is visible only while a row is selected.
                                    AdapterConnectedCusers adapter = (AdapterConnectedCusers) recyclerViewCuserHistory.getAdapter();
                                    if (adapter == null) return;
                                    int currentPos = adapter.getSelectedPosition();
                                    if (currentPos == pos) {
                                        adapter.setSelectedPosition(-1);
                                        confirmBtn.setVisibility(View.GONE);
                                    } else {
                                        adapter.setSelectedPosition(pos);
                                        confirmBtn.setVisibility(View.VISIBLE);
                                    }
                                }

                            });
                            adapterConnectedCusers.setAssignmentMode(true);
                            recyclerViewCuserHistory.setAdapter(adapterConnectedCusers);
                            Button disconnectBtn = (Button) stickyBottom.findViewById(R.id.disconnect);
                            // If the tab item is gone, this returns before any button listener is
                            // attached and before show(), so the dialog is never displayed.
                            CustomFileItems customFileItems = itemOnThisTab(position);
                            if (customFileItems == null) return;
                            // Disconnect is offered only when the item already has a connected
                            // supplier.
                            if (customFileItems.getCustomFileConnectedSupplier() == null) {
                                disconnectBtn.setVisibility(View.GONE);
                            }

                            confirmBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int adapterSelectedPosition = adapterConnectedCusers.getSelectedPosition();
                                    // The stored selection can be -1 or outside the list, so
                                    // confirm hides itself instead of indexing out of range.
                                    if (adapterSelectedPosition < 0 || adapterSelectedPosition >= customUsersProductConnecteds.size()) {
                                        confirmBtn.setVisibility(View.GONE);
                                        return;
                                    }
                                    CustomUsersProductConnected model = customUsersProductConnecteds.get(adapterSelectedPosition);
                                    // The item is read again at click time, so a change to the
                                    // tab's list while the dialog was open is picked up.
                                    CustomFileItems customFileItems = itemOnThisTab(position);
                                    if (customFileItems == null) return;
                                    int cUserProdConId = model.getcUserConnectId();
                                    int domainProdItemId = customFileItems.getDetailId();
                                    // Argument order matters: the tab item's own detail id comes
                                    // first, then the detailId this dialog was opened for.
                                    CustomUsersProductConnected.connectSupplier(
                                            getActivity(),
                                            domainProdItemId,
                                            detailId,
                                            cUserProdConId,
                                            new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
                                                @Override
                                                public void onCustomUsersProductConnectedSuccessFn(JSONObject success) {
                                                    try {
                                                        if (success.getBoolean("message_type")) {
                                                            // The new connection sits two levels deep, under
                                                            // new_connection.supplier_connect_data.
                                                            // connected_price arrives as a string and goes
                                                            // through FormatValue.stripDouble before parsing.
                                                            JSONObject newConnection = success.getJSONObject("new_connection").getJSONObject("supplier_connect_data");
                                                            int connectedItemRecordId = newConnection.getInt("supp_connect_item_id");
                                                            String connectedDate = newConnection.getString("connected_date");
                                                            String connectedSuppCode = newConnection.getString("connected_supp_code");
                                                            double connectedPrice = Double.parseDouble(FormatValue.stripDouble(newConnection.getString("connected_price")));
                                                            customFileItems.setCustomFileConnectedSupplier(
                                                                    new CustomFileConnectedSupplier(connectedItemRecordId, connectedDate, connectedSuppCode, connectedPrice)
                                                            );
                                                            // The local model is updated from the response, so
                                                            // only this row is redrawn and the list is not
                                                            // fetched again.
                                                            refreshRecyclerViewWithPosition(position);
                                                            cUserHistoryDialog.dismiss();
                                                            new ToastDisplayFn(getActivity(), getString(R.string.supplier_assign_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                        }

                                                    } catch (JSONException e) {
                                                        // A malformed response becomes an unchecked
                                                        // exception here and is not shown as a toast.
                                                        throw new RuntimeException(e);
                                                    }
                                                }

                                                @Override
                                                public void onCustomUsersProductConnectedFailureFn(VolleyError failed) {
                                                    showProblemToast();
                                                }
                                            }
                                    );
                                }
                            });

                            cUserHistoryDialog.show();
                            ((LinearLayoutManager) recyclerViewCuserHistory.getLayoutManager()).scrollToPosition(0);

                            disconnectBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomFileItems customFileItems = itemOnThisTab(position);
                                    // Checked again on click, because the supplier may have been
                                    // removed after the dialog opened.
                                    if (customFileItems != null && customFileItems.getCustomFileConnectedSupplier() != null) {
                                        int cusFileItemId = customFileItems.getDetailId();
                                        CustomUsersProductConnected.disconnectSupplier(getActivity(), cusFileItemId, detailId, new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
                                            @Override
                                            public void onCustomUsersProductConnectedSuccessFn(JSONObject disconnectSuccess) {
                                                try {
                                                    if (disconnectSuccess.getBoolean("message_type")) {
                                                        customFileItems.setCustomFileConnectedSupplier(null);
                                                        refreshRecyclerViewWithPosition(position);
                                                        cUserHistoryDialog.dismiss();
                                                        new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                                                    }
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }

                                            @Override
                                            public void onCustomUsersProductConnectedFailureFn(VolleyError disconnectFail) {
                                                showProblemToast();

                                            }
                                        });
                                    } else {
                                        new ToastDisplayFn(getActivity(), getString(R.string.no_connected_supplier), ToastDisplayFn.INFO_MSG).displayToast();

                                    }

                                }
                            });
                        } else {

                            // An empty list and message_type false both show the same "no price
                            // history" toast.
                            new ToastDisplayFn(getActivity(), getString(R.string.no_price_history), ToastDisplayFn.INFO_MSG).displayToast();

                        }
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.no_price_history), ToastDisplayFn.INFO_MSG).displayToast();

                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            }

            @Override
            public void onCustomUsersProductConnectedFailureFn(VolleyError failed) {
                showProblemToast();
            }
        });

    }

    /**
     * Loads the next page of items for this tab. With search_onClick null it continues from the
     * stored fromLimit in steps of TO_LIMIT. Otherwise it asks from 0 for exactly as many rows as
     * there are comma-separated ids, e.g. "4,9,12" gives to_limit 3.
     */
    private void getMoreData(String search_onClick) {
        int fromLimit = customFileItemsViewPagerEach.getFromLimit();
        String keyword = null;
        if (searchView != null) {
            // Only a non-blank, trimmed query becomes the keyword. A blank one leaves keyword
            // null.
            String query = searchView.getQuery().toString().trim();
            if (!query.isEmpty()) {
                keyword = query;
            }
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "fetch_custom_file_detail");
            jsonObject.put("tab", "sel_custom_file_btn");
            if (search_onClick == null) {
                jsonObject.put("from_limit", fromLimit);
                jsonObject.put("to_limit", TO_LIMIT);
            } else {
                String[] commaSeperatedId = FormatValue.fromStringToArr(search_onClick);
                jsonObject.put("from_limit", "0");
                jsonObject.put("to_limit", commaSeperatedId.length);
            }

            jsonObject.put("batch_no", belongId);
            jsonObject.put("serial_process_id", customFileTabs.getTblId());
            // org.json removes the key when the value is null, so "keyword" is left out of the
            // request when there is no query.
            jsonObject.put("keyword", keyword);
            if (keyword != null)
                jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        // A copy that can be used inside the anonymous callback, which needs an effectively final
        // variable.
        String finalKeyword = keyword;
        CustomFileItems.fetchCustomFileItems(getContext(), jsonObject, new CustomFileItems.OnFetchCustomFileItems() {
            @Override
            public void onFetchCustomFileItemsSuccessFn(JSONObject success) {
                // A trailing null entry in the list is a placeholder row, not an item. It is
                // dropped before new rows are appended, so it never ends up between items.
                if (customFileItemsViewPagerEach.getCustomFileItemsList().size() > 0) {
                    CustomFileItems lastItem = customFileItemsViewPagerEach.getCustomFileItemsList().get(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                    if (lastItem == null)
                        customFileItemsViewPagerEach.getCustomFileItemsList().remove(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                }

                try {
                    if (success.getBoolean("message_type")) {
                        int numRows = success.getInt("num_of_rows");
                        if (numRows > 0) {
                            // The offset moves by the rows actually returned, e.g. from 30 with 30
                            // rows it becomes 60. This also happens for search_onClick fetches.
                            customFileItemsViewPagerEach.setFromLimit(customFileItemsViewPagerEach.getFromLimit() + numRows);
                            if (success.has("data")) {
                                JSONArray allDataInfo = success.getJSONArray("data");
                                if (allDataInfo.length() > 0) {
                                    for (int i = 0; i < allDataInfo.length(); i++) {
                                        JSONObject filteredJsonObj = allDataInfo.getJSONObject(i);
                                        if (search_onClick == null) {
                                            customFileItemsViewPagerEach.getCustomFileItemsList().add(CustomFileItems.getCustomFileItemsFromJsonObj(filteredJsonObj));
                                        } else {
                                            // Rows from a search_onClick fetch are each inserted
                                            // at index 0, so they end up at the top in reverse
                                            // response order: data A, B, C becomes C, B, A.
                                            customFileItemsViewPagerEach.getCustomFileItemsList().add(0, CustomFileItems.getCustomFileItemsFromJsonObj(filteredJsonObj));
                                        }

                                    }
                                }
                            }
                            refreshRecyclerViewAll();

                            // Fewer rows than a full page sets the loading flag true. A full page
                            // sets it false.
                            if (numRows < TO_LIMIT) {
                                customFileItemsViewPagerEach.setLoading(true);
                            } else {
                                customFileItemsViewPagerEach.setLoading(false);
                            }

                        } else {
                            // With no rows, the last position is removed from the list view and
                            // the loading flag is set true.
                            refreshRecyclerViewRemoveAtPosition(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                            customFileItemsViewPagerEach.setLoading(true);
                            // The toast is only for keyword paging, not for search_onClick
                            // fetches, and only once (see hasShownNoMoreItemsMessage).
                            if (search_onClick == null && finalKeyword != null && !hasShownNoMoreItemsMessage) {
                                hasShownNoMoreItemsMessage = true;
                                new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToastShort();

                            }
                        }
                    } else {
                        if (success.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            // On a failed response, a real item at the end is swapped for a null
                            // entry, so the list ends with one placeholder row.
                            CustomFileItems lastItem = customFileItemsViewPagerEach.getCustomFileItemsList().get(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                            if (lastItem != null) {
                                refreshRecyclerViewRemoveAtPosition(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);

                                customFileItemsViewPagerEach.getCustomFileItemsList().add(null);
                                refreshRecyclerViewInsertAtPosition(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                            }
                            // The reload controls are looked up on the activity, not on this
                            // fragment's view.
                            ImageButton reloadBtn = (ImageButton) getActivity().findViewById(R.id.reloadBtnListItem);
                            ProgressBar progressCircular = (ProgressBar) getActivity().findViewById(R.id.progress_circular_list_item);
                            progressCircular.setVisibility(View.GONE);
                            reloadBtn.setVisibility(View.VISIBLE);
                            reloadBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reloadBtn.setVisibility(View.GONE);
                                    progressCircular.setVisibility(View.VISIBLE);
                                    // The loading flag is cleared before the retry, which repeats
                                    // the same request type (same search_onClick).
                                    customFileItemsViewPagerEach.setLoading(false);
                                    getMoreData(search_onClick);
                                }
                            });
                        }
                    }


                } catch (JSONException e) {

                    throw new RuntimeException(e);
                }

            }


            @Override
            public void onFetchCustomFileItemsFailureFn(VolleyError failed) {

                // Network failure shows the same reload controls as a failed response, but it does
                // not touch the trailing placeholder.
                ImageButton reloadBtn = (ImageButton) getActivity().findViewById(R.id.reloadBtnListItem);
                ProgressBar progressCircular = (ProgressBar) getActivity().findViewById(R.id.progress_circular_list_item);
                progressCircular.setVisibility(View.GONE);
                reloadBtn.setVisibility(View.VISIBLE);

                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        reloadBtn.setVisibility(View.GONE);
                        progressCircular.setVisibility(View.VISIBLE);
                        customFileItemsViewPagerEach.setLoading(false);
                        getMoreData(search_onClick);
                    }
                });

            }
        });

    }

    /**
     * Posts a new note for detailId and fileId. onFinished runs exactly once on every path: JSON
     * build failure (before the throw), an unreadable message_type, success or failure (through
     * finally), and network error (through finally).
     */
    private void saveNewNote(int detailId, int fileId, int supBuyerSwitch, String note, OnSaveInstantChanges onSaveInstanfChanges, Runnable onFinished) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "new_custom_file_note");
            jsonObject.put("detail_id", detailId);
            jsonObject.put("file_id", fileId);
            jsonObject.put("note", note);
            jsonObject.put("supp_buyer", supBuyerSwitch);
        } catch (JSONException e) {
            onFinished.run();
            throw new RuntimeException(e);
        }
        JsonObjectRequest past_due = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // message_type is read in its own try. A parse failure then runs onFinished once
                // and throws, without also reaching the finally below.
                boolean success = false;
                try {
                    success = response.getBoolean("message_type");
                } catch (JSONException e) {

                    onFinished.run();
                    throw new RuntimeException(e);
                }
                try {
                    if (success) {
                        onSaveInstanfChanges.onSaveInstantChangesSuccessFn(response);
                    } else {
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }
                } finally {

                    onFinished.run();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    showProblemToast();

                } finally {

                    onFinished.run();
                }
            }
        });
        // Each attempt has a 10000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        past_due.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(past_due);
    }


}
