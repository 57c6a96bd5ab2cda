package com.lantevio.ezinq.Data.Objects;

import org.json.JSONObject;

/**
 * A guest's adjustment request: the target price and quantity asked for, a note, the status it was given and whether a guest was added, each with
 * a flag telling whether it is new.
 */
public class GuestAdjustment
{
    /**
     * Target price and quantity are boxed so that null can mean "not given" rather than 0.
     */
    private Double  targetPrice;

    private boolean targetPriceIsNew;

    private Double  targetQty;

    private boolean targetQtyIsNew;

    private boolean guestAdded;

    private boolean guestAddedIsNew;

    private String         status;

    private boolean        statusIsNew;

    /**
     * The note sent with the request, or null when none.
     */
    private String  note;

    private boolean noteIsNew;

    /**
     * When the note was last updated; empty when absent.
     */
    private String  noteUpdatedAt;

    public GuestAdjustment(Double targetPrice, boolean targetPriceIsNew, Double targetQty, boolean targetQtyIsNew,
            String note, boolean noteIsNew, String noteUpdatedAt, String status, boolean statusIsNew,
            boolean guestAdded, boolean guestAddedIsNew)
    {
        this.targetPrice      = targetPrice;
        this.targetPriceIsNew = targetPriceIsNew;
        this.targetQty        = targetQty;
        this.targetQtyIsNew   = targetQtyIsNew;
        this.note             = note;
        this.noteIsNew        = noteIsNew;
        this.noteUpdatedAt    = noteUpdatedAt;
        this.status           = status;
        this.statusIsNew      = statusIsNew;
        this.guestAdded       = guestAdded;
        this.guestAddedIsNew  = guestAddedIsNew;
    }

    /**
     * Builds from one JSON object, or null when it cannot be read.
     */
    public static GuestAdjustment fromJson(JSONObject request)
    {
        try
        {
            // The has/isNull checks map both a missing key and JSON null to Java null. A value
            // that cannot be read as a number throws and makes the whole result null.
            Double  targetPrice = request.has("target_price") && !request.isNull("target_price")
                    ? request.getDouble("target_price") : null;
            boolean priceIsNew  = request.optBoolean("target_price_is_new", false);
            Double  targetQty   = request.has("target_qty") && !request.isNull("target_qty")
                    ? request.getDouble("target_qty") : null;
            boolean qtyIsNew    = request.optBoolean("target_qty_is_new", false);
            String  note        = request.has("note") && !request.isNull("note")
                    ? request.getString("note") : null;
            boolean noteIsNew   = request.optBoolean("note_is_new", false);
            // Unlike note, this defaults to an empty string rather than null.
            String  noteUpdatedAt = request.optString("note_updated_at", "");
            String  status      = request.has("status") && !request.isNull("status")
                    ? request.getString("status") : null;
            boolean statusIsNew = request.optBoolean("status_is_new", false);
            // These flags can be a boolean or the number 1, so both encodings are read.
            boolean guestAdded      = isTruthyFlag(request, "guest_added");
            boolean guestAddedIsNew = isTruthyFlag(request, "guest_added_is_new");
            return new GuestAdjustment(targetPrice, priceIsNew, targetQty, qtyIsNew,
                    note, noteIsNew, noteUpdatedAt, status, statusIsNew, guestAdded, guestAddedIsNew);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a server flag that arrives as a JSON boolean, sometimes as the number 1.
     */
    private static boolean isTruthyFlag(JSONObject request, String key)
    {
        // Example: true, "true" and 1 read as true; 0, 2 and a missing key read as false.
        return request.optBoolean(key, false) || request.optInt(key, 0) == 1;
    }

    public boolean isRejected()
    {
        // Only the exact lowercase "rejected" counts; a null status is not rejected.
        return "rejected".equals(status);
    }

    public boolean isGuestAdded()
    {
        return guestAdded;
    }

    public Double getTargetPrice()
    {
        return targetPrice;
    }

    public boolean isTargetPriceIsNew()
    {
        return targetPriceIsNew;
    }

    public void setTargetPriceIsNew(boolean isNew)
    {
        targetPriceIsNew = isNew;
    }

    public void setTargetPrice(Double targetPrice)
    {
        this.targetPrice = targetPrice;
    }

    public Double getTargetQty()
    {
        return targetQty;
    }

    public boolean isTargetQtyIsNew()
    {
        return targetQtyIsNew;
    }

    public void setTargetQtyIsNew(boolean isNew)
    {
        targetQtyIsNew = isNew;
    }

    /**
     * The note, or null when none.
     */
    public String getNote()
    {
        return note;
    }

    /**
     * When the note was last updated; empty when absent.
     */
    public String getNoteUpdatedAt()
    {
        return noteUpdatedAt;
    }

    public boolean isNoteIsNew()
    {
        return noteIsNew;
    }

    public void setNoteIsNew(boolean isNew)
    {
        noteIsNew = isNew;
    }

    public String getStatus()
    {
        return status;
    }

    public boolean isStatusIsNew()
    {
        return statusIsNew;
    }

    public void setStatusIsNew(boolean isNew)
    {
        statusIsNew = isNew;
    }

    public boolean isGuestAddedIsNew()
    {
        return guestAddedIsNew;
    }

    public void setGuestAdded(boolean guestAdded)
    {
        this.guestAdded = guestAdded;
    }

    public void setGuestAddedIsNew(boolean isNew)
    {
        guestAddedIsNew = isNew;
    }
}
