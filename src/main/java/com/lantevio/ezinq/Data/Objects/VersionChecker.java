/*
 * Fetches a server version file and offers an app update. checkForUpdate queues a GET through
 * RequestSingleton, and on success handleVersionResponse reads the Android entry and compares its
 * version code with the installed one. Only a higher remote code leads to showUpdateDialog. A
 * forced update hides the later option and blocks cancelling, and choosing to update hands the
 * download URL to whichever app handles a view intent. Network errors are only logged and parsing
 * failures only printed, so the user sees nothing in either case.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import org.json.JSONObject;

public class VersionChecker
{

    /**
     * The base from the ezinq.server system property gets "version.json" appended directly, so
     * that base must end with a slash.
     */
    private static final String VERSION_CHECK_URL = System.getProperty("ezinq.server", "https://updates.example/") + "version.json";

    public static void checkForUpdate(Activity activity)
    {
        JsonObjectRequest request = new JsonObjectRequest
                (
                Request.Method.GET,
                VERSION_CHECK_URL,
                    null,
                response -> handleVersionResponse(activity, response),
                error -> Log.d("VersionChecker", "Version check failed: " + error.getMessage())
                );

        RequestSingleton.getInstance(activity).addToRequest(request);
    }

    private static void handleVersionResponse(Activity activity, JSONObject response) {
        try {
            // The response must hold an "android" object with version_code, version_name,
            // download_url, force_update and a changelog object keyed by language code. Any
            // missing key throws into the catch below.
            JSONObject androidData = response.getJSONObject("android");
            int latestVersionCode = androidData.getInt("version_code");
            String latestVersionName = androidData.getString("version_name");
            String downloadUrl = androidData.getString("download_url");
            boolean forceUpdate = androidData.getBoolean("force_update");
            String userLanguage = getUserLanguage(activity);
            JSONObject changelogObj = androidData.getJSONObject("changelog");
            // The "en" entry is read before optString runs, so it must exist even when the user's
            // language has its own entry. A language with no entry gets the English text.
            String changelog = changelogObj.optString(userLanguage, changelogObj.getString("en"));

            // A failed lookup yields 0, and then any positive remote code counts as newer.
            int currentVersionCode = getCurrentVersionCode(activity);

            // Equal or lower remote codes show nothing; for example, remote 12 against installed
            // 12 leaves the user undisturbed.
            if (latestVersionCode > currentVersionCode) {
            showUpdateDialog(activity, latestVersionName, changelog, downloadUrl, forceUpdate);
        }

        } catch (Exception e) {
        e.printStackTrace();
    }
    }


    private static int getCurrentVersionCode(Activity activity)
    {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String getUserLanguage(Activity activity)
    {
        // Two-letter language of the current locale, used as the changelog key, for example "tr".
        return activity.getResources().getConfiguration().locale.getLanguage();
    }

    private static void showUpdateDialog(Activity activity, String latestVersionName, String changelog, String downloadUrl, boolean forceUpdate)
    {
        String message = activity.getString(R.string.update_available_message) + "\n\n" + changelog;

        ShowDialog dialogFn = new ShowDialog(activity, message, ShowDialog.INFO);

        Dialog u_dialog = dialogFn.getTwoBtnDialog(
                R.string.update_available_title, R.string.update_later, R.string.update_now);

        Button denyBtn = u_dialog.findViewById(R.id.dialogCloseBtn);  // This will be used as "Update Later"
        Button allowBtn = u_dialog.findViewById(R.id.dialogConfirmBtn);  // This will be used as "Update Now"

        // Setup Allow (Update Now) button click
        allowBtn.setOnClickListener(v -> {
            u_dialog.dismiss();
            openDownloadUrl(activity, downloadUrl);
        });

        // Setup Deny (Update Later) button click
        if (forceUpdate) {
            // With a forced update the only way out of the dialog is Update Now, which dismisses
            // it and opens the download URL.
            denyBtn.setVisibility(View.GONE);  // Hide "Update Later" if force update is required
            u_dialog.setCancelable(false);  // Prevent dialog from being dismissed
        } else {
            denyBtn.setOnClickListener(v -> u_dialog.dismiss());  // Just dismiss the dialog when "Update Later" is clicked
        }

        u_dialog.show();
    }

    private static void openDownloadUrl(Activity activity, String downloadUrl)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }

}
