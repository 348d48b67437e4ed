/*
 * Maps an item record of numeric, text and boolean fields to and from a JSONObject keyed by
 * strings from LogFacade.getMessage. readFields copies each present, non-null key into its field
 * independently, and toJson writes the fields back under the same keys. equals and hashCode
 * compare all nine fields, so records read from identical JSON compare equal and hash alike. Every
 * JSON error is caught per field and logged, so neither method throws JSONException to its caller.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class ItemRecord {
    public int code;
    public String title;
    public String subtitle;
    public String url;
    public int rank;
    public double price;
    public double weight;
    public String note;
    public boolean active;

    public ItemRecord() {
    }


    /**
     * Each of the nine keys is checked and read on its own. A missing or JSON-null key leaves the
     * field untouched, and a value of the wrong type is logged and skipped, so one bad key never
     * blocks the others. Because nothing is reset first, calling this twice merges the second
     * object's values into the first.
     */
    public void readFields(@NonNull JSONObject jsonData) {
        boolean available = jsonData.has(LogFacade.getMessage(184)) && !jsonData.isNull(LogFacade.getMessage(184));

        if (available) {
            try {
                // getInt accepts a JSON number or numeric string and narrows it to int, so a value
                // of 3.9 is stored as 3.
                this.code = jsonData.getInt(LogFacade.getMessage(184));

            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(222)) && !jsonData.isNull(LogFacade.getMessage(222));

        if (available) {
            try {
                this.title = jsonData.getString(LogFacade.getMessage(222));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(185)) && !jsonData.isNull(LogFacade.getMessage(185));

        if (available) {
            try {
                this.subtitle = jsonData.getString(LogFacade.getMessage(185));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(186)) && !jsonData.isNull(LogFacade.getMessage(186));

        if (available) {
            try {
                this.url = jsonData.getString(LogFacade.getMessage(186));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(187)) && !jsonData.isNull(LogFacade.getMessage(187));

        if (available) {
            try {
                this.rank = jsonData.getInt(LogFacade.getMessage(187));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(188)) && !jsonData.isNull(LogFacade.getMessage(188));

        if (available) {
            try {
                this.price = jsonData.getDouble(LogFacade.getMessage(188));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(189)) && !jsonData.isNull(LogFacade.getMessage(189));

        if (available) {
            try {
                // This key is the same one ExtraRecord reads for its duration; here it is read as
                // a double, there as a long.
                this.weight = jsonData.getDouble(LogFacade.getMessage(189));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(190)) && !jsonData.isNull(LogFacade.getMessage(190));

        if (available) {
            try {
                this.note = jsonData.getString(LogFacade.getMessage(190));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(221)) && !jsonData.isNull(LogFacade.getMessage(221));

        if (available) {
            try {
                this.active = jsonData.getBoolean(LogFacade.getMessage(221));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

    }


    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(LogFacade.getMessage(184), this.code);
        } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }

        if (this.title != null) {
            try {
                json.put(LogFacade.getMessage(222), this.title);
            } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }
        }

        if (this.subtitle != null) {
            try {
                json.put(LogFacade.getMessage(185), this.subtitle);
            } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }
        }

        if (this.url != null) {
            try {
                json.put(LogFacade.getMessage(186), this.url);
            } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }
        }

        try {
            json.put(LogFacade.getMessage(187), this.rank);
        } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }

        try {
            // org.json's put rejects NaN and infinite doubles with JSONException, so such a price
            // is logged and its key omitted; weight below behaves the same way.
            json.put(LogFacade.getMessage(188), this.price);
        } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }

        try {
            json.put(LogFacade.getMessage(189), this.weight);
        } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }

        if (this.note != null) {
            try {
                json.put(LogFacade.getMessage(190), this.note);
            } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }
        }

        try {
            json.put(LogFacade.getMessage(221), this.active);
        } catch (JSONException ex) { LogFacade.getDefaultLogger().error(ex, ""); }

        return json;
    }

    public double getPrice()  {
        return price ;

    }
    public int getRank() {
        return this.rank;
    }


    public String getUrl() {
        return this.url;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ItemRecord item = (ItemRecord) obj;

        return this.code == item.code
                && this.rank == item.rank
                && Double.compare(item.price, this.price) == 0
                && Double.compare(item.weight, this.weight) == 0
                && this.active == item.active
                && Objects.equals(this.title, item.title)
                && Objects.equals(this.subtitle, item.subtitle)
                && Objects.equals(this.url, item.url)
                && Objects.equals(this.note, item.note);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, keeping equal records at equal hashes.
        // The fields are public and mutable, so a record must not be changed while it serves as a
        // key in a hash-based collection.
        return Objects.hash(code, title, subtitle, url, rank, price, weight, note, active);
    }

    public double getWeight() {
        return weight;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public int getCode() {
        return code;
    }

    public String getNote() {
        return note;
    }

}
