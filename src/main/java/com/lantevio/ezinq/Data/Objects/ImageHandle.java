/*
 * Wraps the server calls around images. convertForUpload turns a picture into base64 JPEG text and
 * getFileNameByUri names it; uploadImageToServer sends it and hands the reply on. The caller then
 * builds the recording request and sends it through updateMainImage, updateUploadGalleryImage or
 * removeImage, which share sendImageRequest. The upload turns a network failure into a reply so
 * its caller always hears back, whereas sendImageRequest only shows an error.
 * getSpecificFolderInfo is a bare request with no loader and no relogin check. All request methods
 * are static; instances only carry data.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Image uploads. An image is sent as base64 JPEG text inside the usual JSON body (action
 * "upload_image") into one of the user's image folders; the reply names where the server stored
 * it, and a second request then records it on the product, category or profile.
 *
 * An instance holds either an image waiting to upload (base64 and name) or one upload reply
 * (save path, thumb path, file name and link).
 */
public class ImageHandle {

    /**
     * Largest upload, counted in base64 characters as the callers measure it: about 3 MB of JPEG.
     */
    public static final int FILE_MAX_ALLOWED_SIZE = 4 * 1024 * 1024;

    /** Kinds of upload failure, used as map keys so one kind is reported once. */
    public static final int FILE_SIZE_ERROR = 1;
    /**
     * Distinct values so the three failure kinds can share one map. Nothing in this class assigns
     * them; callers classify the replies themselves.
     */
    public static final int IMAGE_UPLOAD_LIMIT_REACHED = 2;
    public static final int UNKNOWN_IMAGE_UPLOAD_ERROR = 3;

    static final String UPLOAD_IMAGE_ACTION = "upload_image";
    /** Longest side of an uploaded image; larger pictures are scaled down first. */
    private static final int MAX_IMAGE_SIDE = 2048;
    /**
     * JPEG quality on Bitmap.compress's 0–100 scale. It applies to every upload, including
     * pictures that need no scaling, so a PNG source is always re-encoded lossily.
     */
    private static final int JPEG_QUALITY = 85;

    /**
     * Set only by the first constructor. On such an instance the four response fields stay null,
     * and on a response instance these two stay null.
     */
    private String base64;
    private String imageName;
    private String responseSavePath;
    private String responseThumbPath;
    private String responseFileName;
    private String responseTargetLink;

    /** An image waiting to upload. */
    public ImageHandle(String base64, String imageName) {
        this.base64 = base64;
        this.imageName = imageName;
    }

    /** What the server answered for one uploaded image. */
    public ImageHandle(String responseSavePath, String responseThumbPath, String responseFileName, String responseTargetLink) {
        this.responseSavePath = responseSavePath;
        this.responseThumbPath = responseThumbPath;
        this.responseFileName = responseFileName;
        this.responseTargetLink = responseTargetLink;
    }

    public String getBase64() {
        return base64;
    }

    public String getImageName() {
        return imageName;
    }

    public String getResponseSavePath() {
        return responseSavePath;
    }

    public String getResponseFileName() {
        return responseFileName;
    }

    /**
     * Each request method has its own single-method callback with a distinct method name, so one
     * screen can implement several of them without a clash.
     */
    public interface UploadedSingleImageResponse {
        void onUploadImageResponse(JSONObject response);
    }

    public interface UploadMainImageResponse {
        void onUploadMainImageResponse(JSONObject response);
    }

    public interface UploadGalleryImageResponse {
        void onUploadGalleryImageResponse(JSONObject response);
    }

    public interface RemoveImageResponse {
        void onRemoveImageResponse(JSONObject response);
    }

    /**
     * Unlike the other callbacks, this one also receives the network error, because
     * getSpecificFolderInfo passes failures through instead of showing anything.
     */
    public interface GeneralServerResponse {
        void onGettingImageResponseSuccessFn(JSONObject reply);
        void onGettingImageResponseFailureFn(VolleyError error);
    }

