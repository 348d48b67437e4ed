package app.remote;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of a browse-history page (tags 123 to 126), the base of sync.FlaggedPageRequest: the
 * user, the content type (0 comic, 1 gallery, 2 video, 3 novel) and the page (from 1).
 */
public class BaseRequest implements JsonReadable {
    public String userId;
    public int type;
    public int page;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("userId", userId);
        json.put("type", type);
        json.put("page", page);
    }
}
