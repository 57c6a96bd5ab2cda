/*
 * Parses a server response into immutable container records for display. Each record holds its
 * shipping details, preformatted totals and a nested list of boxes, and each box holds its
 * products. listFrom walks the containers array and builds the boxes of each kept container
 * through Box.fromJson, which builds products through Product.fromJson. At every level an entry is
 * kept only when it is a JSON object whose id field is a positive integer, so a missing, zero or
 * negative id drops that entry and everything under it.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkedShareContainer {
    private final int containerId;
    private final String title;
    private final String containerType;
    private final String containerNo;
    private final String blNo;
    private final String shipName;
    private final String loadingDate;
    private final String totalCbmText;
    private final String totalCtnText;
    private final String totalGrossText;
    /**
     * Boxes in response order, holding only those whose box_id was positive; getBoxes returns this
     * same list instance.
     */
    private final List<Box> boxes;

    public LinkedShareContainer(int containerId, String title, String containerType, String containerNo, String blNo, String shipName, String loadingDate, String totalCbmText, String totalCtnText, String totalGrossText, List<Box> boxes) {
        this.containerId = containerId;
        this.title = title;
        this.containerType = containerType;
        this.containerNo = containerNo;
        this.blNo = blNo;
        this.shipName = shipName;
        this.loadingDate = loadingDate;
        this.totalCbmText = totalCbmText;
        this.totalCtnText = totalCtnText;
        this.totalGrossText = totalGrossText;
        this.boxes = boxes;
    }

    /**
     * Returns an empty list, never null, when res has no containers array; otherwise one record
     * per accepted entry, in array order, parsed afresh on each call.
     */
    public static List<LinkedShareContainer> listFrom(JSONObject res) {
        List<LinkedShareContainer> containers = new ArrayList<LinkedShareContainer>();
        JSONArray arr = res.optJSONArray("containers");
        if (arr == null) {
            return containers;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.optJSONObject(i);
            // optInt yields 0 when container_id is missing or not numeric, so such entries fail
            // the positive check and are skipped along with their boxes.
            if (item == null || item.optInt("container_id", 0) <= 0) {
                continue;
            }
            List<Box> boxes = new ArrayList<Box>();
            JSONArray boxArr = item.optJSONArray("boxes");
            if (boxArr != null) {
                for (int j = 0; j < boxArr.length(); j++) {
                    JSONObject boxObj = boxArr.optJSONObject(j);
                    // Box entries are filtered the same way: non-objects and non-positive box_id
                    // values are dropped here, so Box.fromJson never sees them.
                    if (boxObj != null && boxObj.optInt("box_id", 0) > 0) {
                        boxes.add(Box.fromJson(boxObj));
                    }
                }
            }
            // Bill number and ship name are trimmed once and used both on their own and in the
            // title; for example bl_no " ABC123" and ship_name "Sea Star" give the title "ABC123 —
            // Sea Star", and if both are missing the title is just " — ".
            String billNo = item.optString("bl_no", "").trim();
            String ship = item.optString("ship_name", "").trim();
            // The three totals default to 0 when missing, so the formatter always receives a
            // number.
            containers.add(new LinkedShareContainer(
                item.optInt("container_id", 0),
                billNo + " — " + ship,
                item.optString("container_type", "").trim(),
                item.optString("container_no", "").trim(),
                billNo,
                ship,
                item.optString("loading_date", "").trim(),
                FormatValue.stripDoubleAndTrailingZeros(item.optDouble("total_cbm", 0)),
                FormatValue.stripDoubleAndTrailingZeros(item.optDouble("total_ctn", 0)),
                FormatValue.stripDoubleAndTrailingZeros(item.optDouble("total_gross", 0)),
                boxes));
        }
        return containers;
    }

    public int getContainerId() { return containerId; }
    public String getTitle() { return title; }
    public String getContainerType() { return containerType; }
    public String getContainerNo() { return containerNo; }
    public String getBlNo() { return blNo; }
    public String getShipName() { return shipName; }
    public String getLoadingDate() { return loadingDate; }
    /** Display strings with trailing zeros stripped. */
    public String getTotalCbmText() { return totalCbmText; }
    public String getTotalCtnText() { return totalCtnText; }
    public String getTotalGrossText() { return totalGrossText; }
    public List<Box> getBoxes() { return boxes; }

    /**
     * One box inside a container, with loaded quantity, volume and weight already formatted as
     * text, and holding only products whose product_id is positive.
     */
    public static class Box {
        private final int boxId;
        private final String ctnNo;
        private final String fileName;
        private final String loadedQtyText;
        private final String loadedCbmText;
        private final String loadedGrossText;
        private final List<Product> products;

        public Box(int boxId, String ctnNo, String fileName, String loadedQtyText, String loadedCbmText, String loadedGrossText, List<Product> products) {
            this.boxId = boxId;
            this.ctnNo = ctnNo;
            this.fileName = fileName;
            this.loadedQtyText = loadedQtyText;
            this.loadedCbmText = loadedCbmText;
            this.loadedGrossText = loadedGrossText;
            this.products = products;
        }

        /**
         * Package-private so boxes are built only from listFrom, which has already checked box_id;
         * missing text fields become empty strings after trimming, and missing loaded figures are
         * formatted from 0.
         */
        static Box fromJson(JSONObject o) {
            List<Product> products = new ArrayList<Product>();
            JSONArray arr = o.optJSONArray("products");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject p = arr.optJSONObject(i);
                    if (p != null && p.optInt("product_id", 0) > 0) {
                        products.add(Product.fromJson(p));
                    }
                }
            }
            return new Box(o.optInt("box_id", 0), o.optString("ctn_no", "").trim(),
                o.optString("file_name", "").trim(),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("loaded_qty", 0)),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("loaded_cbm", 0)),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("loaded_gross", 0)),
                products);
        }

        public int getBoxId() { return boxId; }
        public String getCtnNo() { return ctnNo; }
        public String getFileName() { return fileName; }
        public String getLoadedQtyText() { return loadedQtyText; }
        public String getLoadedCbmText() { return loadedCbmText; }
        public String getLoadedGrossText() { return loadedGrossText; }
        public List<Product> getProducts() { return products; }
    }

    /**
     * One product line in a box; thumb is either empty or the result of
     * ConnectionRequest.getAbsolutePath for the server's thumb_img.
     */
    public static class Product {
        private final int productId;
        private final String name;
        private final String model;
        private final String thumb;
        private final String qtyText;

        public Product(int productId, String name, String model, String thumb, String qtyText) {
            this.productId = productId;
            this.name = name;
            this.model = model;
            this.thumb = thumb;
            this.qtyText = qtyText;
        }

        static Product fromJson(JSONObject o) {
            // An empty thumb_img stays an empty string instead of being resolved, so callers can
            // test thumb for emptiness to know there is no image.
            String imagePath = o.optString("thumb_img", "");
            return new Product(o.optInt("product_id", 0), o.optString("name", "").trim(),
                o.optString("model", "").trim(),
                imagePath.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(imagePath),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("qty", 0)));
        }

        public int getProductId() { return productId; }
        public String getName() { return name; }
        public String getModel() { return model; }
        public String getThumb() { return thumb; }
        public String getQtyText() { return qtyText; }
    }
}
