/*
 * Holds one catalog category's server fields plus client-side tree data (depth level, direct child
 * count and ancestry path), and turns server JSON into these objects. getCategoryInfoFromDb posts
 * a get_cats request behind a loading dialog, flattens the nested reply depth-first through
 * getListFromJsonArrInRecursive and hands the list to HandleOnGetCategoryList; a failed load
 * offers a reload that repeats the whole call. uploadImage chains two requests: it uploads the
 * encoded bitmap, then records the returned file paths with update_category_img and reports
 * through ImageUpdated. Image links are made absolute when set, and static helpers derive indents,
 * labels and sort or depth maps from a flattened list.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * create a category object that host information of a category (ex: id, belong, name, image, etc...etc...)
 * if the server returns category information (json type), convert it to a Category object
 */
public class Category {
    /**
     * Maximum category name length.
     */
    public static final int CATEGORY_NAME_LENGTH = 50;
    /** Presentation-only indentation step shared by category parent choices and tree rows. */
    public static final int TREE_INDENT_STEP_DP = 16;

    /**
     * Set only by the Activity constructor. getCategoryInfoFromDb uses it for the request JSON and
     * its dialogs, so data-only instances built by the other constructors cannot load.
     */
    Activity activity;

    /**
     * catTblId is the server row ID, and belong is the parent's ID, with 0 marking a top-level
     * category as getSortObjList treats it.
     */
    private int uid, catTblId, belong;
    /** Depth in the category tree; 0 for top-level rows. */
    private int level, numOfBelong;
    /** Client-side ancestry path built while flattening the tree. */
    private String ancestors = "";

