/*
 * Computes container-loading figures for a shared product list. productsFrom and typesFrom parse
 * the "products" and "container_types" arrays of a JSON payload into Product and ContainerType
 * values. Summary.make then combines the selected products with one container capacity into
 * formatted totals, a fit status, a bar fraction, a percentage text and the number of containers
 * needed. No state is kept between calls; each Summary is computed from its inputs alone.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkedShareCbm {
    public static class Product {
        private final double totalCbm;
        private final double totalNet;
        // false when the product has no CBM data
        private final boolean hasCbmData;

        public Product(double totalCbm, double totalNet, boolean hasCbmData) {
            this.totalCbm = totalCbm;
            this.totalNet = totalNet;
            this.hasCbmData = hasCbmData;
        }

        public double getTotalCbm() { return totalCbm; }
        public double getTotalNet() { return totalNet; }
        public boolean hasCbmData() { return hasCbmData; }
    }

    /**
     * label is assembled by typesFrom; Summary.make divides the summed product cbm by the
     * capacity.
     */
    public static class ContainerType {
        private final int id;
        private final String label;
        private final double capacity;

        public ContainerType(int id, String label, double capacity) {
            this.id = id;
            this.label = label;
            this.capacity = capacity;
        }

        public int getId() { return id; }
        public String getLabel() { return label; }
        public double getCapacity() { return capacity; }
    }

    /**
     * Local live calculations on the selected products + chosen container.
     * Bar appearance, status text and container recommendation.
     */
    public static class Summary {
        private final String totalCbmText;
        private final String totalNetText;
        private final String statusKey;       // "fits" | "tight_fit" | "over_capacity" | null (no results)
        private final double barFraction;     // 0..1
        private final String progressText;    // percentage rounded
        private final Integer containersNeeded;
        private final boolean hasMissing;     // at least one selected product without CBM

        private Summary(String totalCbmText, String totalNetText, String statusKey,
                        double barFraction, String progressText, Integer containersNeeded, boolean hasMissing) {
            this.totalCbmText = totalCbmText;
            this.totalNetText = totalNetText;
            this.statusKey = statusKey;
            this.barFraction = barFraction;
            this.progressText = progressText;
            this.containersNeeded = containersNeeded;
            this.hasMissing = hasMissing;
        }

        /**
         * Example: two products with 20 and 15 cbm and capacity 33 give total 35, pct about
         * 106.06, status tight_fit, 2 containers, bar 1.0 and "106%".
         */
        public static Summary make(List<Product> selected, double capacity) {
            double total = 0.0;
            double totalNet = 0.0;
            boolean hasMissing = false;
            for (int i = 0; i < selected.size(); i++) {
                Product product = selected.get(i);
                // Products without CBM data add nothing to the total and set hasMissing, but their
                // net value is still summed.
                if (product.hasCbmData()) {
                    total += product.getTotalCbm();
                } else {
                    hasMissing = true;
                }
                totalNet += product.getTotalNet();
            }

            // A capacity of zero or below yields 0 instead of a division; pct is not capped here
            // and can exceed 100.
            double pct = capacity > 0 ? (total / capacity) * 100.0 : 0.0;

            String status = null;
            // Status stays null when capacity or total is zero. Otherwise it is fits up to
            // capacity, tight_fit up to 10% above it and over_capacity beyond; capacity 33 allows
            // tight_fit up to 36.3.
            if (capacity != 0 && total != 0) {
                if (total <= capacity) {
                    status = "fits";
                } else if (total <= capacity * 1.1) {
                    status = "tight_fit";
                } else {
                    status = "over_capacity";
                }
            }

            Integer needed = null;
            // Rounds up so a partial container counts as a whole one: 35 / 33 ≈ 1.06 gives 2. The
            // count stays null unless both values are positive.
            if (capacity > 0 && total > 0) {
                needed = (int) Math.ceil(total / capacity);
            }

            // Locale.US keeps a dot as the decimal separator. The bar fraction is capped at 1,
            // while the progress text uses the uncapped, rounded percentage.
            return new Summary(
                    String.format(Locale.US, "%.4f", total),
                    String.format(Locale.US, "%.2f", totalNet),
                    status,
                    Math.min(pct, 100.0) / 100.0,
                    (Math.round(pct)) + "%",
                    needed,
                    hasMissing);
        }

        public String getTotalCbmText() { return totalCbmText; }
        public String getTotalNetText() { return totalNetText; }
        public String getStatusKey() { return statusKey; }
        public double getBarFraction() { return barFraction; }
        public String getProgressText() { return progressText; }
        public Integer getContainersNeeded() { return containersNeeded; }
        public boolean hasMissing() { return hasMissing; }
    }

    public static List<Product> productsFrom(JSONObject payload) {
        List<Product> result = new ArrayList<>();
        JSONArray items = payload.optJSONArray("products");
        if (items == null) {
            return result;
        }
        // Every object entry is kept even without totals, which then default to 0.0; non-object
        // entries are skipped.
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                // Accepts has_cbm_data either as a JSON boolean or as the integer 1, so either
                // form from the payload marks the product as having data.
                boolean hasData = item.optBoolean("has_cbm_data", false) || item.optInt("has_cbm_data", 0) == 1;
                result.add(new Product(
                        item.optDouble("total_cbm", 0.0),
                        item.optDouble("total_net", 0.0),
                        hasData));
            }
        }
        return result;
    }

    public static List<ContainerType> typesFrom(JSONObject payload) {
        List<ContainerType> result = new ArrayList<>();
        JSONArray items = payload.optJSONArray("container_types");
        if (items == null) {
            return result;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // skip entries without a valid id
            if (item != null && item.optInt("id", 0) > 0) {
                // The label joins the trimmed description with the raw capacity text in
                // parentheses; description "Box " and capacity "33" give "Box (33)".
                String label = item.optString("description", "").trim()
                        + " (" + item.optString("capacity", "") + ")";
                // Capacity is parsed separately as a double, falling back to 0.0, which make turns
                // into no status and no container count.
                result.add(new ContainerType(item.optInt("id", 0), label, item.optDouble("capacity", 0.0)));
            }
        }
        return result;
    }

}
