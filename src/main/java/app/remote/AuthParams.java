/*
 * Writes an authentication token into a JSON object, and only when the token is non-empty; an
 * array target is left untouched, and isArray reports false.
 */
package app.remote;

import app.core.LogFacade;
import app.net.JsonReadable;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthParams implements JsonReadable {
    public String token;

    @Override
    public void writeTo(JSONObject jsonObj){
        // An empty or missing token is logged at info level and nothing is written, so jsonObj is
        // unchanged.
        if(!this.isValid()) {
            LogFacade.getDefaultLogger().info(LogFacade.getMessage(112));
            return;
        }

        if(token != null) {
            try {
                jsonObj.put(LogFacade.getMessage(25), token);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    @Override
    public void writeTo(JSONArray jsonArr){}

    @Override
    public boolean isArray() {
        return false;
    }

    public String getToken() {
        return token;
    }

    /**
     * 参数是否有效
     */
    public boolean isValid(){
        return !StringUtils.isEmpty(token);
    }
}
