/*
 * Parses a loader response body as a JSON array into an ArrayResponse of Menu entries. Malformed
 * JSON is only logged, so that case returns a record on which setEnabled was never called.
 */
package app.json2;

import androidx.annotation.NonNull;

import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

public class ArrayResponseParser extends BaseLoader<ArrayResponse> {

  public ArrayResponseParser(JsonReadable payload) {
    super(28, payload, true);
    this.setAllowEmptyResponse(true);
  }

  @NonNull @Override public ArrayResponse parse(@NonNull String body) {
    ArrayResponse a = new ArrayResponse();
    // An empty body still counts as a complete response
    if (StringUtils.isEmpty(body)) {
      // The entries list stays null here, because only readJson creates it, so getEntries returns
      // null for an empty body.
      a.setEnabled(true);
    } else {
      try {
        a.readJson(new JSONArray(body));
      } catch (JSONException e) {
        LogFacade.getDefaultLogger().error(e, "");
      }
    }
    return a;
  }
}
