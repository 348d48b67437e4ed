package app.remote;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of a browse-history page (tags 123 to 126), the base of sync.FlaggedPageRequest: the
 * user and the content type (0 comic, 1 gallery, 2 video, 3 novel).
 */
public class BaseRequest implements JsonReadable {
    public String userId;
    public int type;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("userId", userId);
        json.put("type", type);
    }
}
