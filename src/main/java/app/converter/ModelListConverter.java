/*
 * Packs a list of SectionGroup into one JSON array string through each element's toJson. Reading
 * rebuilds the list by calling readJson on a new SectionGroup for each array object.
 */
package app.converter;

import app.data.json.SectionGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class ModelListConverter implements PropertyConverter<List<SectionGroup>, String> {


    @Override
    public String convertToDatabaseValue(List<SectionGroup> entityProperty) {
        // Null or empty lists are stored as an empty string, and that text reads back as null.
        if (entityProperty == null || entityProperty.isEmpty())
            return "";
        JSONArray jsonArray = new JSONArray();
        for (SectionGroup model : entityProperty) {
            // Null models are left out, so the stored array can be shorter than the list.
            if (model == null)
                continue;
            jsonArray.put(model.toJson());
        }
        return jsonArray.toString();
    }

    @Override
    public List<SectionGroup> convertToEntityProperty(String databaseValue) {
        try {
            JSONArray jsonArray = new JSONArray(databaseValue);
            List<SectionGroup> models = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                SectionGroup model = new SectionGroup();
                model.readJson(object);
                models.add(model);
            }
            return models;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }
}
