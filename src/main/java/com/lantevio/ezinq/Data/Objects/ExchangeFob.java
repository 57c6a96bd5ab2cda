/*
 * Holds one exchange setting read from a server JSON object: two operator strings, the numeric
 * rate and fob, a currency, numRound, a share flag and a base currency, with plain getters and
 * setters. The static parser is the way these objects are built from JSON. It requires six keys
 * and treats three others as optional.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeFob {

    private boolean isCalculated;
    private String rateOperator;
    private String fobOperator;

    private double  rate;
    private double  fob;

    private String currency;
    private int    numRound;
    private boolean hasActiveShare;
    private String baseCurrency;

    public ExchangeFob(boolean isCalculated, String rateOperator, String fobOperator,
                       double  rate, double  fob,
                       String currency, int numRound,
                       boolean hasActiveShare, String baseCurrency) {
        this.isCalculated = isCalculated;
        this.rateOperator = rateOperator;
        this.fobOperator  = fobOperator;
        this.rate         = rate;
        this.fob          = fob;
        this.currency     = currency;
        this.numRound     = numRound;
        this.hasActiveShare = hasActiveShare;
        this.baseCurrency   = baseCurrency;
    }

    public boolean isCalculated() {
        return isCalculated;
    }

    public void setCalculated(boolean calculated) {
        isCalculated = calculated;
    }

    public String getRateOperator() {
        return rateOperator;
    }

    public void setRateOperator(String rateOperator) {
        this.rateOperator = rateOperator;
    }

    public String getFobOperator() {
        return fobOperator;
    }

    public void setFobOperator(String fobOperator) {
        this.fobOperator = fobOperator;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getFob() {
        return fob;
    }

    public void setFob(double fob) {
        this.fob = fob;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getNumRound() {
        return numRound;
    }

    public void setNumRound(int numRound) {
        this.numRound = numRound;
    }

    public boolean isHasActiveShare() {
        return hasActiveShare;
    }

    public void setHasActiveShare(boolean hasActiveShare) {
        this.hasActiveShare = hasActiveShare;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        // Null becomes an empty string, so getBaseCurrency returns non-null after this setter. The
        // constructor stores its argument as given.
        this.baseCurrency = baseCurrency == null ? "" : baseCurrency;
    }

    /**
     * A missing required key throws a RuntimeException wrapping the JSONException. rate and fob
     * are read through getString, which also accepts JSON numbers. A value that is not numeric
     * makes Double.parseDouble throw NumberFormatException, which is not caught here.
     */
    public static ExchangeFob getExchangeFobDataFromJsonObj(JSONObject data){
        try {
            boolean isCalculated = data.optBoolean("is_calculated", false);
            String operatorRate = data.getString("rate_op");
            String operatorFob  = data.getString("fob_op");
            double  rate        = Double.parseDouble(data.getString("rate"));
            double  fob         = Double.parseDouble(data.getString("fob"));
            String currency     = data.getString("currency");
            int    numRound     = data.getInt("num_round");
            // Only the integer 1 counts as active. A value of 0 or 2, or a missing key, gives
            // false.
            boolean hasActiveShare = data.optInt("has_active_share", 0) == 1;
            // An absent base currency becomes an empty string, matching the setter's handling of
            // null.
            String baseCurrency    = data.optString("base_currency", "");
            ExchangeFob exchange = new ExchangeFob(
                    isCalculated, operatorRate, operatorFob,
                    rate, fob, currency, numRound, hasActiveShare, baseCurrency);
            return exchange;
        } catch (JSONException e){
            throw new RuntimeException(e);
        }
    }
}
