package app.json2;

import app.core.LogFacade;
import app.core.StatusRecord;
import app.data.json.Menu;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayResponse extends StatusRecord {

  public List<Menu> entries;

  /**
   * Deserialises a {@link JSONArray} into Java record
   *
   * @param a The JSONArray to parse
   */
  public void readJson(@NonNull JSONArray a) {
    // The same list is reused. Callers that held it from getEntries see the new contents, not the
    // old ones.
    if (entries == null) entries = new ArrayList<>();
    else entries.clear();
    for (int i = 0; i < a.length(); i++) {
      try {
        // A non-object element is logged and skipped, so entries can be shorter than the array.
        JSONObject c = a.getJSONObject(i);
        Menu m = new Menu();
        m.readJson(c);
        entries.add(m);
      } catch (JSONException e) {
        LogFacade.getDefaultLogger().error(e, "");
      }
    }
    // An empty array still ends enabled, with an empty list that is not null.
    setEnabled(true);
  }

  /**
   * Returns All stored {@link Menu} items.
   */
  public List<Menu> getEntries() {
    return entries;
  }
}
