package api;

import java.util.List;

import app.core.StatusRecord;
import app.data.json.Offer;

/**
 * The answer of an offer list (tag 136).
 */
public class ListResult extends StatusRecord {
    public List<Offer> data;

    public List<Offer> getData() {
        return data;
    }
}
