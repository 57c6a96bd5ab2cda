/*
 * Sends JSON POST requests to one configurable endpoint through the shared RequestSingleton queue
 * and turns the replies into callbacks and user messages. The request variants differ in whether
 * they show a transparent loading dialog, whether they interpret the message_type flag, whether
 * retries are disabled, and whether they need an Activity or accept any Context. In the two loader
 * variants, a true message_type goes to onSuccessFn, a false one carrying relogin sends the user
 * to LoginActivity after a toast and a 2 s delay, any other false reply shows a warning toast, and
 * transport errors go to onFailureFn. The rest of the class builds absolute image URLs, maps
 * Volley errors to toasts, recognizes plan-limit error codes and queues file downloads with
 * DownloadManager.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionRequest {

    /**
     * Reply key for the boolean success flag read by the loader variants and by
     * isAccountLimitError.
     */
    public static final String MESSAGE_TYPE = "message_type";
    public static final int SUCCESS_RETURN = 1;
    public static final int WARNING_RETURN = 2;
    public static final int FAILURE_RETURN = 3;
    public static final int REDIRECT_FAILURE = 4;
    public static final int DANGER_RETURN = 5;
    public static final int IMAGE_UPLOAD_LIMIT_REACHED = 6;
    public static final int ERROR_TYPE_UNIQUE = 1062;
    /**
     * Reply key whose presence in a failed reply triggers the re-login flow, whatever its value.
     */
    public static final String RELOGIN = "relogin";

    public static final int MAX_EXPORT_ITEMS = 500;
    /**
     * The base is read from the ezinq.server system property once, at class load, and a relative
     * script path is appended to it, so the base must end with "/". Changing the property later
     * has no effect, but these non-final fields can be reassigned directly.
     */
    public static String GENERAL_REQS = System.getProperty("ezinq.server", "https://app-server.example/") + "android_requests/mobile_requests.php";
    public static String SIGN_UP = System.getProperty("ezinq.server", "https://app-server.example/") + "android_requests/mobile_sign_up.php";
    public static String LOCAL_LOGIN = System.getProperty("ezinq.server", "https://app-server.example/") + "android_requests/mobile_login.php";
    /**
     * The same base without a script path; getAbsolutePath prefixes relative image paths with it.
     */
    public static String LINK_PREFIX = System.getProperty("ezinq.server", "https://app-server.example/");

    /** Relative paths are prefixed with LINK_PREFIX; absolute http(s) URLs are returned unchanged. */
    public static String getAbsolutePath(String imagePath) {
        // A null imagePath throws NullPointerException here.
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            return imagePath;
        }
        // Every "../" is removed before prefixing, so "../uploads/a.jpg" becomes LINK_PREFIX +
        // "uploads/a.jpg".
        return LINK_PREFIX + imagePath.replace("../", "");
    }

    /**
     * onSuccessFn gets the parsed reply, and which replies reach it depends on the sending method;
     * onFailureFn gets the Volley transport or HTTP error.
     */
    public interface OnGetReplyFromServer {
        void onSuccessFn(JSONObject res);
        void onFailureFn(VolleyError err);
    }

    /**
     * Shows one long toast per known error class; any other VolleyError type shows nothing.
     */
    public static void onErrorResponse(VolleyError error, Context context) {
        // Checked first because NoConnectionError is a subclass of NetworkError in Volley, so it
        // gets the timeout text instead of the generic network text.
        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
            Toast.makeText(context, context.getString(R.string.error_network_timeout), Toast.LENGTH_LONG).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(context, context.getString(R.string.auth_error), Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_LONG).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(context, context.getString(R.string.parse_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * responseFalseMessage is shown when the server answers with message_type false and no relogin
     * key. In that case, and when the reply cannot be read, neither callback runs, so the caller
     * only hears about success and transport errors.
     */
    public static void connectToServer(final Activity activity, final JSONObject jsonObject,
                                       final String responseFalseMessage,
                                       final OnGetReplyFromServer onGetReplyFromServer)    {
        final Dialog transparentLoader = new ShowDialog(activity).getTransparentLoadingDialog();
        transparentLoader.show();
        JsonObjectRequest getReq = new JsonObjectRequest(Request.Method.POST, GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                transparentLoader.dismiss();
                try {
                    // getBoolean throws JSONException if the key is missing or not a boolean,
                    // which leads to the generic problem toast below.
                    if(response.getBoolean(MESSAGE_TYPE)) {
                        transparentLoader.dismiss();
                        onGetReplyFromServer.onSuccessFn(response);
                    } else {
                        transparentLoader.dismiss();
                        if(response.has(RELOGIN)) {
                            new ToastDisplayFn(activity, activity.getString(R.string.relogin),
                                    ToastDisplayFn.INFO_MSG).displayToast();
                            // The no-argument Handler uses the calling thread's Looper. The 2000
                            // ms delay lets the toast appear before the activity is finished and
                            // replaced by LoginActivity.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }, 2000);
                        } else new ToastDisplayFn(activity, responseFalseMessage,
                                ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    // Neither callback runs on this path.
                    new ToastDisplayFn(activity, activity.getString(R.string.problem),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is closed before the caller's error handling runs.
                transparentLoader.dismiss();
                onGetReplyFromServer.onFailureFn(error);
            }
        }) {
            // The request body is declared as UTF-8 JSON.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(activity).addToRequest(getReq);
    }

    /**
     * Same flow as connectToServer, except that a failed reply shows the server's own "message"
     * text when present, falling back to the generic problem string.
     */
    public static void connectToServerErrorDisplayServerMsg(final Activity activity, JSONObject jsonObject,
                                                            final OnGetReplyFromServer onGetReplyFromServer)  {
        final Dialog transparentLoader = new ShowDialog(activity).getTransparentLoadingDialog();
        transparentLoader.show();
        JsonObjectRequest getReq = new JsonObjectRequest(Request.Method.POST, GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    if(response.getBoolean(MESSAGE_TYPE)) {
                        transparentLoader.dismiss();
                        onGetReplyFromServer.onSuccessFn(response);
                    } else {
                        transparentLoader.dismiss();
                        if(response.has(RELOGIN)) {
                            new ToastDisplayFn(activity, activity.getString(R.string.relogin),
                                    ToastDisplayFn.INFO_MSG).displayToast();
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }, 2000);
                        } else {
                            String msg = activity.getString(R.string.problem);
                            if(response.has("message")) {
                                msg = response.getString("message");
                            }
                            new ToastDisplayFn(activity, msg, ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                } catch (JSONException e) {
                    // In this variant the loader is dismissed only inside the branches, so this
                    // catch must dismiss it itself or it would stay on screen when message_type
                    // cannot be read.
                    transparentLoader.dismiss();
                    new ToastDisplayFn(activity, activity.getString(R.string.problem),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                onGetReplyFromServer.onFailureFn(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(activity).addToRequest(getReq);
    }

    /**
     * No loader and no toasts. Every parsed reply goes to onSuccessFn, including ones with
     * message_type false, so the caller must check the flag itself, for example with
     * isAccountLimitError.
     */
    public static void connectToServerNoErrorDisplay(final Activity activity, final JSONObject jsonObject,
                                                     final OnGetReplyFromServer onGetReplyFromServer)    {
        JsonObjectRequest getReq = new JsonObjectRequest(Request.Method.POST, GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                onGetReplyFromServer.onSuccessFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetReplyFromServer.onFailureFn(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(activity).addToRequest(getReq);
    }

    /** Sends the request without a loader and with no automatic retries. */
    public static void connectToServerNoRetry(final Activity activity, final JSONObject jsonObject,
                                              final OnGetReplyFromServer onGetReplyFromServer) {
        JsonObjectRequest getReq = new JsonObjectRequest(Request.Method.POST, GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                onGetReplyFromServer.onSuccessFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetReplyFromServer.onFailureFn(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // A 30000 ms timeout with 0 retries and a 1.0 backoff multiplier means exactly one
        // attempt, lasting at most 30 s.
        getReq.setRetryPolicy(new DefaultRetryPolicy(
                30000, 0, 1.0f));
        RequestSingleton.getInstance(activity).addToRequest(getReq);
    }

    /**
     * Same re-login sequence as inside the loader variants, for callers that detect relogin
     * themselves. It must run on a thread with a Looper because of new Handler().
     */
    public static void handleRelogin(final Activity activity) {
        new ToastDisplayFn(activity, activity.getString(R.string.relogin), ToastDisplayFn.INFO_MSG).displayToast();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }, 2000);
    }

    /**
     * Queues the URL with the system DownloadManager, saving it in the public Downloads directory
     * under the URL's last path segment. For example, ".../exports/report.csv" is saved as
     * report.csv and titled report.csv.
     */
    public static void fileDownload(Context context, String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setVisibleInDownloadsUi(true);
        String fileName = uri.getLastPathSegment();
        request.setTitle(fileName);
        request.setMimeType(getMimeType(uri.toString()));
        request.setDescription(context.getString(R.string.downloading));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // This later call sets the value in effect, so the notification stays visible after the
        // download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The id returned by enqueue is stored through KeepLoggedIn so that it can be read back
        // later; each call overwrites the stored id.
        long downloadId = manager.enqueue(request);
        KeepLoggedIn.setPrefDownloadId(context, downloadId);
        new ToastDisplayFn(context, context.getString(R.string.download_started), ToastDisplayFn.INFO_MSG).displayToastShort();
    }

    /**
     * Guesses the type from the URL's extension; the result is null when the extension has no
     * known MIME type.
     */
    private static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Returns true only for a reply like
     * {"message_type":false,"error":{"code":"PLAN_TRIAL_EXPIRED"}}, meaning the flag is present
     * and false and the error code matches one of the six plan codes exactly. A true flag, a
     * missing key or an unknown code gives false.
     */
    public static boolean isAccountLimitError(JSONObject response) {
        try {
            if(response.has(MESSAGE_TYPE) && !response.getBoolean(MESSAGE_TYPE) && response.has("error")) {
                JSONObject error = response.getJSONObject("error");
                if(error.has("code")) {
                    String code = error.getString("code");
                    String[] limitCodes = {
                            "PLAN_PRODUCT_LIMIT_REACHED",
                            "PLAN_IMAGE_LIMIT_REACHED",
                            "PLAN_TRIAL_EXPIRED",
                            "PLAN_SUBSCRIPTION_EXPIRED",
                            "PLAN_FREE_PRODUCT_LIMIT",
                            "PLAN_FREE_IMAGE_LIMIT"
                    };
                    for (String c : limitCodes) {
                        if(c.equals(code)) return true;
                    }
                }
            }
        } catch (JSONException ex) { /*** ignore ***/ }
        return false;
    }

    /**
     * Like connectToServerNoErrorDisplay, but it accepts any Context, so it can be used without an
     * Activity. It sets no retry policy of its own and shows nothing on screen.
     */
    public static void connectToServerForLongPoll(Context context, final JSONObject jsonObject,
                                                  final OnGetReplyFromServer onGetReplyFromServer)    {
        JsonObjectRequest getReq = new JsonObjectRequest(Request.Method.POST, GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                onGetReplyFromServer.onSuccessFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetReplyFromServer.onFailureFn(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(context).addToRequest(getReq);
    }
}
