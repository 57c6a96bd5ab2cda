/*
 * Holds one vocabulary word and, when built with an Activity, fetches the words of a word group
 * from the server. getWordInfoFromDb shows a loading dialog and posts a JSON request through the
 * shared Volley queue. It turns each element of the reply's words array into a Word holding only
 * its table id and text, then hands the list to a HandleOnGetWordList callback. Failures lead to a
 * relogin or to a retry dialog that reruns the same fetch, and getWordFromJsonObj parses a single
 * word object with the same keys.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Word implements Serializable {
    /**
     * groupId stays 0 when the (id, word) constructor or the (id, word, wordItself, flag)
     * constructor is used.
     */
    private int wordTblId, groupId;
    /**
     * word is what toString and getWord return; wordItself is set only by the constructor taking
     * two strings and has no accessor here.
     */
    private String word, wordItself;
    private boolean hasTranslation;
    public static final int WORD_LENGTH = 155;

    /**
     * Only Word(Activity) sets this field, and getWordInfoFromDb needs it for the request JSON,
     * dialogs, queue and strings, so call that method only on such an instance.
     */
    Activity activity;

    @Override
    public String toString() {
        // Returns just the word text; for a Word built from an Activity this is null.
        return this.word;
    }

    public Word(int wordTblId, int groupId, String word, boolean hasTranslation) {
        this.wordTblId = wordTblId;
        this.groupId = groupId;
        this.word = word;
        this.hasTranslation = hasTranslation;
    }

    /**
     * Fills only id and text, leaving groupId 0, hasTranslation false and wordItself null.
     */
    public Word(int wordTblId, String word) {
        this.wordTblId = wordTblId;
        this.word = word;
    }

    public Word(int wordTblId, String word, String wordItself, boolean hasTranslation) {
        this.wordTblId = wordTblId;
        this.word = word;
        this.wordItself = wordItself;
        this.hasTranslation = hasTranslation;
    }

    public Word(Activity activity) {
        this.activity = activity;
    }


    public int getWordTblId() {
        return wordTblId;
    }

    public void setWordTblId(int wordTblId) {
        this.wordTblId = wordTblId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public boolean isHasTranslation() {
        return hasTranslation;
    }

    public void setHasTranslation(boolean hasTranslation) {
        this.hasTranslation = hasTranslation;
    }

    /**
     * Receives the parsed list once per successful fetch; it is not called on zero rows, on
     * failure or on a malformed reply.
     */
    public interface HandleOnGetWordList {
        void onGetWordList(List<Word> wordList);
    }

    /**
     * Queues one POST request and returns immediately, so results arrive later through the
     * callback. The result list is local to each call, so a retry starts from an empty list rather
     * than appending.
     */
    public void getWordInfoFromDb(int wGroupTblId, final HandleOnGetWordList handleOnGetWordList) {
        // get saved words
        List<Word> wordsListFromDb = new ArrayList<>();
        JSONObject standardJson = FormatValue.getStandardJson(activity);
        // If adding the action or the group id fails, the error is only printed and the request is
        // still sent.
        try {
            standardJson.put("action", "getwordgroupandwords");
            standardJson.put("edit_word_group_tbl_id", wGroupTblId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is shown before queueing and is dismissed first in both the success listener
        // and the error listener.
        ShowDialog showDialog = new ShowDialog(activity);
        Dialog dialog = showDialog.getTransparentLoadingDialog();
        dialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, ConnectionRequest.GENERAL_REQS, standardJson, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // A false message_type is treated as failure: a relogin key hands over
                            // to ConnectionRequest.handleRelogin, and anything else offers retry
                            // or cancel.
                            boolean message_type = response.getBoolean("message_type");
                            if (message_type) {
                                int num_of_rows = response.getInt("num_of_rows");
                                // This count only decides whether to parse, because the loop
                                // follows the array length. For example, num_of_rows 3 with a
                                // two-element array yields two Words, while num_of_rows 0 delivers
                                // nothing to the callback.
                                if (num_of_rows > 0) {
                                    JSONArray words = response.getJSONArray("words");
                                    for (int i = 0; i < words.length(); i++) {
                                        JSONObject c = words.getJSONObject(i);

                                        int word_tbl_id = c.getInt("word_tbl_id");
                                        String word = c.getString("word");

                                        Word wordObj = new Word(word_tbl_id, word);
                                        wordsListFromDb.add(wordObj);
                                    }

                                    handleOnGetWordList.onGetWordList(wordsListFromDb);
                                } else {
                                    dialog.dismiss();
                                }
                            } else {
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
                                                // Reruns the whole fetch with the same group id and
                                                // callback, which shows a new loading dialog.
                                                getWordInfoFromDb(wGroupTblId, handleOnGetWordList);
                                            }
                                        });

                                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                refreshDialog.dismiss();
                                                String message = activity.getString(R.string.problem);
                                                // Cancel ends the attempt with a warning toast and
                                                // never calls the callback.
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
                        // Transport errors get the same retry or cancel choice, with no relogin
                        // check.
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
                                    getWordInfoFromDb(wGroupTblId, handleOnGetWordList);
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
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Access the RequestQueue through your singleton class.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * Uses the same word_tbl_id and word keys as the fetch loop, so groupId is 0 and
     * hasTranslation false; a missing key raises RuntimeException instead of returning null.
     */
    public static Word getWordFromJsonObj(JSONObject word) {
        try {
            int word_tbl_id = word.getInt("word_tbl_id");
            String wordItself = word.getString("word");

            return new Word(word_tbl_id, wordItself);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
