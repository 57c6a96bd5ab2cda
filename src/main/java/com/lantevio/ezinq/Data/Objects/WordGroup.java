/*
 * Holds one word group, with lists for its words and for the words selected from it, and, when
 * built with an Activity, fetches all groups from the server. getWordGroupInfoFromDb shows a
 * loading dialog and posts a JSON request through the shared Volley queue. It maps each element of
 * the reply's word_group_name array to a WordGroup and passes the list to a
 * HandleOnGetWordGroupList callback, while failures lead to a relogin or a retry dialog that
 * repeats the fetch. Parceling carries only the id, uid, name and loading flag, so the word lists
 * and the Activity are not restored from a Parcel.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordGroup implements Parcelable {
    /**
     * This flag is parceled, but getWordGroupInfoFromDb neither sets nor reads it; callers manage
     * it through isLoading and setLoading.
     */
    private boolean isLoading = false;

    /**
     * Only WordGroup(Activity) sets this field, and getWordGroupInfoFromDb needs it for the
     * request, dialogs, queue and strings, so call that method only on such an instance.
     */
    Activity activity;

    /**
     * id holds the server's tbl_id and uid holds the server's uid, as mapped in the fetch loop and
     * in getWordGroupFromJson.
     */
    private int id, uid;
    private String groupName;
    public static final int WORD_GROUP_LENGTH = 30;
    /**
     * Both lists start empty under every constructor, including the Parcel one, because field
     * initializers run before any constructor body; neither list is written to the Parcel.
     */
    private List<Word> wordList = new ArrayList<>();

    private List<Word> selectedWordList = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, uid, groupName, isLoading must match the read order in
        // WordGroup(Parcel), so a new field has to go at the same position in both. The boolean
        // travels as a byte, 1 for true and 0 for false.
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeString(groupName);
        dest.writeByte((byte) (isLoading ? 1 : 0));
    }

    public WordGroup(int id, int uid, String groupName) {
        this.id = id;
        this.uid = uid;
        this.groupName = groupName;
    }

    public WordGroup(Activity activity) {
        this.activity = activity;
    }

    protected WordGroup(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        groupName = in.readString();
        // Any nonzero byte reads back as true.
        isLoading = in.readByte() != 0;
    }

    /**
     * Parcelable requires this so the platform can rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<WordGroup> CREATOR = new Creator<WordGroup>() {
        @Override
        public WordGroup createFromParcel(Parcel in) {
            return new WordGroup(in);
        }

        @Override
        public WordGroup[] newArray(int size) {
            return new WordGroup[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Returns the live list, so changes the caller makes change this group; setWordList stores the
     * given reference without copying it.
     */
    public List<Word> getWordList() {
        return wordList;
    }

    public void setWordList(List<Word> wordList) {
        this.wordList = wordList;
    }

    public List<Word> getSelectedWordList() {
        return selectedWordList;
    }

    public void setSelectedWordList(List<Word> selectedWordList) {
        this.selectedWordList = selectedWordList;
    }

    /**
     * Called once with the parsed groups; it is not called on zero rows, on failure or on a
     * malformed reply.
     */
    public interface HandleOnGetWordGroupList {
        void onGetWordGroupList(List<WordGroup> wordGroupList);
    }

    /**
     * Queues one POST request and returns immediately. The result list is local to each call, so a
     * retry starts from an empty list rather than appending.
     */
    public void getWordGroupInfoFromDb(final HandleOnGetWordGroupList handleOnGetWordGroupList) {
        // get saved word groups
        List<WordGroup> wordGroupListFromDb = new ArrayList<>();
        // If adding the action fails, the error is only printed and the request is still sent.
        JSONObject standardJson = FormatValue.getStandardJson(activity);
        try {
            standardJson.put("action", "word_groups");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is shown before queueing and is dismissed first in both listeners.
        ShowDialog showDialog = new ShowDialog(activity);
        Dialog dialog = showDialog.getTransparentLoadingDialog();
        dialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, ConnectionRequest.GENERAL_REQS, standardJson, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            boolean message_type = response.getBoolean("message_type");
                            if (message_type) {
                                int num_of_rows = response.getInt("num_of_rows");
                                // This count only decides whether to parse, because the loop
                                // follows the array length. So num_of_rows 0 delivers nothing even
                                // when the array has elements, and num_of_rows 4 with three
                                // elements delivers three groups.
                                if (num_of_rows > 0) {
                                    JSONArray word_group_name = response.getJSONArray("word_group_name");
                                    for (int i = 0; i < word_group_name.length(); i++) {
                                        JSONObject c = word_group_name.getJSONObject(i);

                                        // For example, {"uid":7,"tbl_id":3,"group_name":"Verbs"}
                                        // becomes a WordGroup with id 3 and uid 7, because tbl_id
                                        // is passed as the first constructor argument.
                                        int uid = c.getInt("uid");
                                        int tbl_id = c.getInt("tbl_id");
                                        String group_name = c.getString("group_name");

                                        WordGroup wordGroup = new WordGroup(tbl_id, uid, group_name);
                                        wordGroupListFromDb.add(wordGroup);
                                    }

                                    handleOnGetWordGroupList.onGetWordGroupList(wordGroupListFromDb);
                                } else {
                                    dialog.dismiss();
                                }
                            } else {
                                // A relogin key hands control to ConnectionRequest.handleRelogin,
                                // and any other false message_type offers retry or cancel.
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(activity);
                                } else {
                                    Dialog refreshDialog = showDialog.getRefreshBtnDialog();
                                    // When no retry dialog can be built, the call ends with no
                                    // result and no message.
                                    if (refreshDialog != null) {
                                        Button reloadBtn = refreshDialog.findViewById(R.id.reloadBtn);
                                        Button cancelBtn = refreshDialog.findViewById(R.id.closeRetryDialog);
                                        refreshDialog.show();

                                        reloadBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                refreshDialog.dismiss();
                                                // Retry reruns the whole fetch with the same
                                                // callback, which shows a new loading dialog.
                                                getWordGroupInfoFromDb(handleOnGetWordGroupList);
                                            }
                                        });

                                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                refreshDialog.dismiss();
                                                String message = activity.getString(R.string.problem);
                                                // Cancel ends the attempt with a warning toast and
                                                // does not call the callback.
                                                new ToastDisplayFn(activity, message, ToastDisplayFn.WARNING_MSG).displayToast();
                                            }
                                        });

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is rethrown unchecked instead of reaching the
                            // callback or the retry dialog.
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();

                        Dialog refreshDialog = showDialog.getRefreshBtnDialog();
                        if (refreshDialog != null) {
                            Button reloadBtn = refreshDialog.findViewById(R.id.reloadBtn);
                            Button cancelBtn = refreshDialog.findViewById(R.id.closeRetryDialog);
                            refreshDialog.show();

                            reloadBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    refreshDialog.dismiss();
                                    getWordGroupInfoFromDb(handleOnGetWordGroupList);
                                }
                            });

                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    refreshDialog.dismiss();
                                    String message = activity.getString(R.string.problem);
                                    new ToastDisplayFn(activity, message, ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            });
                        }

                        // Unlike the path for a false message_type, transport errors are also
                        // passed to ConnectionRequest.onErrorResponse once the retry dialog is set
                        // up.
                        ConnectionRequest.onErrorResponse(error, activity);
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // Marks the request body as UTF-8 JSON in its content type.
                return "application/json; charset=utf-8";
            }
        };

        // Access the RequestQueue through your singleton class.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * Uses the same key mapping as the fetch loop, tbl_id to id and uid to uid. The result has no
     * Activity and empty word lists, and a missing key raises RuntimeException.
     */
    public static WordGroup getWordGroupFromJson(JSONObject wordGroup) {
        try {
            int uid = wordGroup.getInt("uid");
            int tbl_id = wordGroup.getInt("tbl_id");
            String group_name = wordGroup.getString("group_name");

            return new WordGroup(tbl_id, uid, group_name);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
