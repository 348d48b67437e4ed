/*
 * Supplies the items that match a query, which must not be null.
 */
package app.source;

import app.model.Item;
import app.query.ItemQuery;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 项目提供者
 */
public interface ItemProvider {
    List<Item> fetch(@NotNull ItemQuery query);
}
