package app.json2;

import app.core.LogFacade;
import app.net.JsonReadable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Behaves the same as TextPayload: one keyed string from getMessage(25), nothing in arrays, and
 * never empty.
 */
public class TextPayloadAlt implements JsonReadable {

  public String text;

  /**
   * Writes the text of this payload to the provided {@link JSONObject}.
   * @see org.json.JSONObject
   */
  @Override public void writeTo(final JSONObject o) {
    try {
      // A null text removes the key instead of writing it, and a failed put is only logged.
      o.put(LogFacade.getMessage(25), this.text);
    } catch (JSONException e) {
      LogFacade.getDefaultLogger().error(e, "");
    }
  }

  /**
   * Writes nothing to the provided {@link JSONArray}.
   * @see org.json.JSONArray
   */
  @Override public void writeTo(final JSONArray a) {

  }

  /**
   * Returns <code>false</code>; this payload is never reported as empty.
   */
  @Override public boolean isArray() {
    return false;
  }

}
