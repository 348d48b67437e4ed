/*
 * Holds a menu read from JSON: a priority, a name, a caption and a list of Group entries that
 * readJson fills and then orders by each group's rank. Each field is read only when its key is
 * present and non-null, so absent keys keep whatever value the object already had, and parse
 * errors are logged and skipped one field at a time. The setters and getters expose the same
 * public fields without checks.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class Menu {
    public int priority;
    public String name;
    public String caption;
    public List<Group> entries;

    public String getCaption() {
        return caption;
    }

    public void readJson(@NonNull JSONObject jsonObject) {
        if (jsonObject.has(LogFacade.getMessage(193)) && !jsonObject.isNull(LogFacade.getMessage(193))) {
            try {
                priority = jsonObject.getInt(LogFacade.getMessage(193));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(194)) && !jsonObject.isNull(LogFacade.getMessage(194))) {
            try {
                name = jsonObject.getString(LogFacade.getMessage(194));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(26)) && !jsonObject.isNull(LogFacade.getMessage(26))) {
            try {
                caption = jsonObject.getString(LogFacade.getMessage(26));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // The entries list is reused and cleared in place when it exists, so a list handed in
        // through setEntries or taken from getEntries is emptied and refilled by this call; an
        // absent key leaves it as it was, possibly null.
        if (jsonObject.has(LogFacade.getMessage(195)) && !jsonObject.isNull(LogFacade.getMessage(195))) {
            if (entries == null) {
                entries = new ArrayList<>();
            } else {
                entries.clear();
            }
            try {
                JSONArray dictionariesJsonArray = jsonObject.getJSONArray(LogFacade.getMessage(195));
                for (int i = 0, l = dictionariesJsonArray.length(); i < l; i++) {
                    // getJSONObject throws for a non-object element, which ends the loop; groups
                    // read before that element stay in the list.
                    JSONObject dictionariesJsonObject = dictionariesJsonArray.getJSONObject(i);
                    Group modal = new Group();
                    modal.readFrom(dictionariesJsonObject);
                    entries.add(modal);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            // The sort sits outside the try, so a partly read list is still ordered;
            // Collections.sort is stable, so groups with equal rank keep their JSON order.
            Collections.sort(entries, Menu::compareByRank);
        }
    }

    public static int compareByRank(Group lhs, Group rhs) {
        // Integer.compare avoids the overflow a subtraction would hit, for example with ranks
        // Integer.MIN_VALUE and 1.
        return Integer.compare(lhs.getRank(), rhs.getRank());
    }

    public List<Group> getEntries() {
        return entries;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public void setCaption(String value) {
        this.caption = value;
    }

    public void setEntries(List<Group> value) {
        this.entries = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public void setName(String value) {
        this.name = value;
    }
}
