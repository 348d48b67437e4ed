/*
 * Holds one settings entry received from a server, with scalar fields, string tags and several
 * nested records, and fills it from JSON in readJson. Each key is looked up on its own and, when
 * present and non-null, parsed into its field; nested objects and array elements are handed to
 * their own types' read methods. Failures are logged per key and do not stop the remaining keys,
 * so a malformed value leaves only its own field unchanged. The setters and getters reach the same
 * public fields directly and do no validation or copying.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.util.StringUtils;

public class ServerSettings {
    public int rank;
    public String title;
    public String subtitle;
    public int position;
    public boolean active;
    /**
     * An explicit false default, which readJson keeps when its key is absent.
     */
    public boolean locked = false;
    /**
     * Reused across readJson calls: cleared and refilled in place when its key is present,
     * otherwise left as it was, null on a new object.
     */
    public List<String> tags;
    public List<TagInfo> sections;
    public int size;
    public String code;
    public int count;
    public String link;
    public String imageUrl;
    public int offset;
    public int limit;
    public boolean visible;
    public AuthorInfo config;
    public String caption;
    public Size meta;
    public int level;
    /**
     * readJson only ever assigns 0 or 1, chosen by matching the mode string against two message
     * strings; setMode can store any int.
     */
    public int mode = 0;
    public BaseRecord info;
    public UserRef owner;
    public long timestamp;
    public CounterRecord stats;
    public boolean enabled;
    public ImageSize paging;
    /**
     * Replaced with a new list on every readJson call, even when its key is absent, so after any
     * read it is non-null and holds only that read's items.
     */
    public List<Item2> items;
    /**
     * Replaced with a new list whenever its key is present; unlike tags and sections, the previous
     * list object is not cleared.
     */
    public List<AccountProfile> entries;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setConfig(AuthorInfo value) {
        this.config = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public void setLink(String value) {
        this.link = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setOwner(UserRef value) {
        this.owner = value;
    }

    public void setCaption(String value) {
        this.caption = value;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public void setPaging(ImageSize paging) {
        this.paging = paging;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setStats(CounterRecord value) {
        this.stats = value;
    }

    public void setRank(int value) {
        this.rank = value;
    }

    /**
     * Accepts any int, including values readJson never produces.
     */
    public void setMode(int value) {
        this.mode = value;
    }

    public void setInfo(BaseRecord value) {
        this.info = value;
    }

    /**
     * Stores the caller's list itself; a later readJson that finds the entries key swaps in a new
     * list and leaves this one untouched.
     */
    public void setEntries(List<AccountProfile> value) {
        this.entries = value;
    }

    /**
     * Stores the caller's list itself, and a later readJson that finds the sections key clears and
     * refills that same list, so the caller's reference changes with it.
     */
    public void setSections(List<TagInfo> swipeSections) {
        this.sections = swipeSections;
    }

    /**
     * Same sharing as setSections: the list passed here is cleared and refilled in place by the
     * next readJson that finds the tags key.
     */
    public void setTags(List<String> value) {
        this.tags = value;
    }

    public void setMeta(Size value) {
        this.meta = value;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    /**
     * Can be called on an object that already holds data: scalar fields and nested records keep
     * their old values for missing keys, tags and sections are refilled in place, entries is
     * replaced only when present, and items is rebuilt on every call. Two calls therefore merge
     * two payloads, except for items.
     */
    public void readJson(@NonNull JSONObject jsonObject) {
        if (jsonObject.has(LogFacade.getMessage(91)) && !jsonObject.isNull(LogFacade.getMessage(91))) {
            try {
                title = jsonObject.getString(LogFacade.getMessage(91));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(92)) && !jsonObject.isNull(LogFacade.getMessage(92))) {
            try {
                subtitle = jsonObject.getString(LogFacade.getMessage(92));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(94)) && !jsonObject.isNull(LogFacade.getMessage(94))) {
            try {
                // getInt coerces numbers and numeric strings, so 2.9 or "2.9" is stored as 2; a
                // non-numeric value throws, is logged, and rank keeps its previous value.
                rank = jsonObject.getInt(LogFacade.getMessage(94));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(161)) && !jsonObject.isNull(LogFacade.getMessage(161))) {
            try {
                level = jsonObject.getInt(LogFacade.getMessage(161));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(132)) && !jsonObject.isNull(LogFacade.getMessage(132))) {
            try {
                link = jsonObject.getString(LogFacade.getMessage(132));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(133)) && !jsonObject.isNull(LogFacade.getMessage(133))) {
            if (tags == null) {
                tags = new ArrayList<>();
            } else {
                tags.clear();
            }
            try {
                JSONArray array = jsonObject.getJSONArray(LogFacade.getMessage(133));
                // getString turns non-string elements into text, so 1 and true become "1" and
                // "true"; a failure partway through keeps the tags read before it.
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.getString(i));
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(318)) && !jsonObject.isNull(LogFacade.getMessage(318))) {
            if (sections == null) {
                sections = new ArrayList<>();
            } else {
                sections.clear();
            }
            try {
                JSONArray array = jsonObject.getJSONArray(LogFacade.getMessage(318));
                // Each element must be an object; the first one that is not ends the loop and
                // keeps the TagInfo records built before it.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jObj = array.getJSONObject(i);
                    TagInfo modal = new TagInfo();
                    modal.readJson(jObj);
                    sections.add(modal);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(93)) && !jsonObject.isNull(LogFacade.getMessage(93))) {
            try {
                position = jsonObject.getInt(LogFacade.getMessage(93));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(97)) && !jsonObject.isNull(LogFacade.getMessage(97))) {
            try {
                imageUrl = jsonObject.getString(LogFacade.getMessage(97));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(96)) && !jsonObject.isNull(LogFacade.getMessage(96))) {
            try {
                size = jsonObject.getInt(LogFacade.getMessage(96));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(134)) && !jsonObject.isNull(LogFacade.getMessage(134))) {
            try {
                offset = jsonObject.getInt(LogFacade.getMessage(134));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(135)) && !jsonObject.isNull(LogFacade.getMessage(135))) {
            try {
                limit = jsonObject.getInt(LogFacade.getMessage(135));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(136)) && !jsonObject.isNull(LogFacade.getMessage(136))) {
            try {
                // getBoolean also accepts the strings "true" and "false" in any letter case; any
                // other value throws, is logged and leaves visible unchanged.
                visible = jsonObject.getBoolean(LogFacade.getMessage(136));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Parsed like visible; on a new object an absent key leaves the explicit false default in
        // place.
        if (jsonObject.has(LogFacade.getMessage(95)) && !jsonObject.isNull(LogFacade.getMessage(95))) {
            try {
                locked = jsonObject.getBoolean(LogFacade.getMessage(95));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(137)) && !jsonObject.isNull(LogFacade.getMessage(137))) {
            try {
                String modeS = jsonObject.getString(LogFacade.getMessage(137));
                // The first message string selects mode 0 and the second selects mode 1; any other
                // text is only logged at info level through the MessageFormat pattern from
                // LogFacade.getMessage(140) with the received text as its argument, and mode stays
                // as it was, 0 on a new object.
                if (StringUtils.isEqual(modeS, LogFacade.getMessage(138))) {
                    mode = 0;
                } else if (StringUtils.isEqual(modeS, LogFacade.getMessage(139))) {
                    mode = 1;
                } else {
                    LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(140), modeS));
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Reads the same message key index that Menu.readJson uses for its caption.
        if (jsonObject.has(LogFacade.getMessage(26)) && !jsonObject.isNull(LogFacade.getMessage(26))) {
            try {
                caption = jsonObject.getString(LogFacade.getMessage(26));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(88)) && !jsonObject.isNull(LogFacade.getMessage(88))) {
            try {
                // The nested record is assigned only after its read method returns, so when
                // getJSONObject throws because the value is not an object, meta keeps its previous
                // value; info, owner, config and stats below follow the same pattern.
                JSONObject obj = jsonObject.getJSONObject(LogFacade.getMessage(88));
                Size modal = new Size();
                modal.readJson(obj);
                meta = modal;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(141)) && !jsonObject.isNull(LogFacade.getMessage(141))) {
            try {
                JSONObject obj = jsonObject.getJSONObject(LogFacade.getMessage(141));
                BaseRecord modal = new BaseRecord();
                modal.readJson(obj);
                info = modal;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(142)) && !jsonObject.isNull(LogFacade.getMessage(142))) {
            try {
                active = jsonObject.getBoolean(LogFacade.getMessage(142));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(143)) && !jsonObject.isNull(LogFacade.getMessage(143))) {
            try {
                JSONObject obj = jsonObject.getJSONObject(LogFacade.getMessage(143));
                UserRef modal = new UserRef();
                modal.readJson(obj);
                // UserRef.readJson catches its own JSONExceptions, so an object value replaces
                // owner even when none of its fields parse.
                owner = modal;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(232)) && !jsonObject.isNull(LogFacade.getMessage(232))) {
            try {
                JSONObject obj = jsonObject.getJSONObject(LogFacade.getMessage(232));
                AuthorInfo modal = new AuthorInfo();
                modal.readJson(obj);
                config = modal;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(233)) && !jsonObject.isNull(LogFacade.getMessage(233))) {
            try {
                // getLong keeps the full 64-bit range, unlike the int fields above.
                timestamp = jsonObject.getLong(LogFacade.getMessage(233));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(345)) && !jsonObject.isNull(LogFacade.getMessage(345))) {
            try {
                JSONObject statsJson = jsonObject.getJSONObject(LogFacade.getMessage(345));
                CounterRecord stats2 = new CounterRecord();
                stats2.parseJson(statsJson);
                stats = stats2;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(357)) && !jsonObject.isNull(LogFacade.getMessage(357))) {
            try {
                enabled = jsonObject.getBoolean(LogFacade.getMessage(357));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(369)) && !jsonObject.isNull(LogFacade.getMessage(369))) {
            try {
                // The fresh list is created before getJSONArray runs, so if the value is not an
                // array the old entries are already dropped and entries is left empty.
                entries = new ArrayList<>();
                JSONArray dictionariesJsonArray = jsonObject.getJSONArray(LogFacade.getMessage(369));
                for (int i = 0, l = dictionariesJsonArray.length(); i < l; i++) {
                    AccountProfile modal = new AccountProfile();
                    JSONObject dictionariesJsonObject = dictionariesJsonArray.getJSONObject(i);
                    modal.fromJson(dictionariesJsonObject);
                    entries.add(modal);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(402)) && !jsonObject.isNull(LogFacade.getMessage(402))) {
            try {
                code = jsonObject.getString(LogFacade.getMessage(402));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(404)) && !jsonObject.isNull(LogFacade.getMessage(404))) {
            try {
                count = jsonObject.getInt(LogFacade.getMessage(404));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(417)) && !jsonObject.isNull(LogFacade.getMessage(417))) {
            try {
                JSONObject dictionariesJsonObject = jsonObject.getJSONObject(LogFacade.getMessage(417));
                // paging is replaced before fromJson fills it, so if fromJson throws a
                // JSONException the field holds a new, partly filled ImageSize instead of the
                // previous one.
                paging = new ImageSize();
                paging.fromJson(dictionariesJsonObject);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Reset before the key is checked, so an absent or null key leaves items empty rather than
        // keeping the items from an earlier read.
        items = new ArrayList<>();
        if (jsonObject.has(LogFacade.getMessage(470)) && !jsonObject.isNull(LogFacade.getMessage(470))) {
            try {
                JSONArray dictionariesJsonArray = jsonObject.getJSONArray(LogFacade.getMessage(470));
                for (int i = 0, l = dictionariesJsonArray.length(); i < l; i++) {
                    Item2 modal = new Item2();
                    JSONObject dictionariesJsonObject = dictionariesJsonArray.getJSONObject(i);
                    // A non-object element throws and stops the loop, keeping the Item2 records
                    // read before it.
                    modal.readJson(dictionariesJsonObject);
                    items.add(modal);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setLimit(int value) {
        this.limit = value;
    }

    public AuthorInfo getConfig() {
        return config;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public String getLink() {
        return link;
    }

    public String getCode() {
        return code;
    }

    public UserRef getOwner() {
        return owner;
    }

    public String getCaption() {
        return caption;
    }

    public ImageSize getPaging() {
        return paging;
    }

    /**
     * Non-null after any readJson call; before the first call it is null unless the public field
     * was assigned directly.
     */
    public List<Item2> getItems() {
        return items;
    }

    public int getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CounterRecord getStats() {
        return stats;
    }

    public int getRank() {
        return rank;
    }

    public int getMode() {
        return mode;
    }

    public BaseRecord getInfo() {
        return info;
    }

    public List<AccountProfile> getEntries() {
        return entries;
    }

    public List<TagInfo> getSections() {
        return sections;
    }

    /**
     * Returns the live list that readJson clears and refills, not a copy; null until a tags key is
     * read or setTags is called.
     */
    public List<String> getTags() {
        return tags;
    }

    public Size getMeta() {
        return meta;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}
