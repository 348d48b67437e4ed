/*
 * Holds a group of ItemRecord entries with a rank, a level and an optional Size, and converts it
 * to and from org.json objects under keys from LogFacade.getMessage. readFrom parses the entries
 * and sorts them by ascending getCode; toJson writes the fields back. equals and hashCode rest on
 * the same four fields, and toString is built on toJson.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class Group {

    public int rank;
    public int level;
    public Size size;
    public List<ItemRecord> entries;


    /**
     * Each scalar or Size key is read only when it is present and non-null; otherwise the field
     * keeps its current value.
     */
    public void readFrom(@NonNull JSONObject obj) {


        if (obj.has(LogFacade.getMessage(184)) && !obj.isNull(LogFacade.getMessage(184))) {
            try {
                this.rank = obj.getInt(LogFacade.getMessage(184));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }

        if (obj.has(LogFacade.getMessage(191)) && !obj.isNull(LogFacade.getMessage(191))) {
            try {
                this.level = obj.getInt(LogFacade.getMessage(191));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }

        if (obj.has(LogFacade.getMessage(88)) && !obj.isNull(LogFacade.getMessage(88))) {
            try {
                JSONObject val = obj.getJSONObject(LogFacade.getMessage(88));
                Size size = new Size();
                size.readFrom(val);
                this.size = size;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }


        // entries is touched only when the key is present: an existing list is cleared and
        // refilled in place, while a missing key leaves entries as it was, possibly null. If an
        // element fails to parse, the records read before it stay and are still sorted.
        if (obj.has(LogFacade.getMessage(192)) && !obj.isNull(LogFacade.getMessage(192))) {
            if (this.entries == null) {
                this.entries = new ArrayList<>();
            } else {
                this.entries.clear();
            }


            try {
                JSONArray data = obj.getJSONArray(LogFacade.getMessage(192));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject val = data.getJSONObject(i);
                    ItemRecord entry = new ItemRecord();
                    entry.readFields(val);
                    this.entries.add(entry);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }

            // Collections.sort is stable, so records with equal codes keep their array order;
            // codes 5, 2, 9 end up as 2, 5, 9.
            Collections.sort(this.entries, (left, right)-> Group.compareByRank(left, right));

        }
    }

    /**
     * Integer.compare avoids the overflow that subtraction would hit, so codes such as
     * Integer.MIN_VALUE and 1 still order correctly.
     */
    public static int compareByRank(ItemRecord left, ItemRecord right) {
        return Integer.compare(left.getCode(), right.getCode());
    }

    public int getRank() {
        return this.rank;
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        // rank and level are always written, so a Group with default values still produces both
        // keys.
        try {
            obj.put(LogFacade.getMessage(184), this.rank);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        try {
            obj.put(LogFacade.getMessage(191), this.level);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        if(size != null) {
            try {
                obj.put(LogFacade.getMessage(88), size.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }
        // An empty list is written like a null one, by omitting the key. Reading that JSON into a
        // fresh Group leaves entries null, so the result no longer equals the source, whose list
        // was empty. Null records in the list are skipped.
        if (entries != null && !entries.isEmpty()) {
            JSONArray array = new JSONArray();
            for (ItemRecord entry : entries) {
                if (entry != null) {
                    array.put(entry.toJson());
                }
            }
            try {
                obj.put(LogFacade.getMessage(192), array);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }
        return obj;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        Group group = (Group) object;
        // Lists compare element by element in order, so the same records in a different order make
        // two groups unequal.
        return rank == group.rank && level == group.level &&
                Objects.equals(size, group.size) && Objects.equals(entries, group.entries);
    }

    public List<ItemRecord> getEntries() {
        return this.entries;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        return Objects.hash(rank, level, size, entries);
    }

    @NonNull
    @Override
    public String toString() {
        return toJson().toString();
    }
}
