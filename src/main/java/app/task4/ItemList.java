/*
 * List of Setting items that also carries a message string and a valid flag reported by isEnabled.
 * ItemListTask stores a shared database key in message when loading, the server title after a
 * fetch, and writes message into every row when saving.
 */
package app.task4;

import app.data.json.Setting;
import app.store.CacheFlagged;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品集合类
 */
public class ItemList extends ArrayList<Setting> implements CacheFlagged {
    // 附加消息
    public String message;
    // 标识是否已标记
    public boolean valid;

    /**
     * Copies the given items into the new list.
     */
    public ItemList(List<Setting> collection) {
        super(collection);
    }

    public ItemList() {

    }

    @Override
    public boolean isEnabled() {
        return valid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
