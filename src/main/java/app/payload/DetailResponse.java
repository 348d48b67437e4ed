/*
 * Response record that parseJson fills from one JSON object: a boolean (message 277), a title
 * (278), a subtitle (26), a nested RewardDetail (254) and a long expiry (255). Each read is
 * guarded on its own, so one absent, null or mistyped value leaves that field at its default and
 * does not stop the rest. setEnabled(true) runs at the end regardless.
 */
package app.payload;

import app.data.json.RewardDetail;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.core.StatusRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailResponse extends StatusRecord {
    public String subtitle;
    public String title;
    public RewardDetail detail;
    public long expiry;
    public boolean enabled8;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public RewardDetail getDetail() {
        return detail;
    }

    public long getExpiry() {
        return expiry;
    }

    public void parseJson(@NonNull JSONObject jsonObject) {
        String key = LogFacade.getMessage(277);
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {

        } else {
            try {
                enabled8 = jsonObject.getBoolean(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String key1 = LogFacade.getMessage(278);
        if (!jsonObject.has(key1) || jsonObject.isNull(key1)) {

        } else {
            try {
                title = jsonObject.getString(key1);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Message 26 is also the label key in ConfigResponse2 and LongStringListResponse.
        String key2 = LogFacade.getMessage(26);
        if (!jsonObject.has(key2) || jsonObject.isNull(key2)) {

        } else {
            try {
                subtitle = jsonObject.getString(key2);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String key3 = LogFacade.getMessage(254);
        if (!jsonObject.has(key3) || jsonObject.isNull(key3)) {

        } else {
            try {
                final JSONObject object = jsonObject.getJSONObject(key3);
                // detail is assigned only after getJSONObject succeeds, so a non-object value
                // leaves it null. A present object yields a new RewardDetail filled by readJson.
                detail = new RewardDetail();
                detail.readJson(object);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Same key as BoolLongResponse.timestamp3 and LongStringListResponse.timestamp4.
        String key4 = LogFacade.getMessage(255);
        if (!jsonObject.has(key4) || jsonObject.isNull(key4)) {

        } else {
            try {
                expiry = jsonObject.getLong(key4);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        this.setEnabled(true);
    }
}
