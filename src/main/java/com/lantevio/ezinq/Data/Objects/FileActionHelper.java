/*
 * Listens for a local broadcast that announces a downloaded file and offers a dialog to open it or
 * share it. register() installs a receiver on LocalBroadcastManager. Each broadcast that carries
 * both a file_uri and a mime_type extra builds a dialog whose two buttons dismiss it and then
 * start a view or send intent for that file. A file: URI is first turned into a content URI
 * through FileProvider, so the read grant on those intents can apply. unregister() removes the
 * receiver and closes the dialog if it is showing.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lantevio.ezinq.R;

import java.io.File;

/**
 * Helper class for handling file download completion and opening/sharing with other apps.
 */
public class FileActionHelper
{
    /**
     * Senders must broadcast this action through LocalBroadcastManager; only broadcasts sent that
     * way in this process reach the receiver.
     */
    public static final String ACTION_FILE_DOWNLOADED = "com.lantevio.ezinq.FILE_DOWNLOADED";

    private Activity       activity;

    /**
     * Null before register() and after unregister(), so a second unregister() skips the
     * unregistration.
     */
    private BroadcastReceiver downloadReceiver;

    /**
     * Each broadcast overwrites this, so unregister() can close only the most recent dialog.
     */
    private Dialog         fileActionDialog;

    /**
     * @param activity The activity context for UI operations
     */
    public FileActionHelper(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Starts listening for download completions.
     */
    public void register()
    {
        downloadReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String fileUri  = intent.getStringExtra("file_uri");
                String mimeType = intent.getStringExtra("mime_type");

                // A broadcast missing either extra is dropped silently; no dialog appears.
                if (fileUri != null && mimeType != null)
                    showFileActionBottomSheet(fileUri, mimeType);
            }
        };

        IntentFilter filter = new IntentFilter(ACTION_FILE_DOWNLOADED);
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, filter);
    }

    /**
     * Stops listening for download completions and closes the file action dialog if it is showing.
     */
    public void unregister()
    {
        if (downloadReceiver != null)
        {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }

        if (fileActionDialog != null && fileActionDialog.isShowing())
        {
            fileActionDialog.dismiss();
            fileActionDialog = null;
        }
    }

    // Show bottom sheet with options to open or share the downloaded file
    private void showFileActionBottomSheet(String fileUriString, String mimeType)
    {
        Uri fileUri = Uri.parse(fileUriString);

        // Only file: URIs are rewritten, using the provider whose authority is the package name
        // plus ".fileprovider"; content: and other schemes pass through unchanged.
        if (ContentResolver.SCHEME_FILE.equals(fileUri.getScheme()))
        {
            File file = new File(fileUri.getPath());
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View           view           = layoutInflater.inflate(R.layout.content_file_action_selector, null);

        LinearLayout btnOpen  = view.findViewById(R.id.btn_open_file);
        LinearLayout btnShare = view.findViewById(R.id.btn_share_file);

        final Uri finalFileUri = fileUri; // Effectively final for lambda

        // The dialog is stored in the field before the listeners are set, so each button lambda
        // can dismiss it through that field.
        fileActionDialog = ShowDialog.getAssignDialog(activity, activity.getString(R.string.file_downloaded), view);

        btnOpen.setOnClickListener(v ->
        {
            fileActionDialog.dismiss();
            openFile(finalFileUri, mimeType);
        });

        btnShare.setOnClickListener(v ->
        {
            fileActionDialog.dismiss();
            shareFile(finalFileUri, mimeType);
        });

        fileActionDialog.show();
    }

    // Open the file with an app that can view its type
    private void openFile(Uri fileUri, String mimeType)
    {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.setDataAndType(fileUri, mimeType);
        // setFlags replaces every flag, so NEW_TASK has to be added after it; in the reverse order
        // the read grant would be lost.
        openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try
        {
            activity.startActivity(openIntent);
        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no installed app can view this MIME type; the user sees the generic
            // problem message instead of the app crashing.
            Toast.makeText(activity, activity.getString(R.string.problem), Toast.LENGTH_LONG).show();
        }
    }

    // Share the file using other apps which can accept such files
    private void shareFile(Uri fileUri, String mimeType)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try
        {
            // The chooser lists apps that accept this MIME type with an attached stream; if
            // starting it fails, the same problem toast is shown.
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_file)));
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(activity, activity.getString(R.string.problem), Toast.LENGTH_LONG).show();
        }
    }
}
