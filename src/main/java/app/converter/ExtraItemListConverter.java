/*
 * Turns a list of ReportRecord into one JSON array string for a greenDAO column and rebuilds it on
 * load. Each element is written by its toJson and read back by readFields on a new ReportRecord.
 */
package app.converter;

import app.data.json.ReportRecord;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class ExtraItemListConverter implements PropertyConverter<List<ReportRecord>, String> {


    @Override
    public String convertToDatabaseValue(List<ReportRecord> entityProperty) {
        // Null and empty lists both become an empty string, which fails to parse on read, so
        // either one comes back as null.
        if (entityProperty == null || entityProperty.isEmpty())
            return "";
        JSONArray jsonArray = new JSONArray();
        for (ReportRecord item : entityProperty) {
            // Null elements are dropped, so a list holding only nulls is stored as "[]" and read
            // back as an empty list.
            if (item == null)
                continue;
            jsonArray.put(item.toJson());
        }
        return jsonArray.toString();
    }

    @Override
    public List<ReportRecord> convertToEntityProperty(String databaseValue) {
        try {
            JSONArray jsonArray = new JSONArray(databaseValue);
            List<ReportRecord> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ReportRecord item = new ReportRecord();
                item.readFields(object);
                items.add(item);
            }
            return items;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }
}
