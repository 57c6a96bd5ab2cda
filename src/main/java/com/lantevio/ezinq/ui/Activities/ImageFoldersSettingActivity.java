/*
 * An Android screen that lists the user's image folders from a server and lets them create,
 * rename, delete or open a folder, and clear remembered default-folder choices kept in local
 * storage. Every list load goes through fetchImageFolders, which posts a "fetch_all_folders"
 * request, appends the parsed rows to imageFolderList and sets a new adapter whose callbacks open
 * the row popup or the files screen. Each successful create, rename or delete, and a refresh
 * result from the files screen, empties the list and calls the fetch again. The fetch needs
 * initViews to have run first, because it uses the loader dialog and the list that initViews
 * creates.
 */
package com.lantevio.ezinq.ui.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterImageFolderList;
import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageFolder;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityImageFoldersSettingBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageFoldersSettingActivity extends AppCompatActivity {
	private int userId;
	
	ActivityImageFoldersSettingBinding activityImageFoldersSettingBinding;
	ShowDialog showDialog;
	Dialog transparentLoader;
	
	Toolbar ImageFoldersToolbar;
	LayoutInflater layoutInflater;
	TextView actionBarTitle;
	TextView actionBarSubtitle;
	
	/**
	 * Filled only by fetchImageFolders, which appends rather than replaces, so every path that
	 * refetches clears it first. Positions handed to the adapter callbacks index into this list.
	 */
	List<ImageFolder> imageFolderList;
	private AdapterImageFolderList adapterImageFolderList;
	/**
	 * Shared by the adapter and the long-press handler: a row is hoisted when its popup opens and
	 * settled again when the popup is dismissed.
	 */
	private final ContextMenuRowLift imageFolderRowLift = new ContextMenuRowLift();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: layoutInflater must be set before setSupportToolbar inflates with
		// it, and initViews must run before fetchImageFolders, which shows transparentLoader and
		// appends to imageFolderList.
		userId = KeepLoggedIn.getUserId(this);
		activityImageFoldersSettingBinding = ActivityImageFoldersSettingBinding.inflate(getLayoutInflater());
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		setContentView(activityImageFoldersSettingBinding.getRoot());
		
		setSupportToolbar();
		initViews();
		fetchImageFolders();
	}
	
	private void initViews(){
		showDialog = new ShowDialog(this);
		transparentLoader = showDialog.getTransparentLoadingDialog();
		imageFolderList = new ArrayList<>();
	}
	
	private void setSupportToolbar(){
		ImageFoldersToolbar = activityImageFoldersSettingBinding.imageFoldersToolbar;
		setSupportActionBar(ImageFoldersToolbar);
		setSupportActionBar(ImageFoldersToolbar);
		@SuppressLint("InflateParams")
		View action_bar_layout = layoutInflater.inflate(R.layout.actionbar_layout, null);
		// Only the custom view is shown and the built-in title is off, so the visible title and
		// subtitle are the two TextViews taken from the inflated layout below.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setCustomView(action_bar_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		actionBarTitle = action_bar_layout.findViewById(R.id.action_bar_title);
		actionBarSubtitle = action_bar_layout.findViewById(R.id.action_bar_subtitle);
		
		actionBarTitle.setText(R.string.folders);
		actionBarSubtitle.setText(getString(R.string.folders));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.image_folders_toolbar_menu, menu);
		// The null check lets the menu resource lack this item. The title is set at runtime by
		// CatalogBoard.text, passed a key and a default English string.
		MenuItem clearDefaultSettingItem = menu.findItem(R.id.image_folders_clear_default_menuitem);
		if (clearDefaultSettingItem != null) {
			clearDefaultSettingItem.setTitle(CatalogBoard.text(this,
					"clear_remembered_image_choices",
					"Clear remembered choices"));
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow behaves like the back button.
		if (id == android.R.id.home){
			onBackPressed();
			return true;
		}else if (id == R.id.image_folders_add_file_menuitem){
			createNewFolder();
			return true;
		} else if (id == R.id.image_folders_clear_default_menuitem){
			clearDefaultFolderSetting();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void clearDefaultFolderSetting() {
		// A default counts as saved if either KeepLoggedIn check is true. Only when both are false
		// does the user get an info toast, and no dialog opens.
		boolean hasSavedDefault = KeepLoggedIn.getDefaultImgFolderExist(this)
				|| KeepLoggedIn.defaultFolderInfoContains(this);
		if (!hasSavedDefault) {
			new ToastDisplayFn(this, getString(R.string.no_default_folder), ToastDisplayFn.INFO_MSG).displayToastShort();
			return;
		}
		String message = CatalogBoard.text(this,
				"clear_remembered_image_choices_message",
				"This turns off the remembered choices. The next product photo asks you to pick a folder. "
						+ "Category photos still start in the default folder.");
		Dialog dialog = new ShowDialog(this, message, ShowDialog.WARNING)
				.getTwoBtnDialog(R.string.clear_default_folder_title, R.string.no, R.string.yes);
		TextView dialogTitle = dialog.findViewById(R.id.embedded_two_btn_dialog_title);
		// getTwoBtnDialog sets the title from a string resource, and this call then overwrites
		// that title with the CatalogBoard text.
		dialogTitle.setText(CatalogBoard.text(this,
				"clear_remembered_image_choices",
				"Clear remembered choices"));
		Button dialogCloseBtn = dialog.findViewById(R.id.dialogCloseBtn);
		Button dialogConfirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
		dialog.show();
		
		dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		// The stored default-folder data is cleared only on confirm. Cancel just closes the
		// dialog.
		dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				KeepLoggedIn.clearDefaultFolderData(ImageFoldersSettingActivity.this);
				new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.default_folder_cleared), ToastDisplayFn.SUCCESS_MSG).displayToast();
			}
		});
	}
	
	private void createNewFolder(){
		Dialog textEntryDialog = showDialog.getTextEntryDialog(R.string.new_folder_name);
		EditText folderNameEditText = textEntryDialog.findViewById(R.id.dialog_string_entry);
		// The entered folder name is capped at 30 characters by the ShowDialog helper.
		showDialog.setTextEntryLengthOnDialog(30, folderNameEditText);
		Button dialogCancelBtn = textEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
		Button dialogConfirmBtn = textEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
		
		// Focusing the field and asking for a visible soft input makes the keyboard open together
		// with the dialog.
		folderNameEditText.requestFocus();
		textEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		textEntryDialog.show();
		
		dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				textEntryDialog.dismiss();
			}
		});
		
		dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimming makes a name of only spaces count as empty. The dialog closes before
				// this check, so an empty name ends with a warning toast and the user must reopen
				// the dialog.
				String folderName = folderNameEditText.getText().toString().trim();
				textEntryDialog.dismiss();
				if (folderName.equals("")){
					new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.empty_folder_name_warn), ToastDisplayFn.WARNING_MSG).displayToastShort();
				}else{
					// The server receives the text returned by TestEntry.stripSymbolsFromText, not
					// what was typed.
					String _folderName = TestEntry.stripSymbolsFromText(folderName);
					// A null table id marks a create. Renames pass the row's id instead.
					createOrChangeNameOnServer(_folderName, "create_new_folder", null);
				}
			}
		});
	}
	
	/**
	 * Sends a create or rename request; intent is the server action string and tblId is null on
	 * create. Android's org.json drops a key when put is given a null value, so a create request
	 * carries no "img_tbl_id" at all.
	 */
	private void createOrChangeNameOnServer(String _folderName, String intent, String tblId){
		JSONObject jsonObjectIn = FormatValue.getStandardJson(this);
		try {
			jsonObjectIn.put("action", intent);
			jsonObjectIn.put("folder_name", _folderName);
			jsonObjectIn.put("img_tbl_id", tblId);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		
		ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObjectIn
				, new ConnectionRequest.OnGetReplyFromServer() {
					@Override
					public void onSuccessFn(JSONObject response) {
						boolean messageType;
						try {
							// A reply without a boolean "message_type" throws here, and the
							// rethrow as RuntimeException ends the app.
							messageType = response.getBoolean("message_type");
						} catch (JSONException e) {
							throw new RuntimeException(e);
						}
						if (messageType) {
							// response is True
							adapterImageFolderList = null;
							imageFolderList.clear();
							isLoading = false;
							
							// The rename message needs both a non-null id and the
							// "change_folder_name" action; every other success, including a
							// create, gets the create message.
							if (tblId != null && intent.equals("change_folder_name")){
								new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.folder_name_change_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
								
							}else{
								new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.create_new_folder_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
								
							}
							fetchImageFolders();
							
							
						} else {
							// response is False
							if (response.has("relogin")) {
								ConnectionRequest.handleRelogin(ImageFoldersSettingActivity.this);
							} else {
								//todo set indicator
								new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
							}
						}
					}
					
					@Override
					public void onFailureFn(VolleyError error) {
						//todo set indicator
						new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
					}
				});
	}
	
	/**
	 * Set to false after a list is built or reset, and to true when the server reports zero rows.
	 */
	boolean isLoading = false;
	
	/**
	 * Builds and queues its own Volley POST to ConnectionRequest.GENERAL_REQS, instead of using
	 * the ConnectionRequest helper as the other requests do, so that it can show a reload button
	 * on failure.
	 */
	private void fetchImageFolders() {
		JSONObject jsonObjectIn = FormatValue.getStandardJson(this);
		try {
			jsonObjectIn.put("action", "fetch_all_folders");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The loader is shown before the request is queued, and each response and error path
		// dismisses it.
		transparentLoader.show();
		final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
				jsonObjectIn, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				transparentLoader.dismiss();
				try {
					if (response.getBoolean("message_type")) {
						int _num = response.getInt("num_of_rows");
						// The server's row count decides the path. With zero rows the "output"
						// array is not read and no new adapter is set, so the RecyclerView keeps
						// whatever adapter it already had.
						if (_num > 0) {
							// list is not empty
							JSONArray jsonDataArray = response.getJSONArray("output");
							for (int i = 0; i < jsonDataArray.length(); i++) {
								JSONObject jsonObject = jsonDataArray.getJSONObject(i);
								// Every field is required: a missing key makes getString, getInt
								// or getBoolean throw JSONException, which the outer catch
								// rethrows as RuntimeException.
								String folderSize = jsonObject.getString("size");
								boolean deleteUpdate = jsonObject.getBoolean("delete_update");
								int numOfImage = jsonObject.getInt("num_of_img");
								String visibleName = jsonObject.getString("visible_name");
								String realName = jsonObject.getString("real_name");
								String viewClass = jsonObject.getString("view_class");
								String path = jsonObject.getString("path");
								boolean editName = jsonObject.getBoolean("edit_name");
								int tblId = jsonObject.getInt("tbl_id");
								
								// Argument order differs from read order: deleteUpdate is passed
								// after editName, near the end.
								ImageFolder imageFolder = new ImageFolder(folderSize, numOfImage, visibleName, realName, viewClass, path, editName, deleteUpdate, tblId);
								imageFolderList.add(imageFolder);
							}
							// A new adapter is built on every successful load, taking the current
							// list, the two row callbacks and the shared row lift.
							adapterImageFolderList = new AdapterImageFolderList(ImageFoldersSettingActivity.this, imageFolderList, new AdapterImageFolderList.SetActionsImageFolder() {
								@Override
								public void onImageFolderItemLongClickFn(View view, int position) {
									View customPopupLayout = View.inflate(ImageFoldersSettingActivity.this,
											R.layout.image_folder_popup_window,
											null
									);
									TextView renameFolderTv = customPopupLayout.findViewById(R.id.image_folder_rename);
									TextView deleteFolderTv = customPopupLayout.findViewById(R.id.image_folder_delete);
									// On long-press the row gets haptic feedback and is lifted
									// above the RecyclerView. The dismiss listener settles it back
									// whether the popup closes by a menu choice or by tapping
									// outside.
									imageFolderRowLift.playHaptic(view);
									imageFolderRowLift.hoist(view, activityImageFoldersSettingBinding.recyclerimagefolders);

									PopupWindow popupWindow = new CustomizedPopupWindow(ImageFoldersSettingActivity.this,
											view, customPopupLayout).ImageFolder();
									popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
										@Override
										public void onDismiss() {
											imageFolderRowLift.settle(view, true);
										}
									});
									renameFolderTv.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											popupWindow.dismiss();
											// Both rename and delete are allowed only when the
											// row's delete_update flag is true; otherwise the user
											// sees a "not editable" info toast.
											if (imageFolderList.get(position).isDeleteUpdate()){
												Dialog textEntryDialog = showDialog.getTextEntryDialog(R.string.new_folder_name);
												EditText folderNameEditText = textEntryDialog.findViewById(R.id.dialog_string_entry);
												showDialog.setTextEntryLengthOnDialog(30, folderNameEditText);
												Button dialogCancelBtn = textEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
												Button dialogConfirmBtn = textEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
												
												// The field starts with the folder's current visible
												// name, so the user edits it rather than retyping
												// it.
												folderNameEditText.setText(imageFolderList.get(position).getVisibleName());
												folderNameEditText.requestFocus();
												textEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
												textEntryDialog.show();
												
												dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View onClick) {
														textEntryDialog.dismiss();
													}
												});
												
												dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View onClick) {
														String folderName = folderNameEditText.getText().toString().trim();
														textEntryDialog.dismiss();
														if (folderName.equals("")){
															new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.empty_folder_name_warn), ToastDisplayFn.WARNING_MSG).displayToastShort();
														}else{
															String _folderName = TestEntry.stripSymbolsFromText(folderName);
															// Rename sends the table id as a String. Delete
															// sends the same id as an int.
															createOrChangeNameOnServer(_folderName, "change_folder_name", String.valueOf(imageFolderList.get(position).getTableId()));
														}
													}
												});
											}else{
												new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.folder_not_editable), ToastDisplayFn.INFO_MSG).displayToastShort();
											}
										}
									});
									
									deleteFolderTv.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											popupWindow.dismiss();
											if (imageFolderList.get(position).isDeleteUpdate()){
												Dialog dialog = new ShowDialog(ImageFoldersSettingActivity.this, getString(R.string.remove_folder_warn), ShowDialog.WARNING)
														.getTwoBtnDialog(R.string.delete_folder, R.string.no, R.string.yes);
												Button mBackButton = dialog.findViewById(R.id.dialogCloseBtn);
												Button mRemoveButton = dialog.findViewById(R.id.dialogConfirmBtn);
												dialog.show();
												
												mBackButton.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View onClick) {
														dialog.dismiss();
													}
												});
												
												mRemoveButton.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View onClick) {
														dialog.dismiss();
														// The position captured at long-press time is used
														// to look up the row, so it indexes the list as it
														// stands when the user confirms.
														deleteFolder(position);
													}
												});
											}else {
												new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.folder_not_editable), ToastDisplayFn.INFO_MSG).displayToastShort();
											}
										}
									});
								}
								
								
								@Override
								public void onImageFolderItemClickFn(View view, int position) {
									// Opening a folder passes its real name, visible name and
									// table id to ImageFilesActivity. The launcher is used so that
									// the result returned from that screen can trigger a refresh.
									String folderRealName = imageFolderList.get(position).getRealName();
									String folderVisibleName = imageFolderList.get(position).getVisibleName();
									int tblId = imageFolderList.get(position).getTableId();
									Intent activity_image_file_intent = new Intent(ImageFoldersSettingActivity.this, ImageFilesActivity.class);
									activity_image_file_intent.putExtra("folder_real_name", folderRealName);
									activity_image_file_intent.putExtra("folder_visible_name", folderVisibleName);
									activity_image_file_intent.putExtra("folder_tbl_id", tblId);
									
									listenToChangesFromFiles.launch(activity_image_file_intent);
								}
							}, imageFolderRowLift);
							// Decoration is applied on every successful load, right before the new
							// adapter is attached.
							FormatValue.decorateRecyclerView(ImageFoldersSettingActivity.this, activityImageFoldersSettingBinding.recyclerimagefolders, true);
							activityImageFoldersSettingBinding.recyclerimagefolders.setAdapter(adapterImageFolderList);
							isLoading = false;
						}else{
							transparentLoader.dismiss();
							isLoading = true;
						}
					} else {
						// message_type is false
						if (response.has("relogin")) {
							ConnectionRequest.handleRelogin(ImageFoldersSettingActivity.this);
						} else{
							transparentLoader.dismiss();
							View reloadWrapper = activityImageFoldersSettingBinding.reloadBtnWrapper.reloadImgbtnWrapper;
							ImageButton reloadBtn = reloadWrapper.findViewById(R.id.reload_imgbtn);
							reloadWrapper.setVisibility(View.VISIBLE);
							reloadBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									reloadWrapper.setVisibility(View.GONE);
									fetchImageFolders();
								}
							});
						}
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
			
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network or HTTP error gets the same reload button as a server-side failure,
				// then is also passed to ConnectionRequest.onErrorResponse.
				transparentLoader.dismiss();
				View reloadWrapper = activityImageFoldersSettingBinding.reloadBtnWrapper.reloadImgbtnWrapper;
				ImageButton reloadBtn = reloadWrapper.findViewById(R.id.reload_imgbtn);
				reloadWrapper.setVisibility(View.VISIBLE);
				reloadBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reloadWrapper.setVisibility(View.GONE);
						fetchImageFolders();
					}
				});
				ConnectionRequest.onErrorResponse(error, ImageFoldersSettingActivity.this);
			}
		}
		) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}
		};
		// Volley's DefaultRetryPolicy with a 10000 ms timeout, one retry and a backoff multiplier
		// of 1 tries twice: first with 10000 ms, then with 10000 + 10000 × 1 = 20000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
		RequestSingleton.getInstance(this).addToRequest(jsonObjectRequest);
	}
	
	/**
	 * Deletes the folder at the given position, identified by its real name and int table id. On
	 * success it clears the list and refetches, like the create and rename path.
	 */
	private void deleteFolder(int position) {
		JSONObject jsonObjectIn = FormatValue.getStandardJson(this);
		try {
			jsonObjectIn.put("action", "img_folder_delete");
			jsonObjectIn.put("folder_name", imageFolderList.get(position).getRealName());
			jsonObjectIn.put("img_tbl_id", imageFolderList.get(position).getTableId());
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		transparentLoader.show();
		ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObjectIn
				, new ConnectionRequest.OnGetReplyFromServer() {
					@Override
					public void onSuccessFn(JSONObject response) {
						transparentLoader.dismiss();
						boolean messageType;
						try {
							messageType = response.getBoolean("message_type");
						} catch (JSONException e) {
							throw new RuntimeException(e);
						}
						if (messageType) {
							// response is True
							imageFolderList.clear();
							// The current adapter is told about the cleared list before the field
							// is dropped. If the refetch then reports zero rows and sets no new
							// adapter, this is the only refresh the shown list gets, as when the
							// last folder is deleted.
							if (adapterImageFolderList != null) {
								adapterImageFolderList.notifyDataSetChanged();
							}
							adapterImageFolderList = null;
							isLoading = false;
							fetchImageFolders();
						} else {
							// response is False
							if (response.has("relogin")) {
								ConnectionRequest.handleRelogin(ImageFoldersSettingActivity.this);
							} else {
								//todo set indicator
								new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
							}
						}
					}
		
					@Override
					public void onFailureFn(VolleyError error) {
						transparentLoader.dismiss();
						//todo set indicator
						new ToastDisplayFn(ImageFoldersSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
					}
				});
	}
	
	/**
	 * Registered as a field initializer, so registration happens during construction. AndroidX
	 * requires registerForActivityResult to be called before the activity is started.
	 */
	ActivityResultLauncher<Intent> listenToChangesFromFiles = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					// Only result code 35 is acted on, and a result with no data Intent is
					// ignored.
					if (result.getResultCode() == 35) {
						Intent data = result.getData();
						if (data == null)
							return;
						else if (data.getStringExtra("refresh_folder_page").equals("1")){
							imageFolderList.clear();
							adapterImageFolderList = null;
							fetchImageFolders();
						}
					}
				}
			});
}
