package api;

import app.core.StatusRecord;
import app.data.json.Campaign;

/**
 * The answer of a campaign call (tags 134, 135): the campaign, or null when the server sent none.
 */
public class ItemResult extends StatusRecord {
    public Campaign data;

    public Campaign getData() {
        return data;
    }
}
