/*
 * Extends BaseItem with a tag string and an integer rank, reading both from JSON after the base
 * class has read its own fields.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class TaggedRecord extends BaseItem {
    public String tag;
    public int rank;
    public TaggedRecord() {
        super();
    }

    @Override
    public void readFields(@NonNull JSONObject jsonData) {
        super.readFields(jsonData);

        boolean available = jsonData.has(LogFacade.getMessage(91)) && !jsonData.isNull(LogFacade.getMessage(91));

        if (available) {
            try {
                this.tag = jsonData.getString(LogFacade.getMessage(91));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(93)) && !jsonData.isNull(LogFacade.getMessage(93));

        if (available) {
            try {
                // getInt narrows a numeric value to int, so a rank sent as 2.7 becomes 2.
                this.rank = jsonData.getInt(LogFacade.getMessage(93));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

    }

    public String getTag() {
        return tag;
    }
    public int getRank() {
        return rank;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
}
