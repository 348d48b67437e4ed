/*
 * Parses a loader response body as a JSON object into a ParsedObject. Invalid JSON, including an
 * empty body, is logged and returns a record with no fields set and setEnabled never called.
 */
package app.json2;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectResponseParser extends BaseLoader<ParsedObject> {

  /**
   * @param payload the {@link JsonReadable} payload handed to the loader
   */
  public ObjectResponseParser(JsonReadable payload) {
    super(73, payload, true);
  }

  @Override public ParsedObject parse(@NonNull String body) {
    ParsedObject o = new ParsedObject();
    try {
      o.readJson(new JSONObject(body));
    } catch (JSONException e) {
      LogFacade.getDefaultLogger().error(e, "");
    }
    return o;
  }
}
