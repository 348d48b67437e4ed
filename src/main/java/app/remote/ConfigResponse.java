/*
 * Parses a configuration JSON object into scalar settings and four typed lists, with each key
 * taken from LogFacade.getMessage by numeric id. parseJson reads each scalar only when its key is
 * present and non-null. If an item array is present, it then empties all four lists and sorts each
 * array element into one of them by the marker key it carries. The object is marked enabled at the
 * end of every parse, whatever was found.
 */
package app.remote;

import app.core.LogFacade;
import app.core.StatusRecord;
import app.data.json.BookInfo;
import app.data.json.BaseItem;
import app.data.json.DocumentInfo;
import app.data.json.FavoriteItem;
import app.data.json.TaggedRecord;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse extends StatusRecord {

    public int pollInterval;

    public int maxRetries;

    public boolean enabled2;

    public String message;

    public List<TaggedRecord> banners = new ArrayList<>();
    public List<DocumentInfo> tags = new ArrayList<>();
    public List<BookInfo> items = new ArrayList<>();
    public List<FavoriteItem> links = new ArrayList<>();


    public void parseJson(@NonNull JSONObject jsonObject){
        // An absent or JSON-null key leaves the field at its prior value (0 on a fresh object); a
        // value getInt cannot convert is logged and also leaves it unchanged.
        if(jsonObject.has(LogFacade.getMessage(75)) && !jsonObject.isNull(LogFacade.getMessage(75))) {
            try {
                this.pollInterval = jsonObject.getInt(LogFacade.getMessage(75));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        if(jsonObject.has(LogFacade.getMessage(76)) && !jsonObject.isNull(LogFacade.getMessage(76))) {
            try {
                maxRetries = jsonObject.getInt(LogFacade.getMessage(76));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        if(jsonObject.has(LogFacade.getMessage(98)) && !jsonObject.isNull(LogFacade.getMessage(98))) {
            try {
                enabled2 = jsonObject.getBoolean(LogFacade.getMessage(98));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        if(jsonObject.has(LogFacade.getMessage(26)) && !jsonObject.isNull(LogFacade.getMessage(26))) {
            try {
                message = jsonObject.getString(LogFacade.getMessage(26));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        // When the array key is present, all four lists are emptied before the array is read, so a
        // value that is not an array leaves every list empty. When the key is absent, the lists
        // keep whatever an earlier parse put there.
        if(jsonObject.has(LogFacade.getMessage(200)) && !jsonObject.isNull(LogFacade.getMessage(200))){
            banners.clear();
            links.clear();
            tags.clear();
            items.clear();
            try {
                JSONArray jsonArray = jsonObject.getJSONArray(LogFacade.getMessage(200));
                for(int i=0; i < jsonArray.length(); ++i) {
                    JSONObject tmpObj = jsonArray.getJSONObject(i);
                    BaseItem tmpItem = null;
                    List tmpList = null;
                    // Markers are tested in a fixed order, so an element carrying more than one
                    // goes to the first match: an element with both the 91 and 199 markers lands
                    // in banners only.
                    if(tmpObj.has(LogFacade.getMessage(91)) && !tmpObj.isNull(LogFacade.getMessage(91))) {
                        tmpItem = new TaggedRecord();
                        tmpItem.readFields(tmpObj);
                        tmpList = banners;
                    }else if(tmpObj.has(LogFacade.getMessage(168)) && !tmpObj.isNull(LogFacade.getMessage(168))) {
                        tmpItem = new DocumentInfo();
                        tmpItem.readFields(tmpObj);
                        tmpList = tags;
                    }else if(tmpObj.has(LogFacade.getMessage(157)) && !tmpObj.isNull(LogFacade.getMessage(157))) {
                        tmpItem = new FavoriteItem();
                        tmpItem.readFields(tmpObj);
                        tmpList = links;
                    }else if(tmpObj.has(LogFacade.getMessage(199)) && !tmpObj.isNull(LogFacade.getMessage(199))) {
                        tmpItem = new BookInfo();
                        tmpItem.readFields(tmpObj);
                        tmpList = items;
                    }else {
                        LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(201), tmpObj.toString()));
                        continue;
                    }

                    // tmpList is a raw List, so this add is unchecked; the branch pairing above
                    // keeps each item type in its own list.
                    tmpList.add(tmpItem);
                }
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        this.setEnabled(true);
    }

    public List<TaggedRecord> getBanners() {
        return banners;
    }

    /**
     * Setters replace the list reference, and a later parseJson clears and fills whichever list is
     * set at that time.
     */
    public void setBanners(List<TaggedRecord> banners) {
        this.banners = banners;
    }

    public List<DocumentInfo> getTags() {
        return tags;
    }

    public void setTags(List<DocumentInfo> tags) {
        this.tags = tags;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BookInfo> getItems() {
        return items;
    }

    public void setItems(List<BookInfo> items) {
        this.items = items;
    }

    public void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public List<FavoriteItem> getLinks() {
        return links;
    }

    public void setLinks(List<FavoriteItem> links) {
        this.links = links;
    }
}