    /**
     * The picture as base64 JPEG text (no line breaks), scaled down first so that its longest side
     * is at most 2048 pixels. The length of the result is what FILE_MAX_ALLOWED_SIZE limits.
     */
    public static String convertForUpload(Bitmap bitmap) {
        Bitmap scaled = bitmap;
        int longestSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 4000 x 3000 photo gives factor 2048/4000 = 0.512 and becomes 2048 x 1536. A
        // picture that is 2048 pixels or smaller on both sides is compressed unscaled.
        if (longestSide > MAX_IMAGE_SIDE) {
            float factor = MAX_IMAGE_SIDE / (float) longestSide;
            // Math.max(1, …) keeps a very thin picture valid. For 5000 x 1, the short side scales
            // to 0.41, which rounds to 0 and would make createScaledBitmap throw, so it stays at 1
            // pixel.
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                    Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
        // Base64 turns every 3 bytes into 4 characters, so a 3,000,000-byte JPEG becomes 4,000,000
        // characters, just under the 4,194,304 of FILE_MAX_ALLOWED_SIZE. NO_WRAP keeps line breaks
        // from adding to that length.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A file name for the picked or taken picture: its display name, else the last part of the
     * Uri, else a name made from the time. The extension is always ".jpg", since the upload is
     * JPEG whatever the source was. For example "IMG_20.png" becomes "IMG_20.jpg".
     */
    public static String getFileNameByUri(Context context, Uri uri) {
        String name = null;
        if (uri != null) {
            // Asks only for the display-name column. try-with-resources closes the cursor, and it
            // skips a null cursor without calling close.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null)) {
                // The isNull test covers a row whose name is null; name then stays null and the
                // fallbacks below apply.
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // Not a content Uri the resolver can answer for; the Uri itself is used below.
            }
            // A Uri whose provider gave no usable name falls back to its last path segment, the
            // part after the final slash.
            if (name == null || name.trim().isEmpty()) {
                name = uri.getLastPathSegment();
            }
        }
        // Also reached for a null Uri. The name becomes "image_" followed by the millisecond
        // count, which has no dot and so simply gains ".jpg".
        if (name == null || name.trim().isEmpty()) {
            name = "image_" + System.currentTimeMillis();
        }
        name = name.trim();
        // The test is dot > 0 rather than >= 0, so a name that only starts with a dot, such as
        // ".cache", is kept whole and becomes ".cache.jpg". "a.b.png" drops only its last
        // extension and becomes "a.b.jpg".
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name) + ".jpg";
    }

