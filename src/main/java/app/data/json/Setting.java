/*
 * Reads a setting record (name, level, code, description, limit, offset and an enabled flag) from
 * an org.json object, fetching each key by a fixed LogFacade.getMessage index. There is no writer:
 * after parsing, values are read through the getters or the public fields and can be changed with
 * setters. Keys that are absent, JSON null or of the wrong type leave the field as it was, so on a
 * fresh instance those fields stay 0, null or false.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

@SuppressWarnings({"unused"})
public class Setting {

    public String name;

    public int level;

    public String description;

    public int limit;

    public int offset;

    public String code;

    public boolean enabled;

    // Fields are independent: a failure on one key is logged and the remaining keys are still
    // read.
    public void readFrom(@NonNull JSONObject jsonObject) {
        if (jsonObject.has(LogFacade.getMessage(293)) && !jsonObject.isNull(LogFacade.getMessage(293))) {
            try {
                name = jsonObject.getString(LogFacade.getMessage(293));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(294)) && !jsonObject.isNull(LogFacade.getMessage(294))) {
            try {
                // getInt narrows numbers, so a level of 3.7 is stored as 3.
                level = jsonObject.getInt(LogFacade.getMessage(294));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(301)) && !jsonObject.isNull(LogFacade.getMessage(301))) {
            try {
                code = jsonObject.getString(LogFacade.getMessage(301));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(295)) && !jsonObject.isNull(LogFacade.getMessage(295))) {
            try {
                description = jsonObject.getString(LogFacade.getMessage(295));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(296)) && !jsonObject.isNull(LogFacade.getMessage(296))) {
            try {
                this.limit = jsonObject.getInt(LogFacade.getMessage(296));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        // offset has no setter, so after parsing it changes only through the public field or
        // another readFrom.
        if (jsonObject.has(LogFacade.getMessage(370)) && !jsonObject.isNull(LogFacade.getMessage(370))) {
            try {
                offset = jsonObject.getInt(LogFacade.getMessage(370));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (jsonObject.has(LogFacade.getMessage(297)) && !jsonObject.isNull(LogFacade.getMessage(297))) {
            try {
                // The strings "TRUE" or "false" are accepted as well as a JSON boolean. Any other
                // value is logged and enabled is left unchanged.
                enabled = jsonObject.getBoolean(LogFacade.getMessage(297));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
