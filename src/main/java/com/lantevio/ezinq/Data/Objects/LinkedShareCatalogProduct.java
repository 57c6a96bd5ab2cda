/*
 * Turns a JSON payload of shared catalog products into immutable product objects. listFrom walks
 * the "products" array and keeps only objects with a positive product_id. It hands each to
 * fromJson, which reads fields with empty or zero fallbacks, makes the thumbnail path absolute
 * through ConnectionRequest and folds product_fields into one details string.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkedShareCatalogProduct {
    private final int productId;
    private final String name;
    private final String model;
    private final String thumb;   // already absolute; "" when none
    private final String details;

    public LinkedShareCatalogProduct(int productId, String name, String model, String thumb, String details) {
        this.productId = productId;
        this.name = name;
        this.model = model;
        this.thumb = thumb;
        this.details = details;
    }

    public static LinkedShareCatalogProduct fromJson(JSONObject json) {
        // An empty thumb_img stays empty instead of going through getAbsolutePath, so getThumb
        // returns an empty string when there is no image.
        String rawThumb = json.optString("thumb_img", "");
        return new LinkedShareCatalogProduct(
                json.optInt("product_id", 0),
                json.optString("name", ""),
                json.optString("model", ""),
                rawThumb.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(rawThumb),
                detailsFrom(json.optJSONArray("product_fields")));
    }

    /** Non-empty "value" lines of the product_fields, skipping name, model and price fields. */
    private static String detailsFrom(JSONArray fields) {
        // A missing array gives empty details. Fields are skipped when column is name, model or
        // price, or when is_price is 1. The remaining trimmed, non-empty values are joined by
        // newlines with none leading or trailing; for example values " Red ", "" and "Cotton" give
        // "Red\nCotton".
        if (fields == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            if (field == null) {
                continue;
            }
            String column = field.optString("column", "");
            if ("name".equals(column) || "model".equals(column) || "price".equals(column)
                    || field.optInt("is_price", 0) == 1) {
                continue;
            }
            String value = field.optString("value", "").trim();
            if (!value.isEmpty()) {
                if (out.length() > 0) {
                    out.append("\n");
                }
                out.append(value);
            }
        }
        return out.toString();
    }

    public static List<LinkedShareCatalogProduct> listFrom(JSONObject payload) {
        List<LinkedShareCatalogProduct> result = new ArrayList<>();
        JSONArray items = payload.optJSONArray("products");
        if (items == null) {
            return result;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Non-object entries and entries whose product_id is missing or not positive are
            // dropped, so fromJson's fallback id of 0 never reaches the list.
            if (item != null && item.optInt("product_id", 0) > 0) {
                result.add(fromJson(item));
            }
        }
        return result;
    }

    public int getProductId() { return productId; }
    public String getName() { return name; }
    public String getModel() { return model; }
    public String getThumb() { return thumb; }
    public String getDetails() { return details; }
}
