/*
 * Fills an offer's pricing and quantity fields from a JSONObject, with each key taken from
 * LogFacade.getMessage using a fixed number. fromJson is the path in from JSON, and the getters
 * and setters expose the public fields one by one. Each field is parsed in its own try block, so
 * one bad value is logged through LogFacade's default logger and the rest are still read.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the offers mapping.
 */
public class Offer {
    public double price;
    public long expiresAt;
    public String currency;
    public String name;
    public int maxQuantity;
    /**
     * Stays -1 unless the key LogFacade.getMessage(213) is read or setCacheTtl is called, so
     * callers see -1 when no value came in.
     */
    public long cacheTtl = -1L;
    public int quantity;
    public int minQuantity;
    public String code;

    public Offer() {

    }

    /**
     * Keys that are absent or hold JSON null leave their fields as they are, so older values
     * survive on a reused instance. Conversions follow org.json: a price written as the string
     * "9.99" reads as 9.99, and a quantity of 2.7 reads as 2. A value that cannot be converted
     * throws, is logged, and leaves that field unchanged.
     */
    public void fromJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(205)) && !json.isNull(LogFacade.getMessage(205))) {
            try {
                name = json.getString(LogFacade.getMessage(205));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(206)) && !json.isNull(LogFacade.getMessage(206))) {
            try {
                quantity = json.getInt(LogFacade.getMessage(206));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(207)) && !json.isNull(LogFacade.getMessage(207))) {
            try {
                price = json.getDouble(LogFacade.getMessage(207));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(208)) && !json.isNull(LogFacade.getMessage(208))) {
            try {
                currency = json.getString(LogFacade.getMessage(208));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(209)) && !json.isNull(LogFacade.getMessage(209))) {
            // The raw number is stored as given; no unit conversion or comparison with the current
            // time happens here.
            try {
                expiresAt = json.getLong(LogFacade.getMessage(209));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // minQuantity and maxQuantity are read independently. Nothing here checks that the minimum
        // is at most the maximum or that quantity lies between them.
        if (json.has(LogFacade.getMessage(211)) && !json.isNull(LogFacade.getMessage(211))) {
            try {
                minQuantity = json.getInt(LogFacade.getMessage(211));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(212)) && !json.isNull(LogFacade.getMessage(212))) {
            try {
                maxQuantity = json.getInt(LogFacade.getMessage(212));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(213)) && !json.isNull(LogFacade.getMessage(213))) {
            try {
                cacheTtl = json.getLong(LogFacade.getMessage(213));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(185)) && !json.isNull(LogFacade.getMessage(185))) {
            try {
                code = json.getString(LogFacade.getMessage(185));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public double getPrice() {
        return price;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public long getCacheTtl() {
        return cacheTtl;
    }

    public int getQuantity() {
        return quantity;
    }
    public int getMinQuantity() {
        return minQuantity;
    }
    public String getCode() {
        return code;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * Passing -1 puts the field back to its starting value.
     */
    public void setCacheTtl(long cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
