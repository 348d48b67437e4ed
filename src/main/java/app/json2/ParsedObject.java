/*
 * Fills a response record from a JSON object that has three optional parts: a string label, a
 * Group read by its own readFrom, and a list of Order items, each read by fromJson. Each key is
 * looked up through LogFacade.getMessage, and a key that is missing or JSON null leaves its field
 * unchanged. JSON failures are logged per part, so one bad part does not stop the others, and the
 * record is marked enabled after the last part.
 */
package app.json2;

import app.core.LogFacade;
import app.core.StatusRecord;
import app.data.json.Group;
import app.data.json.Order;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsedObject extends StatusRecord {

  public String label;
  public Group meta;
  public List<Order> items;

  /**
   * Deserialises a {@link JSONObject} into Java record
   *
   * @param o The JSONObject to parse
   */
  public void readJson(@NonNull JSONObject o) {
    if (o.has(LogFacade.getMessage(26)) && !o.isNull(LogFacade.getMessage(26))) {
      try {
        label = o.getString(LogFacade.getMessage(26));
      } catch (JSONException e) {
        LogFacade.getDefaultLogger().error(e, "");
      }
    }
    if (o.has(LogFacade.getMessage(363)) && !o.isNull(LogFacade.getMessage(363))) {
      try {
        // meta is replaced before the lookup, so a value that is not an object leaves an empty
        // Group here, not the previous one.
        meta = new Group();
        JSONObject c = o.getJSONObject(LogFacade.getMessage(363));
        meta.readFrom(c);
      } catch (JSONException e) {
        LogFacade.getDefaultLogger().error(e, "");
      }
    }
    if (o.has(LogFacade.getMessage(364)) && !o.isNull(LogFacade.getMessage(364))) {
      try {
        // A value that is not an array leaves an empty list. An element that is not an object is
        // logged and skipped, so an array holding object, 5, object yields two items.
        items = new ArrayList<>();
        JSONArray a = o.getJSONArray(LogFacade.getMessage(364));
        int count = a.length();
        for (int i = 0; i < count; i++) {
          try {
            JSONObject c = a.getJSONObject(i);
            Order m = new Order();
            m.fromJson(c);
            items.add(m);
          } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
          }
        }
      } catch (JSONException e) {
        LogFacade.getDefaultLogger().error(e, "");
      }
    }
    setEnabled(true);
  }

  /**
   * Returns Meta data for the response.
   */
  public Group getMeta() {
    return this.meta;
  }

  /**
   * Returns Response label.
   */
  public String getLabel() {
    return this.label;
  }

  /**
   * Returns items in the collection.
   */
  public List<Order> getItems() {
    return this.items;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setMeta(Group meta) {
    this.meta = meta;
  }

  public void setItems(List<Order> items) {
    this.items = items;
  }
}
