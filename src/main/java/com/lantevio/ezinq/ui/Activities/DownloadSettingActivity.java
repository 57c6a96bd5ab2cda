/*
 * Shows the user's downloads list fetched from the server and lets each entry be downloaded or
 * removed. onCreate sets up the toolbar and views, creates the FileActionHelper, then calls
 * fetchDownloads. fetchDownloads fills downloadsList and attaches an AdapterDownloadsSetting whose
 * button callbacks lead to downloadFile or removeDownload. downloadsList is shared by the adapter
 * and both actions, so a removal updates the list and notifies the adapter together. The
 * FileActionHelper is registered in onResume and unregistered in onPause.
 */
package com.lantevio.ezinq.ui.Activities;

import static android.content.pm.PackageManager.PERMISSION_DENIED;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterDownloadsSetting;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.Downloads;
import com.lantevio.ezinq.Data.Objects.FileActionHelper;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityDownloadSettingBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSettingActivity extends AppCompatActivity {

    ActivityDownloadSettingBinding downloadSettingBinding;
    RecyclerView downloadsRecyclerView;
    ConstraintLayout progressTransparentWrapper;
    View retryView;
    /**
     * Backing list for the adapter. Only fetchDownloads adds to it and only removeDownload removes
     * from it, so positions reported by the adapter index into this list.
     */
    List<Downloads> downloadsList;
    AdapterDownloadsSetting adapterDownloadsSetting;
    DownloadManager downloadManager;
    private FileActionHelper fileActionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadSettingBinding = ActivityDownloadSettingBinding.inflate(getLayoutInflater());
        setContentView(downloadSettingBinding.getRoot());

        setSupportToolbar();
        initViews();
        // Created before the first onResume, which calls register on it.
        fileActionHelper = new FileActionHelper(this);
        fetchDownloads();
    }

    private void setSupportToolbar() {
        this.setSupportActionBar(downloadSettingBinding.downloadSettingToolbar);
        // The custom action bar layout is inflated with no parent and replaces the default title,
        // which is switched off below.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View customView = inflater.inflate (R.layout.actionbar_layout, null);

        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setCustomView(customView);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView actionBarTitle = customView.findViewById(R.id.action_bar_title);
        TextView actionBarSubtitle = customView.findViewById(R.id.action_bar_subtitle);
        // Set title and subtitle
        actionBarTitle.setText(R.string.downloads);
        actionBarSubtitle.setText(getString(R.string.downloads));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in setSupportToolbar arrives as android.R.id.home and is handled as
        // a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showProblemMessage() {
        new ToastDisplayFn(this,getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
    }

    private void initViews() {
        progressTransparentWrapper = downloadSettingBinding.incTransparentDialog.progressTransparentWrapper;
        retryView = downloadSettingBinding.reloadBtnWrapper.reloadImgbtnWrapper;
        downloadsList = new ArrayList<>();
        downloadsRecyclerView = downloadSettingBinding.recyclerDownload;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fileActionHelper.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fileActionHelper.unregister();
    }


    /**
     * Sends a "get_my_downloads" request built on the standard JSON and shows the progress overlay
     * until either callback hides it. The reply decides among three outcomes: a filled list, the
     * no-downloads warning, or a relogin. A network failure offers a retry instead.
     */
    private void fetchDownloads() {

        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action","get_my_downloads");

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    boolean message_type = jsonObject.getBoolean("message_type");
                    // A true message_type hides the warning even when download_data is empty. In
                    // that case no adapter is set, so the screen stays blank.
                    if (message_type) {

                        downloadSettingBinding.noDownloadSettingWarning.setVisibility(View.GONE);

                        JSONArray jsonArray = jsonObject.getJSONArray("download_data");
                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                downloadsList.add(Downloads.getDownloadFromJsonObject(object));
                            }

                            adapterDownloadsSetting = new AdapterDownloadsSetting(DownloadSettingActivity.this, downloadsList, new AdapterDownloadsSetting.SetActionsDownloadsSetting() {
                                @Override
                                public void onDownloadBtnClickFn(View view, int pos) {

                                    // If the entry's status is true, the file is downloaded.
                                    // Otherwise a two-button dialog appears: the first button only
                                    // closes it, and the second closes it and removes the entry on
                                    // the server.
                                    if (downloadsList.get(pos).isStatus()) {
                                        downloadFile(pos);
                                    }else {
                                        Dialog downloadWarnDialog = new ShowDialog(DownloadSettingActivity.this,getString(R.string.file_doesnt_exist_warn),ShowDialog.INFO)
                                                .getTwoBtnDialog(R.string.file_doesnt_exist_title,R.string.no,R.string.yes);

                                        Button dialogCloseBtn = downloadWarnDialog.findViewById(R.id.dialogCloseBtn);
                                        Button dialogConfirmBtn = downloadWarnDialog.findViewById(R.id.dialogConfirmBtn);
                                        downloadWarnDialog.show();

                                        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                downloadWarnDialog.dismiss();
                                            }
                                        });

                                        dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                downloadWarnDialog.dismiss();
                                                removeDownload(pos);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onRemoveBtnClickFn(View view, int pos) {
                                    removeDownload(pos);
                                }
                            });

                            // The adapter is attached only after every JSON item has been parsed
                            // into downloadsList. A JSONException in any item throws before the
                            // adapter is set.
                            FormatValue.decorateRecyclerView(DownloadSettingActivity.this, downloadsRecyclerView, true);
                            downloadsRecyclerView.setAdapter(adapterDownloadsSetting);
                        }

                    } else {
                        // A false message_type with a "relogin" key hands control to
                        // ConnectionRequest.handleRelogin. Any other false reply shows the
                        // no-downloads warning.
                        if(jsonObject.has("relogin")) {
                            ConnectionRequest.handleRelogin(DownloadSettingActivity.this);
                        }else {
                            downloadSettingBinding.noDownloadSettingWarning.setVisibility(View.VISIBLE);
                        }
                    }


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {

                // On failure the warning and overlay are hidden, a toast is shown and the retry
                // button is revealed. The click listener is set again on each failure. Clicking it
                // hides the button and calls fetchDownloads again.
                downloadSettingBinding.noDownloadSettingWarning.setVisibility(View.GONE);
                progressTransparentWrapper.setVisibility(View.GONE);
                showProblemMessage();
                ImageButton retryImageBtn = retryView.findViewById(R.id.reload_imgbtn);
                retryView.setVisibility(View.VISIBLE);
                retryImageBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryView.setVisibility(View.GONE);
                        fetchDownloads();
                    }
                });
            }
        });
    }

    /**
     * Sends a "remove_download" request with the entry's tbl_id and updates the list only after
     * the server confirms.
     */
    private void removeDownload(int pos) {

        // The entry object is captured now, and its index is looked up again when the reply
        // arrives, because positions can shift while the request is pending. For example, if
        // removals for positions 2 and 3 are both pending and position 2 completes first, the
        // second entry is then found at index 2, not 3. If the entry is no longer in the list,
        // indexOf gives -1 and nothing is changed.
        final Downloads item = downloadsList.get(pos);
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action","remove_download");
            jsonObject.put("tbl_id",item.getTblId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                try {
                    boolean message_type = jsonObject.getBoolean("message_type");
                    int index = downloadsList.indexOf(item);
                    if (message_type && index >= 0) {
                        downloadsList.remove(index);
                        adapterDownloadsSetting.notifyItemRemoved(index);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure only a toast is shown, and the list and adapter stay unchanged.
                showProblemMessage();
            }
        });
    }

    /**
     * Resolves the entry's stored path to an absolute URL through
     * ConnectionRequest.getAbsolutePath before starting the download.
     */
    private void downloadFile(int pos) {
        String url = ConnectionRequest.getAbsolutePath(downloadsList.get(pos).getPath());
        // Below Android Q both storage permissions are checked. If either is denied, both are
        // requested with request code 1 and no download is started on this tap. From Q on, the
        // download starts without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_DENIED ||
                    this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                ConnectionRequest.fileDownload(this,url);
            }
        } else {
            ConnectionRequest.fileDownload(this,url);
        }
    }
}