    /**
     * Uploads one image into the folder (by id, or by real name when the id is 0). The reply goes
     * to the callback as it is: message_type true with save_path, thumb_path, file_name and
     * target_link, or false with "error" (a text, or for a plan limit an object with "code"). A
     * network failure also reaches the callback, as message_type false with the upload-problem
     * text under "error" and "message", so a chain of uploads always goes on. A reply asking for a
     * new login opens the login screen instead.
     *
     * @param showLoader whether to cover the screen with the loading dialog; callers that show
     *                   their own progress pass false
     * @param fileSize   the length of the base64 text
     */
    public static void uploadImageToServer(Activity activity, boolean showLoader, String base64, boolean watermark,
                                           boolean overwrite, String fileName, int fileSize, int folderId,
                                           String folderName, UploadedSingleImageResponse uploadedSingleImageResponse) {
        // Starts from FormatValue's standard body and adds the upload fields. The file_size sent
        // is the caller's count; nothing is measured here.
        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", UPLOAD_IMAGE_ACTION);
            jsonObject.put("image", base64);
            jsonObject.put("file_name", fileName);
            jsonObject.put("file_size", fileSize);
            jsonObject.put("watermark", watermark);
            jsonObject.put("overwrite", overwrite);
            jsonObject.put("folder_tbl_id", folderId);
            // An empty string is sent instead of null, because JSONObject.put with a null value
            // removes the key rather than storing it.
            jsonObject.put("folder_name", folderName == null ? "" : folderName);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // With showLoader false no dialog is created, which is why every dismiss below sits behind
        // a null check.
        final Dialog loader = showLoader ? new ShowDialog(activity).getTransparentLoadingDialog() : null;
        if (loader != null) {
            loader.show();
        }
        // No retry: a resent upload could store the image twice.
        ConnectionRequest.connectToServerNoRetry(activity, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                if (loader != null) {
                    loader.dismiss();
                }
                // A reply counts as failed when message_type is false or missing. Only such a
                // failure that also carries a relogin key is intercepted, and then the callback is
                // never called, so a chain of uploads stops at that point.
                if (!response.optBoolean(ConnectionRequest.MESSAGE_TYPE, false) && response.has(ConnectionRequest.RELOGIN)) {
                    ConnectionRequest.handleRelogin(activity);
                    return;
                }
                uploadedSingleImageResponse.onUploadImageResponse(response);
            }

            @Override
            public void onFailureFn(VolleyError error) {
                if (loader != null) {
                    loader.dismiss();
                }
                // The synthetic reply has the same shape as a server failure, so callers need only
                // one code path. The same text goes under both keys, so a caller reading either
                // one finds it.
                JSONObject failure = new JSONObject();
                try {
                    failure.put(ConnectionRequest.MESSAGE_TYPE, false);
                    failure.put("error", activity.getString(R.string.image_upload_problem));
                    failure.put("message", activity.getString(R.string.image_upload_problem));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                uploadedSingleImageResponse.onUploadImageResponse(failure);
            }
        });
    }

    /** Records an uploaded image as the product's main image; jsonObject is the whole request. */
    public static void updateMainImage(Activity activity, JSONObject jsonObject, UploadMainImageResponse uploadMainImageResponse) {
        // The method reference adapts each caller's callback to ReplyHandler, so all three
        // requests share one loader, relogin check and error path.
        sendImageRequest(activity, jsonObject, uploadMainImageResponse::onUploadMainImageResponse);
    }

    /** Adds or replaces a gallery image of the product; jsonObject is the whole request. */
    public static void updateUploadGalleryImage(Activity activity, JSONObject jsonObject, UploadGalleryImageResponse uploadGalleryImageResponse) {
        sendImageRequest(activity, jsonObject, uploadGalleryImageResponse::onUploadGalleryImageResponse);
    }

    /** Removes the main or a gallery image of the product; jsonObject is the whole request. */
    public static void removeImage(Activity activity, JSONObject jsonObject, RemoveImageResponse removeImageResponse) {
        sendImageRequest(activity, jsonObject, removeImageResponse::onRemoveImageResponse);
    }

    /**
     * Asks the server for one of its fixed folders with the given action (for example
     * get_profile_folder_id, whose reply carries the folder id under "data"). Replies and failures
     * go to the caller unread.
     */
    public static void getSpecificFolderInfo(Activity activity, String action, GeneralServerResponse generalServerResponse) {
        // No loader is shown and a relogin reply is not intercepted here; the caller receives it
        // like any other reply.
        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", action);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(activity, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject res) {
                generalServerResponse.onGettingImageResponseSuccessFn(res);
            }

            @Override
            public void onFailureFn(VolleyError err) {
                generalServerResponse.onGettingImageResponseFailureFn(err);
            }
        });
    }

    private interface ReplyHandler {
        void onReply(JSONObject response);
    }

    /**
     * Sends with the loading dialog up. Every reply reaches the handler except one asking for a
     * new login; a network failure shows the matching toast.
     */
    private static void sendImageRequest(Activity activity, JSONObject jsonObject, ReplyHandler replyHandler) {
        final Dialog loader = new ShowDialog(activity).getTransparentLoadingDialog();
        loader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(activity, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                loader.dismiss();
                if (!response.optBoolean(ConnectionRequest.MESSAGE_TYPE, false) && response.has(ConnectionRequest.RELOGIN)) {
                    ConnectionRequest.handleRelogin(activity);
                    return;
                }
                replyHandler.onReply(response);
            }

            @Override
            public void onFailureFn(VolleyError error) {
                loader.dismiss();
                // On a network failure the handler is never called. A caller waiting on its
                // callback hears nothing, and the user is told only through onErrorResponse.
                ConnectionRequest.onErrorResponse(error, activity);
            }
        });
    }
}