    public String getAncestors() { return ancestors; }
    /** Calculate indentation in pixels for category choices and cards. */
    public static int treeIndentPx(Context context, int level) { return MakeView.dpToPx(TREE_INDENT_STEP_DP * Math.max(0, level), context); }
    /** Prefix the name with one "> " per level, plus one. */
    public static String parentChoiceLabel(int level, String name) { StringBuilder prefix = new StringBuilder(); for (int index = 0; index <= level; index++) prefix.append("> "); return prefix.append(name == null ? "" : name).toString(); }
    public void setAncestors(String ancestors) { this.ancestors = ancestors; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getNumOfBelong() { return numOfBelong; }
    public void setNumOfBelong(int numOfBelong) { this.numOfBelong = numOfBelong; }

    /**
     * The server-given order value. getSortToIdList uses it directly as a list index.
     */
    private int sort;
    public int getSort() {
        return sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCatTblId() {
        return catTblId;
    }

    public void setCatTblId(int catTblId) {
        this.catTblId = catTblId;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    private String catName;
    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    private String catImgLink;
    public String getCatImgLink() {
        return catImgLink;
    }
    public void setCatImgLink(String catImgLink) {
        // The link must not be null. An empty link stays empty; any other link is made absolute
        // through ConnectionRequest.getAbsolutePath.
        this.catImgLink = catImgLink.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(catImgLink);
    }

    private String catImgName;
    public String getCatImgName() {
        return catImgName;
    }

    /**
     * Stays false unless the server reply carries a true found key.
     */
    private boolean imgFound = false;
    public boolean isImgFound() {
        return imgFound;
    }

    public void setImgFound(boolean imgFound) {
        this.imgFound = imgFound;
    }

    public void setCatImgName(String catImgName) {
        this.catImgName = catImgName;
    }

    /**
     * With this constructor, catImgLink and catImgName stay null and sort stays 0.
     */
    public Category(int catTblId, int belong, String catName) {
        this.catTblId = catTblId;
        this.belong = belong;
        this.catName = catName;
    }

    public Category(int catTblId, int belong, String catName, String catImgLink, String catImgName) {
        this.catTblId = catTblId;
        this.belong = belong;
        this.catName = catName;
        this.catImgLink = catImgLink.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(catImgLink);
        this.catImgName = catImgName;
    }

    public Category(int catTblId, int belong, String catName, String catImgLink, String catImgName, int sort) {
        this.catTblId = catTblId;
        this.belong = belong;
        this.catName = catName;
        this.catImgLink = catImgLink.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(catImgLink);
        this.catImgName = catImgName;
        this.sort = sort;
    }

    /**
     * Used by the tree flattener. level, numOfBelong and ancestors come from the traversal, not
     * from a single JSON object.
     */
    public Category(int catTblId, int belong, String catName, String catImgLink, String catImgName, int sort, int level, int numOfBelong, String ancestors, boolean imgFound) {
        this.catTblId = catTblId;
        this.belong = belong;
        this.catName = catName;
        this.catImgLink = catImgLink.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(catImgLink);
        this.catImgName = catImgName;
        this.sort = sort;
        this.level = level;
        this.numOfBelong = numOfBelong;
        this.ancestors = ancestors;
        this.imgFound = imgFound;
    }

    /**
     * The only constructor that sets activity, which is required before calling
     * getCategoryInfoFromDb.
     */
    public Category(Activity activity) {
        this.activity = activity;
    }

    /**
     * get information of all available categories
     */
    public void getCategoryInfoFromDb(HandleOnGetCategoryList handleOnGetCategoryList){
        //prepare data to send to server
        JSONObject object = FormatValue.getStandardJson(this.activity);
        try {
            // A failed put is only logged, and the request is still sent.
            object.put("action","get_cats");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog is shown before the request and dismissed first in both the response
        // and error handlers.
        ShowDialog loadingDialog = new ShowDialog(activity);
        Dialog dialog = loadingDialog.getTransparentLoadingDialog();
        dialog.show();

        //send request to server
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                List<Category> categories;
                try {
                    if (response.getBoolean("message_type")){
                        int numOfRows = response.getInt("num_of_rows");
                        //check if there is data
                        if (numOfRows > 0){
                            // The top-level array is flattened from level 0 with an empty
                            // ancestry, and each child follows its parent in the result.
                            JSONArray jsonArray = response.getJSONArray("info");
                            // When num_of_rows is 0 or info is empty, the callback receives an
                            // empty list.
                            if (jsonArray.length() > 0){
                                //convert json information to Category list
                                categories = getListFromJsonArrInRecursive(jsonArray, 0, "");
                                //return category list to activity
                                handleOnGetCategoryList.onGetCategoryList(categories);
                            }else {
                                handleOnGetCategoryList.onGetCategoryList(new ArrayList<>());
                            }
                        }else {
                            // onResponse already dismissed the dialog, so this second dismiss has
                            // no further effect. The callback gets an empty list.
                            dialog.dismiss();
                            handleOnGetCategoryList.onGetCategoryList(new ArrayList<>());
                        }

                    }else if (response.has("relogin")){
                        // On relogin the list callback is never invoked.
                        ConnectionRequest.handleRelogin(activity);
                    }else {
                        // Other server refusals offer reload or close, and reload repeats the
                        // whole call, loading dialog included. If getRefreshBtnDialog returns
                        // null, nothing is shown and the callback is not invoked.
                        Dialog reloadAlertDialog = loadingDialog.getRefreshBtnDialog();
                        if (reloadAlertDialog != null){
                            Button reloadBtn = reloadAlertDialog.findViewById(R.id.reloadBtn);
                            Button closeBtn = reloadAlertDialog.findViewById(R.id.closeRetryDialog);
                            reloadAlertDialog.show();
                            reloadBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    reloadAlertDialog.dismiss();
                                    getCategoryInfoFromDb(handleOnGetCategoryList);
                                }
                            });

                            closeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    reloadAlertDialog.dismiss();

                                    // Close only shows a warning toast, and the list callback is
                                    // not invoked.
                                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                                    toastDisplayFn.displayToast();
                                }
                            });
                        }


                    }
                } catch (JSONException e) {
                    // A missing field such as num_of_rows, info or a required category key is
                    // rethrown from inside the listener as a RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures get the same reload-or-close dialog as a server
                // refusal.
                dialog.dismiss();

                Dialog reloadAlertDialog = loadingDialog.getRefreshBtnDialog();
                if (reloadAlertDialog != null){
                    Button reloadBtn = reloadAlertDialog.findViewById(R.id.reloadBtn);
                    Button closeBtn = reloadAlertDialog.findViewById(R.id.closeRetryDialog);
                    reloadAlertDialog.show();
                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reloadAlertDialog.dismiss();
                            getCategoryInfoFromDb(handleOnGetCategoryList);
                        }
                    });

                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reloadAlertDialog.dismiss();

                            ToastDisplayFn toastDisplayFn = new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                            toastDisplayFn.displayToast();
                        }
                    });
                }
            }
        }){
            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON.
                return "application/json; charset=utf-8";
            }
        };
        // Queued on the shared request singleton; the reply later arrives on the listeners above.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * convert json object to a Category
     */
    public static Category getCategoryFromJsonObject(JSONObject jsonObject){
        try {
            // All six keys are required, and a missing one is rethrown as RuntimeException. level,
            // numOfBelong, ancestors and imgFound keep their defaults.
            int tblId = jsonObject.getInt("tbl_id");
            int belong = jsonObject.getInt("belong");
            String name = jsonObject.getString("name");
            String img = jsonObject.getString("cat_img_link");
            String imgName = jsonObject.getString("cat_img_name");
            int sort = jsonObject.getInt("sort");

            return new Category(tblId, belong, name, img, imgName, sort);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * return a list of category ids set to the position matching their sort value
     */
    public static ArrayList<Integer> getSortToIdList(List<Category> categoryList){
        // Index 0 is a placeholder, and each category is inserted at index sort, shifting later
        // entries. IDs 7 and 9 with sorts 1 and 2 give [0, 7, 9]. A sort larger than the current
        // size throws IndexOutOfBoundsException, so the sorts must run from 1 up without gaps, in
        // that order.
        ArrayList<Integer> itemIdList = new ArrayList<>();
        itemIdList.add(0);

        for (Category category : categoryList) {
            itemIdList.add(category.getSort(), category.getCatTblId());
        }

        return itemIdList;
    }

    /**
     * return a key-value pair hashmap
     * category id - depth in the tree (root 0 maps to -1)
     */
    public static HashMap<Integer, Integer> getSortObjList(List<Category> categories){
        // Example: A (id 3, belong 0) and B (id 5, belong 3) give {0: -1, 3: 0, 5: 1}. A parent
        // must come before its child in the list, or get returns null and unboxing throws
        // NullPointerException. The depth-first output of getListFromJsonArrInRecursive keeps that
        // order.
        HashMap<Integer, Integer> idSort = new HashMap<>();

        idSort.put(0, -1);
        for (Category category : categories) {
            if (category.getBelong() == 0){
                idSort.put(category.getCatTblId(), 0);
            }else {
                idSort.put(category.getCatTblId(), idSort.get(category.getBelong())+1);
            }
        }

        return idSort;
    }

    /**
     * convert json array to category list in recursive way
     */
    public static List<Category> getListFromJsonArrInRecursive(JSONArray jsonArray, int level, String ancestors){
        // Depth-first: each category is added, then all its descendants, before its next sibling.
        // The ancestry grows by a space, level copies of ">", a space and the parent's name. A
        // child of "Food" at level 0 gets "  Food", and its child under "Fruit" gets "  Food >
        // Fruit".
        List<Category> categories = new ArrayList<>();

        for (int pos = 0; pos < jsonArray.length(); pos++){
            try {
                JSONObject object = jsonArray.getJSONObject(pos);
                int tblId = object.getInt("tbl_id");
                int belong = object.getInt("belong");
                String name = object.getString("name");
                String img = object.getString("cat_img_link");
                String imgName = object.getString("cat_img_name");
                int sort = object.getInt("sort");
                // found is optional and defaults to false. The other keys are required, so a
                // missing one aborts the whole list with a RuntimeException.
                boolean imgFound = object.optBoolean("found", false);

                // numOfBelong counts only direct children, not all descendants.
                Category rootCategory = new Category(tblId, belong, name, img, imgName, sort, level, object.has("children") ? object.getJSONArray("children").length() : 0, ancestors, imgFound);
                categories.add(rootCategory);

                if (object.has("children")){
                    categories.addAll(getListFromJsonArrInRecursive(object.getJSONArray("children"), level+1, ancestors + " " + ">".repeat(level) + " " + name));
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return categories;
    }

    /**
     * Result callback for uploadImage; onUpdated fires only after both the upload and the database
     * update succeed.
     */
    public interface ImageUpdated{
        void onUpdated();
        void onFailed();
    }

    /**
     * upload a category image to the server, then save the uploaded file info to the category
     */
    public static void uploadImage(Activity activity, int catId, Bitmap cropBitmap, ImageSaveChoice.Folder imageFolder, ImageUpdated imageUpdated){
        // A missing bitmap or folder, or a folder that cannot upload, fails at once without any
        // request.
        if (cropBitmap != null && imageFolder != null && imageFolder.canUpload()){
            //upload image first then save to DB
            String encodeImg = ImageHandle.convertForUpload(cropBitmap);
            // The size checked is the length of the encoded string, compared with
            // FILE_MAX_ALLOWED_SIZE. An image that is too large shows a toast and fails before any
            // upload.
            int imgSize = encodeImg.length();
            if (imgSize > ImageHandle.FILE_MAX_ALLOWED_SIZE){
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(activity, activity.getString(R.string.fize_size_warning), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToast();
                imageUpdated.onFailed();
                return;
            }
            // The name is fixed per category, for example category_12.jpg for ID 12, and the
            // folder's overwrite and watermark flags are passed with it.
            String filename = "category_" + catId + ".jpg";
            ImageHandle.uploadImageToServer(activity, true, encodeImg, imageFolder.watermark, imageFolder.overwrite, filename, imgSize, imageFolder.id, imageFolder.realName, response -> {
                //check if image is upload successfully and save to DB
                try {
                    // A failed upload stops here, and no database update is sent.
                    if (!response.getBoolean("message_type")) {
                        imageUpdated.onFailed();
                        return;
                    }
                    // The second step records the paths the upload returned against the category.
                    // A missing key in the upload reply falls into the outer catch and reports
                    // failure.
                    JSONObject object = FormatValue.getStandardJson(activity);
                    object.put("action", "update_category_img");
                    object.put("cat_tbl_id", catId);
                    object.put("file_name", response.getString("file_name"));
                    object.put("target_path", response.getString("target_link"));
                    object.put("thumb_img", response.getString("thumb_path"));
                    object.put("save_path", response.getString("save_path"));

                    ConnectionRequest.connectToServerNoErrorDisplay(activity, object, new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject response) {
                            try {
                                if (response.getBoolean("message_type")) {
                                    imageUpdated.onUpdated();
                                } else {
                                    // Check if the response requires re-login
                                    if (response.has("relogin")) {
                                        // Relogin is started and the caller is still told the
                                        // update failed.
                                        ConnectionRequest.handleRelogin(activity);
                                        imageUpdated.onFailed();
                                    } else {
                                        imageUpdated.onFailed();
                                    }
                                }
                            } catch (JSONException ignored) {
                                imageUpdated.onFailed();
                            }
                        }

                        @Override
                        public void onFailureFn(VolleyError error) {
                            // Network/server failure
                            imageUpdated.onFailed();
                        }
                    });
                }catch (JSONException e){
                    imageUpdated.onFailed();
                }
            });

        }else {
            imageUpdated.onFailed();
        }
    }

    /**
     * Receives the flattened list, empty when the server has no categories. It is not called on
     * relogin, or after a failed load unless a reload later succeeds.
     */
    public interface HandleOnGetCategoryList{
        void onGetCategoryList(List<Category> categories);
    }
}
