/*
 * A read-only folder record. ImageSaveChoice builds one for each entry of the fetch_all_folders
 * reply; the pickers show its names, while tableId and realName become the id and name that an
 * upload request sends.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One image folder as fetch_all_folders lists it. realName is the name requests use and
 * visibleName the one shown; deleteUpdate is false for the protected folders, which can be
 * neither renamed nor deleted.
 */
public class ImageFolder {
    /**
     * Kept as the server's text, or "" when the reply has no size. No number is derived from it
     * here.
     */
    private String fileSize;
    private int numOfImages;
    private String visibleName;
    private String realName;
    private String viewClass;
    private String path;
    private boolean editName;
    private boolean deleteUpdate;
    /**
     * The folder's id. ImageSaveChoice copies it into Folder.id, where any value above 0 lets an
     * upload name the folder by id.
     */
    private int tableId;

    public ImageFolder(String fileSize, int numOfImages, String visibleName, String realName, String viewClass,
                       String path, boolean editName, boolean deleteUpdate, int tableId) {
        this.fileSize = fileSize;
        this.numOfImages = numOfImages;
        this.visibleName = visibleName;
        this.realName = realName;
        this.viewClass = viewClass;
        this.path = path;
        this.editName = editName;
        this.deleteUpdate = deleteUpdate;
        this.tableId = tableId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getNumOfImages() {
        return numOfImages;
    }

    public String getVisibleName() {
        return visibleName;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isDeleteUpdate() {
        return deleteUpdate;
    }

    public int getTableId() {
        return tableId;
    }
}
