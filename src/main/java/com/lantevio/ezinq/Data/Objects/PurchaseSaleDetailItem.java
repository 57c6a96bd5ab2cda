/*
 * Carries one line of a purchase or sale detail, filled through setters and read through getters
 * with only a default constructor. The image-link setters route non-empty links through
 * ConnectionRequest.getAbsolutePath and store "" for null or empty input. The name and model have
 * setters but no plain getters; they are read only through getDisplayName and getDisplayModel,
 * which fall back to the fallback fields and then to "". Extra columns are kept in an
 * insertion-ordered map, and a non-empty markerCls marks the item as the current user's own.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PurchaseSaleDetailItem {

	private int detailId;
	private int productId;

	private String mainImageLink;
	private String mainImageThumbLink;
	private boolean hasGallery;
	private List<String> galleryImageLinks;

	private double qty;
	private double price;
	private double totalPrice;
	private String currency;
	private String date;
	private String odName;
	private String odModel;
	private String note;
	private String remarks;
	private String description;
	private String fallbackName;
	private String fallbackModel;
	/**
	 * Starts as an empty LinkedHashMap, so iteration follows insertion order and the getter
	 * returns a non-null map unless setOtherDynamicColumns replaces it.
	 */
	private Map<String, String> otherDynamicColumns = new LinkedHashMap<>();

	private boolean productExists;
	private boolean isDeletedProduct;
	private String markerCls;

	/**
	 * Falls back in two steps: odName "" with fallbackName "Chair" gives "Chair", and both null
	 * gives "" rather than null.
	 */
	public String getDisplayName() {
		return odName != null && !odName.isEmpty() ? odName : (fallbackName != null ? fallbackName : "");
	}

	/**
	 * Uses the same fallback order as getDisplayName, but with odModel first and fallbackModel
	 * second.
	 */
	public String getDisplayModel() {
		return odModel != null && !odModel.isEmpty() ? odModel : (fallbackModel != null ? fallbackModel : "");
	}

	/**
	 * True only for a non-empty markerCls; both null and "" give false.
	 */
	public boolean isCurrentUserOwnItem() {
		return markerCls != null && !markerCls.isEmpty();
	}

	public int getDetailId() {
		return detailId;
	}

	public int getProductId() {
		return productId;
	}

	public String getMainImageLink() {
		return mainImageLink;
	}

	public String getMainImageThumbLink() {
		return mainImageThumbLink;
	}

	public boolean isHasGallery() {
		return hasGallery;
	}

	public List<String> getGalleryImageLinks() {
		return galleryImageLinks;
	}

	public double getQty() {
		return qty;
	}

	public double getPrice() {
		return price;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDate() {
		return date;
	}

	public String getNote() {
		return note;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getDescription() {
		return description;
	}

	public Map<String, String> getOtherDynamicColumns() {
		return otherDynamicColumns;
	}

	public boolean isProductExists() {
		return productExists;
	}

	public boolean isDeletedProduct() {
		return isDeletedProduct;
	}

	public String getMarkerCls() {
		return markerCls;
	}

	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setMainImageLink(String mainImageLink) {
		// After this setter runs, the field is never null: an empty or null link becomes "", and
		// any other link is resolved.
		this.mainImageLink = mainImageLink != null && !mainImageLink.isEmpty()
				? ConnectionRequest.getAbsolutePath(mainImageLink)
				: "";
	}

	public void setMainImageThumbLink(String mainImageThumbLink) {
		this.mainImageThumbLink = mainImageThumbLink != null && !mainImageThumbLink.isEmpty()
				? ConnectionRequest.getAbsolutePath(mainImageThumbLink)
				: "";
	}

	public void setHasGallery(boolean hasGallery) {
		this.hasGallery = hasGallery;
	}

	public void setGalleryImageLinks(List<String> galleryImageLinks) {

		// A null argument is stored as null, unlike a null element inside the list, which becomes
		// "".
		if (galleryImageLinks == null) {
			this.galleryImageLinks = galleryImageLinks;
			return;
		}
		// Builds a new list of the same size and order, so ["a", null, ""] becomes the resolved
		// path of "a", then "" and "".
		List<String> ids = new ArrayList<>();
		for (String id : galleryImageLinks) {
			String x;
			if(id != null && !id.isEmpty()) {
				x = ConnectionRequest.getAbsolutePath(id);
			}else			{
				x = "";
			}
			ids.add(x);
		}
		this.galleryImageLinks = ids;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setOdName(String odName) {
		this.odName = odName;
	}

	public void setOdModel(String odModel) {
		this.odModel = odModel;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFallbackName(String fallbackName) {
		this.fallbackName = fallbackName;
	}

	public void setFallbackModel(String fallbackModel) {
		this.fallbackModel = fallbackModel;
	}

	/**
	 * Replaces the map wholesale; passing null makes getOtherDynamicColumns return null.
	 */
	public void setOtherDynamicColumns(Map<String, String> otherDynamicColumns) {
		this.otherDynamicColumns = otherDynamicColumns;
	}

	public void setProductExists(boolean productExists) {
		this.productExists = productExists;
	}

	/**
	 * The setter's name drops the "is" prefix of the field it writes.
	 */
	public void setDeletedProduct(boolean isDeletedProduct) {
		this.isDeletedProduct = isDeletedProduct;
	}

	public void setMarkerCls(String markerCls) {
		this.markerCls = markerCls;
	}
}
