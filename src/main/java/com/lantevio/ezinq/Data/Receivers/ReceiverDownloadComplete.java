/*
 * Handles DownloadManager completion broadcasts for the one download whose id is stored through
 * KeepLoggedIn. On success it shows a toast and relays the file's local URI and MIME type in a
 * "com.lantevio.ezinq.FILE_DOWNLOADED" local broadcast for the UI to act on. A separate helper
 * opens an attachment in another app, turning file URIs into FileProvider content URIs first.
 */
package com.lantevio.ezinq.Data.Receivers;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;

import java.io.File;

public class ReceiverDownloadComplete extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // The extra defaults to -1 when absent; any download other than the saved one is
            // ignored.
            if(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)==KeepLoggedIn.getDownloadId(context)){
                // create Query for DownloadManager
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
                // query the DownloadManager
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = downloadManager.query(query);
                // moveToFirst is false on an empty cursor, for example when the download record
                // was removed before this ran.
                if(cursor.moveToFirst() && cursor.getCount()>0){
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // execute the operations using the queried data
                    if(status ==DownloadManager.STATUS_SUCCESSFUL){
                        // A line separator is appended to the success text before the toast shows
                        // it.
                        String completeMsg = context.getString(R.string.download_success)+System.lineSeparator();
                        ToastDisplayFn displayFn = new ToastDisplayFn(context,completeMsg, ToastDisplayFn.SUCCESS_MSG);
                        displayFn.displayToast();

                        // Get file info for UI update instead of auto-opening
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        String mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));

                        // Send broadcast to update UI instead of auto-opening
                        Intent updateIntent = new Intent("com.lantevio.ezinq.FILE_DOWNLOADED");
                        updateIntent.putExtra("file_uri", localUri);
                        updateIntent.putExtra("mime_type", mediaType);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
                    }
                }
                // Closed whatever the status; a failed download ends here with no message.
                cursor.close();
            }
        }
    }

    /**
     * Opens an attachment with whichever app handles its MIME type; a null URI does nothing.
     */
    private void openDownloadedAttachment(final Context context, Uri attachmentUri, final String attachmentMimeType) {
        if(attachmentUri!=null) {
            if (ContentResolver.SCHEME_FILE.equals(attachmentUri.getScheme())) {
                File file = new File(attachmentUri.getPath());
                // Convert file:// URIs to a content URI through FileProvider
                attachmentUri = FileProvider.getUriForFile(context, "com.lantevio.ezinq.fileprovider", file);
            }
            Intent openAttachmentIntent = new Intent(Intent.ACTION_VIEW);
            openAttachmentIntent.setDataAndType(attachmentUri, attachmentMimeType);
            // setFlags first replaces any flags with the read grant, then NEW_TASK is added
            // because the context here need not be an activity.
            openAttachmentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openAttachmentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // When no installed app handles the type, the catch below shows a generic problem
                // toast.
                context.startActivity(openAttachmentIntent);
            } catch (ActivityNotFoundException e) {
                // Safety measure
                Toast.makeText(context, context.getString(R.string.problem), Toast.LENGTH_LONG).show();
            }
        }
    }

}
