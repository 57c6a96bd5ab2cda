/*
 * Parses a server response into packing-list records, each holding a file name and its boxes, with
 * each box holding its product lines. listFrom reads the packing_lists array and delegates to
 * Box.fromJson and then to Product.fromJson. At every level an entry is kept only when it is a
 * JSON object with a positive id. Box totals and quantities are formatted into text at parse time
 * through FormatValue.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkedSharePackingList {
    private final int packListId;
    private final String fileName;
    private final List<Box> boxes;

    public LinkedSharePackingList(int packListId, String fileName, List<Box> boxes) {
        this.packListId = packListId;
        this.fileName = fileName;
        this.boxes = boxes;
    }

    /**
     * Returns an empty list, never null, when packing_lists is absent; entries keep the array
     * order.
     */
    public static List<LinkedSharePackingList> listFrom(JSONObject res) {
        List<LinkedSharePackingList> lists = new ArrayList<LinkedSharePackingList>();
        JSONArray arr = res.optJSONArray("packing_lists");
        if (arr == null) {
            return lists;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject pl = arr.optJSONObject(i);
            // A missing or non-numeric pack_list_id reads as 0, and the whole list, boxes
            // included, is skipped.
            if (pl == null || pl.optInt("pack_list_id", 0) <= 0) {
                continue;
            }
            List<Box> boxes = new ArrayList<Box>();
            JSONArray boxArr = pl.optJSONArray("boxes");
            if (boxArr != null) {
                for (int j = 0; j < boxArr.length(); j++) {
                    JSONObject boxObj = boxArr.optJSONObject(j);
                    if (boxObj != null && boxObj.optInt("box_id", 0) > 0) {
                        boxes.add(Box.fromJson(boxObj));
                    }
                }
            }
            // file_name is stored as sent, without trimming, and defaults to an empty string.
            lists.add(new LinkedSharePackingList(pl.optInt("pack_list_id", 0), pl.optString("file_name", ""), boxes));
        }
        return lists;
    }

    public int getPackListId() { return packListId; }
    public String getFileName() { return fileName; }
    public List<Box> getBoxes() { return boxes; }

    /**
     * One box of a packing list, with carton count, volume, gross and net weight as formatted
     * text; missing figures are formatted from 0.
     */
    public static class Box {
        private final int boxId;
        private final String ctnNo;
        private final String ctnQtyText;
        private final String totalCbmText;
        private final String totalGrossText;
        private final String totalNetText;
        private final List<Product> products;

        public Box(int boxId, String ctnNo, String ctnQtyText, String totalCbmText, String totalGrossText, String totalNetText, List<Product> products) {
            this.boxId = boxId;
            this.ctnNo = ctnNo;
            this.ctnQtyText = ctnQtyText;
            this.totalCbmText = totalCbmText;
            this.totalGrossText = totalGrossText;
            this.totalNetText = totalNetText;
            this.products = products;
        }

        static Box fromJson(JSONObject o) {
            List<Product> products = new ArrayList<Product>();
            JSONArray arr = o.optJSONArray("products");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject p = arr.optJSONObject(i);
                    // Products here are keyed and filtered by detail_id rather than product_id, so
                    // an entry lacking detail_id is dropped even if it names a product.
                    if (p != null && p.optInt("detail_id", 0) > 0) {
                        products.add(Product.fromJson(p));
                    }
                }
            }
            return new Box(o.optInt("box_id", 0), o.optString("ctn_no", "").trim(),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("ctn_qty", 0)),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("total_cbm", 0)),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("total_gross", 0)),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("total_net", 0)),
                products);
        }

        public int getBoxId() { return boxId; }
        public String getCtnNo() { return ctnNo; }
        public String getCtnQtyText() { return ctnQtyText; }
        public String getTotalCbmText() { return totalCbmText; }
        public String getTotalGrossText() { return totalGrossText; }
        public String getTotalNetText() { return totalNetText; }
        public List<Product> getProducts() { return products; }
    }

    /**
     * One product line of a box; detailId is the positive detail_id that passed the filter in
     * Box.fromJson.
     */
    public static class Product {
        private final int detailId;
        private final String name;
        private final String model;
        private final String thumb;
        private final String qtyText;

        public Product(int detailId, String name, String model, String thumb, String qtyText) {
            this.detailId = detailId;
            this.name = name;
            this.model = model;
            this.thumb = thumb;
            this.qtyText = qtyText;
        }

        static Product fromJson(JSONObject o) {
            // Name and model are kept without trimming; an empty thumb_img leaves thumb empty, and
            // otherwise the path is resolved through ConnectionRequest.getAbsolutePath.
            String img = o.optString("thumb_img", "");
            return new Product(o.optInt("detail_id", 0), o.optString("name", ""), o.optString("model", ""),
                img.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(img),
                FormatValue.stripDoubleAndTrailingZeros(o.optDouble("qty", 0)));
        }

        public int getDetailId() { return detailId; }
        public String getName() { return name; }
        public String getModel() { return model; }
        public String getThumb() { return thumb; }
        public String getQtyText() { return qtyText; }
    }
}
