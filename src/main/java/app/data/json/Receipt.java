/*
 * Maps a receipt's amount, transaction id and note to and from a JSONObject, with keys from
 * LogFacade.getMessage(196), (423) and (424). fromJson changes only the fields whose keys are
 * present and non-null, and toJson writes the current values into a new object.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the data mapping for the order receipts.
 */
public class Receipt {
    public int amount;
    public String transactionId;
    public String note;

    public Receipt() {

    }

    public void fromJson(@NonNull JSONObject json) {
        String amountKey = LogFacade.getMessage(196);
        if (json.has(amountKey) && !json.isNull(amountKey)) {
            try {
                // getInt truncates a fractional amount, so 12.75 is stored as 12. A value that
                // cannot be converted is logged, and the amount is left as it was.
                amount = json.getInt(amountKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String transactionIdKey = LogFacade.getMessage(423);
        if (json.has(transactionIdKey) && !json.isNull(transactionIdKey)) {
            try {
                transactionId = json.getString(transactionIdKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String noteKey = LogFacade.getMessage(424);
        if (json.has(noteKey) && !json.isNull(noteKey)) {
            try {
                note = json.getString(noteKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    @NonNull
    public JSONObject toJson() {
        // amount is always written, as 0 when never set. A null transactionId or note is left out,
        // because put with a null value removes the key.
        JSONObject result = new JSONObject();

            try {
                result.put(LogFacade.getMessage(196), amount);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(423), transactionId);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(424), note);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        return result;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
