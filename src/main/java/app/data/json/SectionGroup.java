/*
 * Models a titled list of four-value Bounds records that can be read from and written back to
 * JSON. readJson fills title and the list, building each element through Bounds.readJson, and
 * toJson does the reverse through Bounds.toJson. equals and hashCode compare the title and the
 * whole list, and Bounds supplies its own value equality so the list comparison works element by
 * element.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class SectionGroup {
    public String title;
    public List<Bounds> items;

    public void readJson(@NonNull JSONObject jsonObject) {
        if (jsonObject.has(LogFacade.getMessage(153)) && !jsonObject.isNull(LogFacade.getMessage(153))) {
            try {
                title = jsonObject.getString(LogFacade.getMessage(153));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // The existing list is cleared and reused rather than replaced, so any caller holding the
        // result of getItems sees it change; when the key is absent the list is left as it was,
        // possibly null.
        if (jsonObject.has(LogFacade.getMessage(154)) && !jsonObject.isNull(LogFacade.getMessage(154))) {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            try {
                JSONArray array = jsonObject.getJSONArray(LogFacade.getMessage(154));
                // A non-object element makes getJSONObject throw, ending the loop with the
                // elements before it kept.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jObj = array.getJSONObject(i);
                    Bounds modal = new Bounds();
                    modal.readJson(jObj);
                    items.add(modal);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // title is written only when non-null, so a null title comes back as an absent key and
        // leaves the reader's title unchanged.
        if (title != null) {
            try {
                object.put(LogFacade.getMessage(153), title);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // An empty list is not written at all, so reading the output into a new object leaves
        // items null, and that copy does not compare equal to an original holding an empty list.
        if (items != null && !items.isEmpty()) {
            JSONArray itemsJsonArray = new JSONArray();
            for (Bounds bounds : items) {
                // Null elements are dropped, so a list of a, null, b is written as two entries and
                // reads back with size two.
                if (bounds == null) {
                    continue;
                }
                itemsJsonArray.put(bounds.toJson());
            }
            try {
                object.put(LogFacade.getMessage(154), itemsJsonArray);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        return object;
    }

    public List<Bounds> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals a
        // SectionGroup, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        SectionGroup that = (SectionGroup) o;
        // List equality is ordered, so the same Bounds in a different order make two groups
        // unequal.
        return Objects.equals(title, that.title) && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal groups share a hash code.
        return Objects.hash(title, items);
    }

    /**
     * Four independent integer values named as edges; nothing here checks their order, such as
     * left not exceeding right.
     */
    public static class Bounds {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public void readJson(@NonNull JSONObject jsonObject) {
            // Each edge is read on its own: a missing or null key leaves that edge unchanged, 0 on
            // a new object, and a non-numeric value throws, is logged and is skipped.
            if (jsonObject.has(LogFacade.getMessage(149)) && !jsonObject.isNull(LogFacade.getMessage(149))) {
                try {
                    // getInt truncates a fractional number, so 3.7 is stored as 3.
                    left = jsonObject.getInt(LogFacade.getMessage(149));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }
            if (jsonObject.has(LogFacade.getMessage(150)) && !jsonObject.isNull(LogFacade.getMessage(150))) {
                try {
                    top = jsonObject.getInt(LogFacade.getMessage(150));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }
            if (jsonObject.has(LogFacade.getMessage(151)) && !jsonObject.isNull(LogFacade.getMessage(151))) {
                try {
                    right = jsonObject.getInt(LogFacade.getMessage(151));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }
            if (jsonObject.has(LogFacade.getMessage(152)) && !jsonObject.isNull(LogFacade.getMessage(152))) {
                try {
                    bottom = jsonObject.getInt(LogFacade.getMessage(152));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }
        }

        @NonNull
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            // Unlike the reader, this writes all four keys, zeros included, so reading the output
            // back restores every edge.
            try {
                jsonObject.put(LogFacade.getMessage(149), left);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                jsonObject.put(LogFacade.getMessage(150), top);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                jsonObject.put(LogFacade.getMessage(151), right);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                jsonObject.put(LogFacade.getMessage(152), bottom);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            return jsonObject;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Bounds bounds = (Bounds) o;
            return left == bounds.left && top == bounds.top && right == bounds.right && bottom == bounds.bottom;
        }

        public int getBottom() {
            return bottom;
        }

        @Override
        public int hashCode() {
            return Objects.hash(left, top, right, bottom);
        }
    }
}
