/*
 * The constructor sets all seven values once and only getters follow, so an entry stays as it was
 * built. qty and price are kept as raw doubles for the screen to format.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One earlier price of a product in the inquiries with a contact (price_info): who it was
 * from or to, when, the quantity and the price with its currency.
 */
public class PriceHistoryEzinq {

    private String fromTo;
    private String date;
    private String name;
    private String model;
    private double qty;
    /**
     * Kept beside its own currency string; nothing here converts between currencies.
     */
    private double price;
    private String currency;

    public PriceHistoryEzinq(String fromTo, String date, String name, String model, double qty, double price, String currency) {
        this.fromTo = fromTo;
        this.date = date;
        this.name = name;
        this.model = model;
        this.qty = qty;
        this.price = price;
        this.currency = currency;
    }

    public String getFromTo() {
        return fromTo;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public double getQty() {
        return qty;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
