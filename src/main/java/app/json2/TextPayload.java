package app.json2;

import app.core.LogFacade;
import app.net.JsonReadable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a single keyed string and nothing else; the key comes from LogFacade.getMessage(25),
 * which TextPayloadAlt uses as well.
 */
public class TextPayload implements JsonReadable {
  public String text;

  /**
   * Writes the text of this payload to the provided {@link JSONObject}.
   *
   * @param json The JSONObject to write data to
   */
  @Override public void writeTo(JSONObject json) {
    try {
      // org.json removes the key when the value is null, so a null text leaves the key out of the
      // object.
      json.put(LogFacade.getMessage(25), text);
    } catch (JSONException e) {
      // A failed put is only logged.
      LogFacade.getDefaultLogger().error(e, "");
    }
  }

  /**
   * Writes nothing to the provided {@link JSONArray}.
   *
   * @param array A JSONArray that is left unchanged
   */
  @Override public void writeTo(JSONArray array) {

  }

  /**
   * Never reports this payload as empty.
   *
   * @return always false
   */
  @Override public boolean isArray() {
    return false;
  }
}
