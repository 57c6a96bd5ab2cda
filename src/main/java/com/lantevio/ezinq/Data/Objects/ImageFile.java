/*
 * One image from a folder listing, built from a server JSON entry. Every field is fixed once it is
 * built except selected, which the lists change to track a multi-selection.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored image of an image folder. path is the link the image is shown from, savePath the
 * server's own path that delete and reuse requests send back. selected is the tick in the lists.
 */
public class ImageFile {
    private String path;
    private String savePath;
    private String fileName;
    private String thumb;
    /** False when the file is no longer on the server. */
    private boolean found;
    private String folderName;
    /**
     * Neither the constructor nor the JSON factory sets this flag, so every new ImageFile starts
     * unticked.
     */
    private boolean selected;

    public ImageFile(String path, String savePath, String fileName, String thumb, boolean found, String folderName) {
        this.path = path;
        this.savePath = savePath;
        this.fileName = fileName;
        this.thumb = thumb;
        this.found = found;
        this.folderName = folderName;
    }

    /**
     * Reads one entry of fetch_files' "output": target_link, save_path, file_name and thumb_path
     * are required; found and folder_name are optional.
     */
    public static ImageFile getImageFileFromJsonObj(JSONObject jsonObject) {
        try {
            return new ImageFile(jsonObject.getString("target_link"),
                    jsonObject.getString("save_path"),
                    jsonObject.getString("file_name"),
                    jsonObject.getString("thumb_path"),
                    jsonObject.optBoolean("found", true),
                    jsonObject.optString("folder_name", ""));
        } catch (JSONException e) {
            // A missing required key rejects the whole entry with an unchecked exception, rather
            // than producing an ImageFile with null paths.
            throw new RuntimeException(e);
        }
    }

    public String getPath() {
        return path;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
