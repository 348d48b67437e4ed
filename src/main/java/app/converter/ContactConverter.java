/*
 * Stores a BaseRecord's phone, email and address as a JSON object string and rebuilds a BaseRecord
 * from that string. Both directions take their field names from the AppContext key getters, so the
 * stored names stay the same in both.
 */
package app.converter;

import app.data.json.BaseRecord;
import app.db.manager.AppContext;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

public
class ContactConverter implements PropertyConverter<BaseRecord, String> {
    @Override
    public
    String convertToDatabaseValue(BaseRecord contactData) {
        // A null record is stored as an empty string. Reading that back fails to parse and yields
        // null.
        if (contactData == null) {
            return "";
        } else {
            JSONObject json = new JSONObject();

            // Each put has its own try, so a failure on one field is logged and the remaining
            // fields are still written. A null getter value leaves its key out, because org.json's
            // put with null removes the name.
            try {
                json.put(AppContext.getPhoneKey(), contactData.getPhone());
            } catch (JSONException e) {
                AppContext.getLogger().logError(e, "");
            }
            try {
                json.put(AppContext.getEmailKey(), contactData.getEmail());
            } catch (JSONException e) {
                AppContext.getLogger().logError(e, "");
            }

            try {
                json.put(AppContext.getAddressKey(), contactData.getAddress());
            } catch (JSONException e) {
                AppContext.getLogger().logError(e, "");
            }
            return json.toString();
        }
    }

    @Override
    public
    BaseRecord convertToEntityProperty(String databaseValue) {
        try {
            // An empty or malformed string throws here, so nothing is built and the method returns
            // null after logging.
            JSONObject json = new JSONObject(databaseValue);
            BaseRecord contact = new BaseRecord();

            // A key that is absent leaves that field at the BaseRecord default. A present key
            // overwrites it.
            if (json.has(AppContext.getPhoneKey())) {
                contact.setPhone(json.getString(AppContext.getPhoneKey()));
            }
            if (json.has(AppContext.getEmailKey())) {
                contact.setEmail(json.getString(AppContext.getEmailKey()));
            }
            if (json.has(AppContext.getAddressKey())) {
                contact.setAddress(json.getString(AppContext.getAddressKey()));
            }
            return contact;
        } catch (JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return null;
    }
}
