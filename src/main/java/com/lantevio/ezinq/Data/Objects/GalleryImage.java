/*
 * A gallery image record whose thumbnail path, full path and name can be changed after
 * construction. Its id is read-only, and uid and productId are kept as given.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One gallery image of a product. The paths are stored as the server gives them, relative or
 * absolute; ImageLoadHelper and the pager resolve relative ones.
 */
public class GalleryImage {
    private int id;
    private int uid;
    private int productId;
    private String thumbPath;
    private String path;
    private String name;

    public GalleryImage(int id, int uid, int productId, String thumbPath, String path, String name) {
        this.id = id;
        this.uid = uid;
        this.productId = productId;
        this.thumbPath = thumbPath;
        this.path = path;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
